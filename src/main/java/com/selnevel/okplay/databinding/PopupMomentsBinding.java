/*
 * Exposes the views of the popup_moments layout as typed final fields: a CoordinatorLayout
 * container, a ConstraintLayout popup with a background view, a ViewPager2, a SpinKitView loading
 * indicator, a tutorial ConstraintLayout with an image and two labels, and the binding of an
 * included placeholder layout. Callers get an instance only through the static inflate and bind
 * methods. Each of them resolves to R.layout.popup_moments and falls back to the default binding
 * component when none is given.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupMomentsBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView loadingIndicator;

  /**
   * Binding of the included moments_placeholder layout rather than a plain view, so that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final MomentsPlaceholderBinding momentsPlaceholder;

  @NonNull
  public final ConstraintLayout momentsTutorial;

  @NonNull
  public final ViewPager2 momentsViewPager;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final ImageView swipeImage;

  @NonNull
  public final TextView swipeSubtitle;

  @NonNull
  public final TextView swipeTitle;

  /**
   * Views arrive in this exact parameter order; swapping two of the same type, such as the two
   * ConstraintLayouts or the two TextViews, would still compile but wire the wrong view to a
   * field.
   */
  protected PopupMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinKitView loadingIndicator, MomentsPlaceholderBinding momentsPlaceholder,
      ConstraintLayout momentsTutorial, ViewPager2 momentsViewPager, ConstraintLayout popup,
      View popupBg, CoordinatorLayout popupContainer, ImageView swipeImage, TextView swipeSubtitle,
      TextView swipeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.momentsPlaceholder = momentsPlaceholder;
    this.momentsTutorial = momentsTutorial;
    this.momentsViewPager = momentsViewPager;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.swipeImage = swipeImage;
    this.swipeSubtitle = swipeSubtitle;
    this.swipeTitle = swipeTitle;
  }

  @NonNull
  public static PopupMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, supplies layout parameters for the inflated tree; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<PopupMomentsBinding>inflateInternal(inflater, R.layout.popup_moments, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attaching the result to a container is left to the caller.
    return ViewDataBinding.<PopupMomentsBinding>inflateInternal(inflater, R.layout.popup_moments, null, false, component);
  }

  public static PopupMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMomentsBinding)bind(component, view, R.layout.popup_moments);
  }
}
