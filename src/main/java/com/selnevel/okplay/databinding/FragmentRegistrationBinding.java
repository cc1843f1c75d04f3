/*
 * Declares non-null handles to the registration screen's fields, buttons and overlay. It also
 * provides the static routes that inflate R.layout.fragment_registration or attach to a view
 * already inflated from it. Each inflate overload ends in inflateInternal with that layout id, and
 * each bind overload ends in the base bind. The constructor only stores the views the subclass
 * passes, in its parameter order.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Views of R.layout.fragment_registration. layout is the root.
 */
public abstract class FragmentRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * A ConstraintLayout found by id, separate from the root held in layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView finePrints;

  /**
   * The three EditText fields give direct access to the user's typed text; nothing here reads or
   * checks their contents.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView kidSafeSeal;

  @NonNull
  public final TextView kidSafeSealPrint;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Overlay that stays in the tree whether it is shown or not; nothing here changes its
   * visibility.
   */
  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ScrollView registerScrollView;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * The twelve view parameters are stored in this order, so the subclass must pass them to match.
   */
  protected FragmentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonContinue,
      ConstraintLayout container,
      TextView finePrints,
      EditText inputEmail,
      EditText inputName,
      EditText inputPassword,
      ImageView kidSafeSeal,
      TextView kidSafeSealPrint,
      ConstraintLayout layout,
      RelativeLayout loadingOverlay,
      ScrollView registerScrollView,
      Toolbar toolbarTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.container = container;
    this.finePrints = finePrints;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.kidSafeSeal = kidSafeSeal;
    this.kidSafeSealPrint = kidSafeSealPrint;
    this.layout = layout;
    this.loadingOverlay = loadingOverlay;
    this.registerScrollView = registerScrollView;
    this.toolbarTop = toolbarTop;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back on DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // view.
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root starts without container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, null, false, component);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this binding type.
    return (FragmentRegistrationBinding)bind(component, view, R.layout.fragment_registration);
  }
}
