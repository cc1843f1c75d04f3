/*
 * Declares read-only typed references to the subscription popup's views, plus static entry points
 * that either inflate R.layout.popup_subscription or attach to an existing view. Every inflate and
 * bind path ends in ViewDataBinding, and the data binding library builds the concrete subclass
 * that fills these fields through the protected constructor. The overloads without a component
 * look up DataBindingUtil's default component and delegate to the deprecated variants that take
 * one explicitly. Callers read the fields directly; each is final and assigned once during
 * construction.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

/**
 * Abstract, so only a layout-specific subclass that knows which array slot holds each view can
 * create an instance. All view references below are set exactly once in the constructor.
 */
public abstract class PopupSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout benefitsItemsSeparator;

  @NonNull
  public final AppCompatButton buttonStartTrial;

  @NonNull
  public final ImageButton closeSubscriptionBtn;

  @NonNull
  public final TextView failedToRetrieveProductInfo;

  @NonNull
  public final TextView googlePlayLink;

  @NonNull
  public final SpinKitView offersLoadingView;

  @NonNull
  public final TextView partnerCancelAnytimeTv;

  @NonNull
  public final ImageView partnerEligibilityCheck;

  @NonNull
  public final ConstraintLayout partnerHeaderDeal;

  @NonNull
  public final ImageView popupHeader;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final LinearLayout subscFooterArea1;

  @NonNull
  public final ImageView subscriptionBenefitCheck1;

  @NonNull
  public final ImageView subscriptionBenefitCheck2;

  @NonNull
  public final ImageView subscriptionBenefitCheck3;

  @NonNull
  public final ImageView subscriptionBenefitCheck4;

  @NonNull
  public final TextView subscriptionBenefitDescription1;

  @NonNull
  public final TextView subscriptionBenefitDescription2;

  @NonNull
  public final TextView subscriptionBenefitDescription3;

  @NonNull
  public final LinearLayout subscriptionBenefitsSection;

  @NonNull
  public final TextView subscriptionDisclaimer;

  @NonNull
  public final FrameLayout subscriptionItemsContainer;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager, so the caller must
   * supply both before items can appear.
   */
  @NonNull
  public final RecyclerView subscriptionItemsRecyclerview;

  @NonNull
  public final CardView subscriptionModal;

  @NonNull
  public final ConstraintLayout subscriptionPopup;

  @NonNull
  public final View subscriptionPopupAnchor;

  @NonNull
  public final View subscriptionPopupBg;

  /**
   * Root of the layout. The implementing subclass passes slot 0 here and clears this view's tag
   * right after construction.
   */
  @NonNull
  public final CoordinatorLayout subscriptionPopupContainer;

  @NonNull
  public final TextView subscriptionSkipBtn;

  @NonNull
  public final NestedScrollView subscriptionSv;

  @NonNull
  public final RelativeLayout trialDisclaimerSection;

  @NonNull
  public final TextView tryDreamSubscriptionHeader;

  /**
   * Parameters run in alphabetical field-name order, and the subclass must pass views in exactly
   * this order. Arguments of the same type, such as the two FrameLayouts or the many TextViews,
   * would still compile if swapped but would leave fields pointing at the wrong views.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected PopupSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout benefitsItemsSeparator, AppCompatButton buttonStartTrial,
      ImageButton closeSubscriptionBtn, TextView failedToRetrieveProductInfo,
      TextView googlePlayLink, SpinKitView offersLoadingView, TextView partnerCancelAnytimeTv,
      ImageView partnerEligibilityCheck, ConstraintLayout partnerHeaderDeal, ImageView popupHeader,
      TextView restorePurchase, LinearLayout subscFooterArea1, ImageView subscriptionBenefitCheck1,
      ImageView subscriptionBenefitCheck2, ImageView subscriptionBenefitCheck3,
      ImageView subscriptionBenefitCheck4, TextView subscriptionBenefitDescription1,
      TextView subscriptionBenefitDescription2, TextView subscriptionBenefitDescription3,
      LinearLayout subscriptionBenefitsSection, TextView subscriptionDisclaimer,
      FrameLayout subscriptionItemsContainer, RecyclerView subscriptionItemsRecyclerview,
      CardView subscriptionModal, ConstraintLayout subscriptionPopup, View subscriptionPopupAnchor,
      View subscriptionPopupBg, CoordinatorLayout subscriptionPopupContainer,
      TextView subscriptionSkipBtn, NestedScrollView subscriptionSv,
      RelativeLayout trialDisclaimerSection, TextView tryDreamSubscriptionHeader) {
    // Registers the component, root and observed-field count with ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsItemsSeparator = benefitsItemsSeparator;
    this.buttonStartTrial = buttonStartTrial;
    this.closeSubscriptionBtn = closeSubscriptionBtn;
    this.failedToRetrieveProductInfo = failedToRetrieveProductInfo;
    this.googlePlayLink = googlePlayLink;
    this.offersLoadingView = offersLoadingView;
    this.partnerCancelAnytimeTv = partnerCancelAnytimeTv;
    this.partnerEligibilityCheck = partnerEligibilityCheck;
    this.partnerHeaderDeal = partnerHeaderDeal;
    this.popupHeader = popupHeader;
    this.restorePurchase = restorePurchase;
    this.subscFooterArea1 = subscFooterArea1;
    this.subscriptionBenefitCheck1 = subscriptionBenefitCheck1;
    this.subscriptionBenefitCheck2 = subscriptionBenefitCheck2;
    this.subscriptionBenefitCheck3 = subscriptionBenefitCheck3;
    this.subscriptionBenefitCheck4 = subscriptionBenefitCheck4;
    this.subscriptionBenefitDescription1 = subscriptionBenefitDescription1;
    this.subscriptionBenefitDescription2 = subscriptionBenefitDescription2;
    this.subscriptionBenefitDescription3 = subscriptionBenefitDescription3;
    this.subscriptionBenefitsSection = subscriptionBenefitsSection;
    this.subscriptionDisclaimer = subscriptionDisclaimer;
    this.subscriptionItemsContainer = subscriptionItemsContainer;
    this.subscriptionItemsRecyclerview = subscriptionItemsRecyclerview;
    this.subscriptionModal = subscriptionModal;
    this.subscriptionPopup = subscriptionPopup;
    this.subscriptionPopupAnchor = subscriptionPopupAnchor;
    this.subscriptionPopupBg = subscriptionPopupBg;
    this.subscriptionPopupContainer = subscriptionPopupContainer;
    this.subscriptionSkipBtn = subscriptionSkipBtn;
    this.subscriptionSv = subscriptionSv;
    this.trialDisclaimerSection = trialDisclaimerSection;
    this.tryDreamSubscriptionHeader = tryDreamSubscriptionHeader;
  }

  /**
   * Inflates the layout with root as parent and adds the result to root only when attachToRoot is
   * true. Root may be null, and then no parent supplies layout parameters.
   */
  @NonNull
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly. Passing the layout id lets the library build the binding
   * subclass that matches popup_subscription.
   */
  @NonNull
  @Deprecated
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSubscriptionBinding>inflateInternal(inflater, R.layout.popup_subscription, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is detached.
   */
  @NonNull
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with a null root and attachToRoot false.
    return ViewDataBinding.<PopupSubscriptionBinding>inflateInternal(inflater, R.layout.popup_subscription, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of creating one. The view must be the root of a
   * popup_subscription layout for the library to match a binding to it.
   */
  public static PopupSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result. It holds because the layout
    // id passed in selects this class's subclass.
    return (PopupSubscriptionBinding)bind(component, view, R.layout.popup_subscription);
  }
}
