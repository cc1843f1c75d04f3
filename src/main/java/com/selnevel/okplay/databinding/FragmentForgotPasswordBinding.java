/*
 * Declares the typed view holder for the forgot-password screen: an email input, a submit button,
 * a top toolbar and a loading overlay, all marked non-null. Its static inflate and bind methods
 * funnel into ViewDataBinding with R.layout.fragment_forgot_password. The instance returned is
 * therefore produced by the data binding mapper for that layout, not constructed here. The
 * constructor only copies views that a subclass has already located.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Views of R.layout.fragment_forgot_password. container is the root.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * The view arguments are positional. FragmentForgotPasswordBindingImpl supplies them from its
   * bindings array in this exact order, with container as bindings[0].
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      EditText inputEmail,
      RelativeLayout loadingOverlay,
      AppCompatButton submitButton,
      Toolbar toolbarTop) {
    // _localFieldCount goes straight to ViewDataBinding; FragmentForgotPasswordBindingImpl passes
    // 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inputEmail = inputEmail;
    this.loadingOverlay = loadingOverlay;
    this.submitButton = submitButton;
    this.toolbarTop = toolbarTop;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an inflated fragment_forgot_password layout.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
