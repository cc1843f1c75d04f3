/*
 * Declares the login popup's views as final typed fields, assigned once by the constructor from
 * views a subclass finds, plus static ways to inflate the layout or bind a view already inflated
 * from it. Each inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.popup_login; the non-deprecated ones only supply DataBindingUtil's default component.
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
 * Holds views only; dirty tracking and rebinding belong to a subclass.
 */
public abstract class PopupLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View bottomBarBorder;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final EditText loginInputEmail;

  @NonNull
  public final EditText loginInputPassword;

  @NonNull
  public final View popupBg;

  @NonNull
  public final TextView prevSignInLink;

  /**
   * Parameters follow alphabetical field order; a subclass must keep it exactly, since same-typed
   * pairs such as loginInputEmail and loginInputPassword, or form and header, would swap without
   * any error.
   */
  protected PopupLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBar, View bottomBarBorder, MaterialButton buttonSignIn,
      ConstraintLayout container, CoordinatorLayout coordinator, TextView forgotPasswordLink,
      ConstraintLayout form, ConstraintLayout header, ImageView headerClose, TextView headerTitle,
      SpinKitView loadingIndicator, RelativeLayout loadingOverlay, EditText loginInputEmail,
      EditText loginInputPassword, View popupBg, TextView prevSignInLink) {
    // _localFieldCount sizes the superclass's table of observed fields; PopupLoginBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomBarBorder = bottomBarBorder;
    this.buttonSignIn = buttonSignIn;
    this.container = container;
    this.coordinator = coordinator;
    this.forgotPasswordLink = forgotPasswordLink;
    this.form = form;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.loginInputEmail = loginInputEmail;
    this.loginInputPassword = loginInputPassword;
    this.popupBg = popupBg;
    this.prevSignInLink = prevSignInLink;
  }

  @NonNull
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates popup_login and returns its binding cast to this type.
    return ViewDataBinding.<PopupLoginBinding>inflateInternal(inflater, R.layout.popup_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the inflated root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<PopupLoginBinding>inflateInternal(inflater, R.layout.popup_login, null, false, bindingComponent);
  }

  public static PopupLoginBinding bind(@NonNull View view) {
    // For a view already inflated from popup_login, returns a binding instead of inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the returned binding was made for popup_login.
    return (PopupLoginBinding)bind(bindingComponent, view, R.layout.popup_login);
  }
}
