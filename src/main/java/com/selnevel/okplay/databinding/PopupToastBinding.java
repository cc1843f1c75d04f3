/*
 * Holds typed references to the views of the popup_toast layout and provides static factories that
 * either inflate that layout or attach to a view tree that is already inflated. Each inflate or
 * bind overload without a component argument passes DataBindingUtil's default component to the
 * overload that takes one. Those overloads hand R.layout.popup_toast to ViewDataBinding, which
 * builds the concrete subclass, and that subclass fills every final field through the protected
 * constructor.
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

public abstract class PopupToastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardBackground;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Stores each view in its same-named field in parameter order. Callers must keep exactly this
   * order: swapping the two ConstraintLayouts or the two TextViews would still compile but would
   * bind the wrong view.
   */
  protected PopupToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardBackground, CardView cardIcon, ImageView icon,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
      TextView subtitleLabel, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBackground = cardBackground;
    this.cardIcon = cardIcon;
    this.icon = icon;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  /**
   * Passes root and attachToRoot on unchanged and fills in the default component.
   */
  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupToastBinding>inflateInternal(inflater, R.layout.popup_toast, root, attachToRoot, component);
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned binding's
   * root view into a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupToastBinding>inflateInternal(inflater, R.layout.popup_toast, null, false, component);
  }

  @NonNull
  public static PopupToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated popup_toast tree; the cast narrows the
   * library's result to this binding type.
   */
  @Deprecated
  @NonNull
  public static PopupToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupToastBinding)bind(component, view, R.layout.popup_toast);
  }
}
