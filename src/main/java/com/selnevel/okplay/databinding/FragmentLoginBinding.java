/*
 * Exposes seven views of R.layout.fragment_login as final fields set once by the constructor, with
 * container as the root. Subclasses pass the views from their mapped array in the constructor's
 * fixed parameter order. Callers get instances from the static inflate and bind factories. The
 * shorter overloads supply DataBindingUtil's default component and forward to the deprecated ones,
 * which hand the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_login. container is the root.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonSignIn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final EditText loginInputEmail;

  @NonNull
  public final EditText loginInputPassword;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * Each view parameter is stored in the field of the same name with no checks, so a subclass must
   * cast its mapped views in exactly this order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSignIn,
      ConstraintLayout container,
      TextView forgotPasswordLink,
      RelativeLayout loadingOverlay,
      EditText loginInputEmail,
      EditText loginInputPassword,
      Toolbar toolbarTop) {
    // _localFieldCount sizes the observer slots kept by ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignIn = buttonSignIn;
    this.container = container;
    this.forgotPasswordLink = forgotPasswordLink;
    this.loadingOverlay = loadingOverlay;
    this.loginInputEmail = loginInputEmail;
    this.loginInputPassword = loginInputPassword;
    this.toolbarTop = toolbarTop;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is set and attachToRoot is false, the view only takes root's
    // layout params and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from R.layout.fragment_login; the cast assumes bind returns
    // this type for that layout id.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
