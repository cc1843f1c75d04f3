/*
 * Holds typed view references for the promotional popup layout: its container and background, a
 * scrollable body with header image, ribbon, heading and two detail texts, yes and no buttons, a
 * close button and an anchor view. Static inflate and bind methods inflate popup_promotional_use
 * or attach to an existing tree of it. Overloads without a component fetch the default binding
 * component and delegate to the component-taking forms. The data binding runtime builds the
 * concrete subclass, which assigns all sixteen fields through the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class PopupPromotionalUseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout authModalLayout;

  /**
   * Closes the promotional modal; it is an ImageButton, unlike the two AppCompatButton answers.
   */
  @NonNull
  public final ImageButton closePromotionalModalBtn;

  @NonNull
  public final TextView joinOurCommunityHeader;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final TextView promoDetails1;

  @NonNull
  public final TextView promoDetails2;

  @NonNull
  public final FrameLayout promoModalPopup;

  @NonNull
  public final FrameLayout promoSeparator;

  /**
   * The declining answer, paired with promotionalYes; this class attaches no click handling to
   * either button.
   */
  @NonNull
  public final AppCompatButton promotionalNo;

  @NonNull
  public final ConstraintLayout promotionalPopup;

  @NonNull
  public final View promotionalPopupBg;

  @NonNull
  public final CoordinatorLayout promotionalPopupContainer;

  @NonNull
  public final AppCompatButton promotionalYes;

  @NonNull
  public final ImageView ribbon;

  /**
   * A plain View named as an anchor; other code can use it to position another popup, and this
   * class gives it no behaviour.
   */
  @NonNull
  public final View signUpPopupAnchor;

  /**
   * Scrolling container for the popup body, so long detail text stays reachable on short screens.
   */
  @NonNull
  public final NestedScrollView subscriptionSv;

  /**
   * The arguments arrive in the same alphabetical order as the fields. Adding or reordering a view
   * requires changing the fields, this parameter list and the subclass call together.
   */
  protected PopupPromotionalUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout authModalLayout, ImageButton closePromotionalModalBtn,
      TextView joinOurCommunityHeader, ImageView popupHeader, TextView promoDetails1,
      TextView promoDetails2, FrameLayout promoModalPopup, FrameLayout promoSeparator,
      AppCompatButton promotionalNo, ConstraintLayout promotionalPopup, View promotionalPopupBg,
      CoordinatorLayout promotionalPopupContainer, AppCompatButton promotionalYes, ImageView ribbon,
      View signUpPopupAnchor, NestedScrollView subscriptionSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authModalLayout = authModalLayout;
    this.closePromotionalModalBtn = closePromotionalModalBtn;
    this.joinOurCommunityHeader = joinOurCommunityHeader;
    this.popupHeader = popupHeader;
    this.promoDetails1 = promoDetails1;
    this.promoDetails2 = promoDetails2;
    this.promoModalPopup = promoModalPopup;
    this.promoSeparator = promoSeparator;
    this.promotionalNo = promotionalNo;
    this.promotionalPopup = promotionalPopup;
    this.promotionalPopupBg = promotionalPopupBg;
    this.promotionalPopupContainer = promotionalPopupContainer;
    this.promotionalYes = promotionalYes;
    this.ribbon = ribbon;
    this.signUpPopupAnchor = signUpPopupAnchor;
    this.subscriptionSv = subscriptionSv;
  }

  /**
   * When root is non-null, it supplies the layout params for the popup; attachToRoot decides
   * whether the popup is also added to it.
   */
  @NonNull
  public static PopupPromotionalUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPromotionalUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates popup_promotional_use and returns the binding for it, with component
    // passed through unchanged.
    return ViewDataBinding.<PopupPromotionalUseBinding>inflateInternal(inflater, R.layout.popup_promotional_use, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflater ignores the layout_ attributes of the outermost view and the
   * caller must size or attach it.
   */
  @NonNull
  public static PopupPromotionalUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPromotionalUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the popup is returned detached.
    return ViewDataBinding.<PopupPromotionalUseBinding>inflateInternal(inflater, R.layout.popup_promotional_use, null, false, component);
  }

  /**
   * Expects the outermost view of a popup_promotional_use tree inflated by the data binding
   * runtime; the result is cast to this type.
   */
  public static PopupPromotionalUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPromotionalUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the runtime creates the binding for popup_promotional_use.
    return (PopupPromotionalUseBinding)bind(component, view, R.layout.popup_promotional_use);
  }
}
