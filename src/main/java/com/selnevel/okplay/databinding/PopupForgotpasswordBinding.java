/*
 * Declares the forgot-password popup's views as final typed fields, set once by the constructor
 * from views a subclass finds, plus static entry points that inflate the layout or bind an
 * existing view. Every inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.popup_forgotpassword; the non-deprecated ones only add DataBindingUtil's default
 * component.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.selnevel.okplay.R;

/**
 * Keeps no dirty state of its own; tracking changes and rebinding is left to subclasses.
 */
public abstract class PopupForgotpasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View bottomBarBorder;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final View popupBg;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Parameters come in alphabetical field order, and a subclass must pass views in exactly this
   * sequence, since the two ConstraintLayouts, container and header, would swap without any error
   * if misordered.
   */
  protected PopupForgotpasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomBar, View bottomBarBorder,
      ConstraintLayout container, CoordinatorLayout coordinator, TextView forgotPasswordLink,
      ConstraintLayout header, ImageView headerClose, TextView headerTitle, EditText inputEmail,
      SpinKitView loadingIndicator, RelativeLayout loadingOverlay, View popupBg,
      MaterialButton submitButton) {
    // The superclass keeps the root view and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomBarBorder = bottomBarBorder;
    this.container = container;
    this.coordinator = coordinator;
    this.forgotPasswordLink = forgotPasswordLink;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.inputEmail = inputEmail;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.popupBg = popupBg;
    this.submitButton = submitButton;
  }

  @NonNull
  public static PopupForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates popup_forgotpassword and returns its binding as this type.
    return ViewDataBinding.<PopupForgotpasswordBinding>inflateInternal(inflater, R.layout.popup_forgotpassword, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the new root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PopupForgotpasswordBinding>inflateInternal(inflater, R.layout.popup_forgotpassword, null, false, bindingComponent);
  }

  public static PopupForgotpasswordBinding bind(@NonNull View view) {
    // Binds a view already inflated from popup_forgotpassword instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupForgotpasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PopupForgotpasswordBinding)bind(bindingComponent, view, R.layout.popup_forgotpassword);
  }
}
