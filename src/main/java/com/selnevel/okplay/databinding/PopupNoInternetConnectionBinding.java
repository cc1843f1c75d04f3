/*
 * Gives typed access to the eight views of the popup_no_internet_connection layout. These are a
 * CoordinatorLayout container, a ConstraintLayout popup and a background view, a ConstraintLayout
 * named cardBackground, a CardView, an ImageView and two TextViews. The static inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing root. Each of them uses the default binding component when none is passed.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupNoInternetConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardBackground;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pleaseCheckConnection;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final TextView titleLabel;

  /**
   * Stores each view reference after the base class records the component and root; parameter
   * order must match the field list because several parameters share a type, two ConstraintLayouts
   * and two TextViews.
   */
  protected PopupNoInternetConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cardBackground, CardView cardIcon, ImageView icon,
      TextView pleaseCheckConnection, ConstraintLayout popup, View popupBg,
      CoordinatorLayout popupContainer, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBackground = cardBackground;
    this.cardIcon = cardIcon;
    this.icon = icon;
    this.pleaseCheckConnection = pleaseCheckConnection;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static PopupNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, supplies layout parameters for the inflated tree; attachToRoot decides
    // whether the tree is also added to it.
    return ViewDataBinding.<PopupNoInternetConnectionBinding>inflateInternal(inflater, R.layout.popup_no_internet_connection, root, attachToRoot, component);
  }

  @NonNull
  public static PopupNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the result to a container is left to the caller.
    return ViewDataBinding.<PopupNoInternetConnectionBinding>inflateInternal(inflater, R.layout.popup_no_internet_connection, null, false, component);
  }

  public static PopupNoInternetConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupNoInternetConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of a popup_no_internet_connection layout,
    // since that layout id picks which binding is built.
    return (PopupNoInternetConnectionBinding)bind(component, view, R.layout.popup_no_internet_connection);
  }
}
