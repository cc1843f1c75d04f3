/*
 * Gives typed access to the views of the popup_tou_pp layout: a modal card with a header image, a
 * header text, a disclaimer text, accept and reject buttons, and a ribbon image. It also provides
 * static factories that inflate that layout or bind an existing tree. Each overload without a
 * component argument substitutes DataBindingUtil's default component and delegates to its
 * companion, which passes R.layout.popup_tou_pp to ViewDataBinding. ViewDataBinding creates the
 * concrete subclass, whose constructor supplies every view to the protected constructor here.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class PopupTouPpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptTouPp;

  @NonNull
  public final CardView authModalPopup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final AppCompatButton rejectTouPp;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final CoordinatorLayout signUpPopupContainer;

  @NonNull
  public final TextView touPpDisclaimer;

  @NonNull
  public final TextView touPpHeader;

  @NonNull
  public final ConstraintLayout touPpPopup;

  @NonNull
  public final View touPpPopupBg;

  /**
   * Assigns each argument to its same-named field in the declared order. The two AppCompatButtons,
   * the two ImageViews, the two TextViews and the two ConstraintLayouts share types, so a swapped
   * argument would compile and silently bind the wrong view.
   */
  protected PopupTouPpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton acceptTouPp, CardView authModalPopup, ConstraintLayout container,
      ImageView popupHeader, AppCompatButton rejectTouPp, ImageView ribbon,
      CoordinatorLayout signUpPopupContainer, TextView touPpDisclaimer, TextView touPpHeader,
      ConstraintLayout touPpPopup, View touPpPopupBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTouPp = acceptTouPp;
    this.authModalPopup = authModalPopup;
    this.container = container;
    this.popupHeader = popupHeader;
    this.rejectTouPp = rejectTouPp;
    this.ribbon = ribbon;
    this.signUpPopupContainer = signUpPopupContainer;
    this.touPpDisclaimer = touPpDisclaimer;
    this.touPpHeader = touPpHeader;
    this.touPpPopup = touPpPopup;
    this.touPpPopupBg = touPpPopupBg;
  }

  /**
   * Forwards root and attachToRoot as given and adds the default component.
   */
  @NonNull
  public static PopupTouPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTouPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupTouPpBinding>inflateInternal(inflater, R.layout.popup_tou_pp, root, attachToRoot, component);
  }

  @NonNull
  public static PopupTouPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and does not attach, so the caller must add the returned root view to a
   * hierarchy.
   */
  @Deprecated
  @NonNull
  public static PopupTouPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupTouPpBinding>inflateInternal(inflater, R.layout.popup_tou_pp, null, false, component);
  }

  @NonNull
  public static PopupTouPpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated popup_tou_pp tree and casts the library's generic
   * result to this type.
   */
  @Deprecated
  @NonNull
  public static PopupTouPpBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupTouPpBinding)bind(component, view, R.layout.popup_tou_pp);
  }
}
