/*
 * Exposes the sign-up popup layout's views as typed fields and supplies static factories for
 * R.layout.popup_sign_up. The inflate overloads that take no component fetch DataBindingUtil's
 * default component and delegate to deprecated overloads, which call inflateInternal. bind wraps a
 * tree that is already inflated. A subclass resolves the 24 views and passes them to the
 * constructor, which assigns each one to its final field.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Callers obtain instances through inflate or bind, not by constructing this class.
 */
public abstract class PopupSignUpBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardView authModalPopup;

  @NonNull
  public final SpinKitView authenticateLoadingView;

  @NonNull
  public final ImageButton closeSignUpBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView finePrints;

  @NonNull
  public final ConstraintLayout formSection;

  /**
   * inputEmail, inputName and inputPassword share a type, so only the constructor's argument order
   * decides which view each field gets.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView joinOurCommunityHeader;

  /**
   * popupCheck1 to popupCheck3 and popupHeader are four ImageViews, each taken from its own
   * constructor argument.
   */
  @NonNull
  public final ImageView popupCheck1;

  @NonNull
  public final ImageView popupCheck2;

  @NonNull
  public final ImageView popupCheck3;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final LinearLayout signUpBenefitsSection;

  @NonNull
  public final ConstraintLayout signUpPopup;

  @NonNull
  public final View signUpPopupBg;

  @NonNull
  public final CoordinatorLayout signUpPopupContainer;

  @NonNull
  public final AppCompatButton submitAuthenticate;

  /**
   * The three description TextViews are distinguished only by parameter position, like the check
   * images above.
   */
  @NonNull
  public final TextView subscriptionBenefitDescription1;

  @NonNull
  public final TextView subscriptionBenefitDescription2;

  @NonNull
  public final TextView subscriptionBenefitDescription3;

  @NonNull
  public final TextView toggleAuthenticateFormBtn;

  /**
   * Parameters run in field order. Because several parameters share a type (ConstraintLayouts,
   * EditTexts, ImageViews, TextViews), a subclass that passes two of them swapped still compiles
   * but binds, for example, inputEmail to the name box.
   */
  protected PopupSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView authModalPopup, SpinKitView authenticateLoadingView, ImageButton closeSignUpBtn,
      ConstraintLayout container, TextView finePrints, ConstraintLayout formSection, EditText inputEmail,
      EditText inputName, EditText inputPassword, TextView joinOurCommunityHeader,
      ImageView popupCheck1, ImageView popupCheck2, ImageView popupCheck3, ImageView popupHeader,
      ImageView ribbon, LinearLayout signUpBenefitsSection, ConstraintLayout signUpPopup,
      View signUpPopupBg, CoordinatorLayout signUpPopupContainer, AppCompatButton submitAuthenticate,
      TextView subscriptionBenefitDescription1, TextView subscriptionBenefitDescription2,
      TextView subscriptionBenefitDescription3, TextView toggleAuthenticateFormBtn) {
    // _localFieldCount is the number of observable fields the base class should watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.authModalPopup = authModalPopup;
    this.authenticateLoadingView = authenticateLoadingView;
    this.closeSignUpBtn = closeSignUpBtn;
    this.container = container;
    this.finePrints = finePrints;
    this.formSection = formSection;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.joinOurCommunityHeader = joinOurCommunityHeader;
    this.popupCheck1 = popupCheck1;
    this.popupCheck2 = popupCheck2;
    this.popupCheck3 = popupCheck3;
    this.popupHeader = popupHeader;
    this.ribbon = ribbon;
    this.signUpBenefitsSection = signUpBenefitsSection;
    this.signUpPopup = signUpPopup;
    this.signUpPopupBg = signUpPopupBg;
    this.signUpPopupContainer = signUpPopupContainer;
    this.submitAuthenticate = submitAuthenticate;
    this.subscriptionBenefitDescription1 = subscriptionBenefitDescription1;
    this.subscriptionBenefitDescription2 = subscriptionBenefitDescription2;
    this.subscriptionBenefitDescription3 = subscriptionBenefitDescription3;
    this.toggleAuthenticateFormBtn = toggleAuthenticateFormBtn;
  }

  @NonNull
  public static PopupSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component, which may be null, and forwards it with the
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<PopupSignUpBinding>inflateInternal(inflater, R.layout.popup_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false return a detached tree that the caller must add to a hierarchy itself.
    return ViewDataBinding.<PopupSignUpBinding>inflateInternal(inflater, R.layout.popup_sign_up, null, false, component);
  }

  @NonNull
  public static PopupSignUpBinding bind(@NonNull View view) {
    // Uses the default component for a view tree that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this layout id over the view; the cast
    // narrows it to PopupSignUpBinding.
    return (PopupSignUpBinding)bind(component, view, R.layout.popup_sign_up);
  }
}
