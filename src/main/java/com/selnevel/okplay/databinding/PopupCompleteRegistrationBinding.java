/*
 * Exposes typed references to the views of the popup_complete_registration layout: a card inside a
 * coordinator, a close button, header images, several texts and a resend button. Static inflate
 * methods build the tree from the layout, and bind wraps a tree that already exists. Both return a
 * subclass that hands the found views to the protected constructor, which stores each in a final
 * field that stays fixed for the life of the binding.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupCompleteRegistrationBinding extends ViewDataBinding {
  /**
   * Set once by the constructor, as is every view field here.
   */
  @NonNull
  public final CardView authModalPopup;

  /**
   * An ImageButton, unlike the other image views in this class, which are plain ImageView.
   */
  @NonNull
  public final ImageButton closePopupBtn;

  @NonNull
  public final View completeRegistrationPopupBg;

  /**
   * container and emailValidationPopup share the ConstraintLayout type, so the compiler would not
   * catch them being swapped.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emailValidationNote;

  @NonNull
  public final ConstraintLayout emailValidationPopup;

  @NonNull
  public final CoordinatorLayout emailValidationPopupContainer;

  @NonNull
  public final TextView emailValidationPopupEmail;

  @NonNull
  public final TextView emailValidationPopupHeader;

  @NonNull
  public final TextView emailValidationPpFinePrint;

  @NonNull
  public final TextView emailValidationPpSubtitle;

  /**
   * Here popupHeader is an ImageView, whereas PopupChildrenBinding has a popupHeader field typed
   * ConstraintLayout. Code that handles both popups must not treat the two fields the same way.
   */
  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final AppCompatButton resendVerificationEmailButton;

  @NonNull
  public final ImageView ribbon;

  /**
   * Views arrive in field order after the base-class arguments. TextView occurs five times in a
   * row, from emailValidationPopupEmail to emailValidationPpSubtitle, with emailValidationNote
   * earlier. A misordered subclass therefore still compiles but shows text in the wrong view.
   */
  protected PopupCompleteRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView authModalPopup, ImageButton closePopupBtn,
      View completeRegistrationPopupBg, ConstraintLayout container, TextView emailValidationNote,
      ConstraintLayout emailValidationPopup, CoordinatorLayout emailValidationPopupContainer,
      TextView emailValidationPopupEmail, TextView emailValidationPopupHeader,
      TextView emailValidationPpFinePrint, TextView emailValidationPpSubtitle, ImageView popupHeader,
      AppCompatButton resendVerificationEmailButton, ImageView ribbon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authModalPopup = authModalPopup;
    this.closePopupBtn = closePopupBtn;
    this.completeRegistrationPopupBg = completeRegistrationPopupBg;
    this.container = container;
    this.emailValidationNote = emailValidationNote;
    this.emailValidationPopup = emailValidationPopup;
    this.emailValidationPopupContainer = emailValidationPopupContainer;
    this.emailValidationPopupEmail = emailValidationPopupEmail;
    this.emailValidationPopupHeader = emailValidationPopupHeader;
    this.emailValidationPpFinePrint = emailValidationPpFinePrint;
    this.emailValidationPpSubtitle = emailValidationPpSubtitle;
    this.popupHeader = popupHeader;
    this.resendVerificationEmailButton = resendVerificationEmailButton;
    this.ribbon = ribbon;
  }

  @NonNull
  public static PopupCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A non-null root lends the tree its layout params, and
    // attachToRoot true also adds the tree to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_complete_registration via inflateInternal and returns the binding
    // typed as this class.
    return ViewDataBinding.<PopupCompleteRegistrationBinding>inflateInternal(inflater, R.layout.popup_complete_registration, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<PopupCompleteRegistrationBinding>inflateInternal(inflater, R.layout.popup_complete_registration, null, false, component);
  }

  public static PopupCompleteRegistrationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from popup_complete_registration, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCompleteRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from popup_complete_registration.
    return (PopupCompleteRegistrationBinding)bind(component, view, R.layout.popup_complete_registration);
  }
}
