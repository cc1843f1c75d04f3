/*
 * Declares the typed view handles for the reset-password popup layout and the static entry points
 * that create them. The inflate overloads without a component fetch DataBindingUtil's default
 * component and delegate to deprecated variants, which call inflateInternal with
 * R.layout.popup_resetpassword. bind does the same for a tree that is already inflated. The
 * constructor only stores views that a subclass resolves, so each field is fixed after
 * construction.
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
 * Callers obtain instances through inflate or bind, not by constructing this class.
 */
public abstract class PopupResetpasswordBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View bottomBarBorder;

  @NonNull
  public final MaterialButton buttonResetPassword;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final EditText inputConfirmPassword;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final View popupBg;

  /**
   * Subclasses must pass views in exactly this order. Several parameters share a type (three
   * ConstraintLayouts, two EditTexts), so swapped arguments still compile but would, for example,
   * attach inputNewPassword to the confirm box.
   */
  protected PopupResetpasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBar, View bottomBarBorder, MaterialButton buttonResetPassword,
      ConstraintLayout container, CoordinatorLayout coordinator, ConstraintLayout form,
      ConstraintLayout header, ImageView headerClose, TextView headerTitle,
      EditText inputConfirmPassword, EditText inputNewPassword, SpinKitView loadingIndicator,
      RelativeLayout loadingOverlay, View popupBg) {
    // _localFieldCount tells the base class how many observable fields to track;
    // PopupResetpasswordBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomBarBorder = bottomBarBorder;
    this.buttonResetPassword = buttonResetPassword;
    this.container = container;
    this.coordinator = coordinator;
    this.form = form;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputNewPassword = inputNewPassword;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.popupBg = popupBg;
  }

  @NonNull
  public static PopupResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil, which is null unless one
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<PopupResetpasswordBinding>inflateInternal(inflater, R.layout.popup_resetpassword, root, attachToRoot, component);
  }

  @NonNull
  public static PopupResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false inflate a standalone tree that the caller must add to a hierarchy itself.
    return ViewDataBinding.<PopupResetpasswordBinding>inflateInternal(inflater, R.layout.popup_resetpassword, null, false, component);
  }

  @NonNull
  public static PopupResetpasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupResetpasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this layout id over the given view; the
    // cast narrows it to this type.
    return (PopupResetpasswordBinding)bind(component, view, R.layout.popup_resetpassword);
  }
}
