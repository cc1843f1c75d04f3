/*
 * Holds typed view references for the promo code popup: a card with a header and close button, a
 * title, a text input with a submit control, and a loading indicator. The static inflate and bind
 * methods inflate the popup_promo_code layout or attach to an existing tree of it. The overloads
 * without a component forward the default binding component to the forms that take one. The
 * runtime then creates the concrete subclass, which fills every field through the protected
 * constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class PopupPromoCodeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout header;

  /**
   * The entry field for the code; this class sets no text, filters or listeners on it.
   */
  @NonNull
  public final EditText inputCode;

  @NonNull
  public final ConstraintLayout popup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final CoordinatorLayout popupContainer;

  @NonNull
  public final LinearLayout promoCodeInputArea;

  /**
   * An ImageView used as the submit control, not a Button, so any click handling must be added to
   * it by the caller.
   */
  @NonNull
  public final ImageView promoCodeSubmitBtn;

  /**
   * Loading spinner from the SpinKit library, placed in this layout next to the input area.
   */
  @NonNull
  public final SpinKitView promoLoadingIndicator;

  @NonNull
  public final TextView titleLabel;

  /**
   * The view arguments follow field order, so the subclass call must list its slot casts in that
   * same order.
   */
  protected PopupPromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView closeButton, ConstraintLayout header, EditText inputCode,
      ConstraintLayout popup, View popupBg, CoordinatorLayout popupContainer,
      LinearLayout promoCodeInputArea, ImageView promoCodeSubmitBtn,
      SpinKitView promoLoadingIndicator, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.header = header;
    this.inputCode = inputCode;
    this.popup = popup;
    this.popupBg = popupBg;
    this.popupContainer = popupContainer;
    this.promoCodeInputArea = promoCodeInputArea;
    this.promoCodeSubmitBtn = promoCodeSubmitBtn;
    this.promoLoadingIndicator = promoLoadingIndicator;
    this.titleLabel = titleLabel;
  }

  /**
   * When root is non-null, it supplies the layout params for the popup; attachToRoot decides
   * whether the popup is also added to it.
   */
  @NonNull
  public static PopupPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates popup_promo_code and returns the binding for it, passing the component
    // through unchanged.
    return ViewDataBinding.<PopupPromoCodeBinding>inflateInternal(inflater, R.layout.popup_promo_code, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflater ignores the layout_ attributes of the outermost view.
   */
  @NonNull
  public static PopupPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupPromoCodeBinding>inflateInternal(inflater, R.layout.popup_promo_code, null, false, component);
  }

  /**
   * Expects the outermost view of a popup_promo_code tree inflated by the data binding runtime;
   * the result is cast to this type.
   */
  public static PopupPromoCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPromoCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupPromoCodeBinding)bind(component, view, R.layout.popup_promo_code);
  }
}
