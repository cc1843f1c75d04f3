/*
 * Holds a final, typed reference to each view of the popup_menu layout, plus static factories that
 * either inflate that layout or wrap a view already inflated from it. The inflate overloads
 * forward to ViewDataBinding.inflateInternal with R.layout.popup_menu, and bind forwards to
 * ViewDataBinding.bind. The Data Binding library then builds a concrete subclass, whose
 * constructor passes every view to the protected constructor here. Overloads without a component
 * argument take it from DataBindingUtil.getDefaultComponent(). Callers then use the public fields
 * in place of findViewById lookups.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

/**
 * Abstract: it keeps the view references and factories, while executeBindings and the other
 * binding hooks come from a subclass. Each field below is final and assigned exactly once, in the
 * constructor, so the references never change for the life of the binding.
 */
public abstract class PopupMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView activePlanType;

  @NonNull
  public final ConstraintLayout addChildMenuBtn;

  @NonNull
  public final ConstraintLayout articles;

  @NonNull
  public final RelativeLayout autoSave;

  /**
   * This class attaches no listener to any of the three Switch fields, so reacting to a toggle is
   * up to code that holds the binding.
   */
  @NonNull
  public final Switch autoSaveSwitch;

  @NonNull
  public final ConstraintLayout changeSubscriptionBtn;

  @NonNull
  public final TextView changeSubscriptionText;

  @NonNull
  public final TextView childNickname;

  /**
   * Only the view is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView childrenMenuRecyclerView;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final ImageView commonSenseMediaFiveStarsMenu;

  @NonNull
  public final ImageView commonSenseMediaIconMenu;

  @NonNull
  public final RelativeLayout commonSenseMediaMenu;

  @NonNull
  public final RelativeLayout contactSupport;

  @NonNull
  public final RelativeLayout debugTweaks;

  @NonNull
  public final TextView emailVerificationIndicatorValue;

  @NonNull
  public final ConstraintLayout familyAccount;

  @NonNull
  public final ImageView familyArrow;

  @NonNull
  public final TextView familyOwnerName;

  @NonNull
  public final TextView familyOwnerType;

  @NonNull
  public final LinearLayout familyRight;

  @NonNull
  public final RelativeLayout followUs;

  @NonNull
  public final ConstraintLayout forParentalReview;

  @NonNull
  public final ImageView forParentalReviewArrow;

  @NonNull
  public final TextView forParentalReviewCount;

  @NonNull
  public final TextView forParentalReviewTitle;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerClose;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout helpCenter;

  @NonNull
  public final RelativeLayout kidsSafeMenu;

  @NonNull
  public final TextView kidsSafeMenuText;

  @NonNull
  public final ImageView kidsSafeSealMenu;

  @NonNull
  public final RelativeLayout logOut;

  @NonNull
  public final TextView madeWithLove;

  @NonNull
  public final TextView membershipExpirationText;

  @NonNull
  public final RelativeLayout menuFooter;

  /**
   * All nine menuHeading fields share the FrameLayout type, so two of them passed in swapped
   * positions to the constructor would still compile.
   */
  @NonNull
  public final FrameLayout menuHeading1;

  @NonNull
  public final FrameLayout menuHeading2;

  @NonNull
  public final FrameLayout menuHeading3;

  @NonNull
  public final FrameLayout menuHeading4;

  @NonNull
  public final FrameLayout menuHeading5;

  @NonNull
  public final FrameLayout menuHeading6;

  @NonNull
  public final FrameLayout menuHeadingCommunity;

  @NonNull
  public final FrameLayout menuHeadingModeration;

  @NonNull
  public final FrameLayout menuHeadingSupport;

  @NonNull
  public final RelativeLayout menuPlan;

  @NonNull
  public final ConstraintLayout menuPopup;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View menuPopupBg;

  /**
   * Filled from slot 0 of the mapped views, which is the root view itself, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout menuPopupContainer;

  @NonNull
  public final NestedScrollView menuScrollView;

  @NonNull
  public final RelativeLayout openSource;

  @NonNull
  public final RelativeLayout privacyPolicyMenuLink;

  @NonNull
  public final ConstraintLayout programs;

  @NonNull
  public final ConstraintLayout promotionalUse;

  @NonNull
  public final TextView promotionalUseDisclaimer;

  @NonNull
  public final TextView promotionalUseLabel;

  @NonNull
  public final Switch promotionalUseToggleSwitch;

  @NonNull
  public final TextView rateMenuLabel;

  @NonNull
  public final RelativeLayout rateUs;

  @NonNull
  public final ConstraintLayout redeemCodeBtn;

  @NonNull
  public final TextView redeemPromoText;

  @NonNull
  public final RelativeLayout shareOkplay;

  @NonNull
  public final ConstraintLayout sharedVideos;

  @NonNull
  public final TextView skipParentalReviewDisclaimer;

  @NonNull
  public final TextView skipParentalReviewLabel;

  @NonNull
  public final ConstraintLayout skipParentalReviewSection;

  @NonNull
  public final Switch skipParentalReviewToggleSwitch;

  @NonNull
  public final ImageView subscriptionArrow;

  @NonNull
  public final RelativeLayout termsOfServiceMenuLink;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final RelativeLayout versionMenu;

  @NonNull
  public final RelativeLayout videoReviewPolicyLink;

  /**
   * Takes the binding component, the root view and the number of observed local fields for
   * ViewDataBinding, then one view per field, ordered by field name. Because many parameters share
   * a type, passing two same-typed views in swapped positions compiles but leaves each field
   * pointing at the other view.
   */
  protected PopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activePlanType, ConstraintLayout addChildMenuBtn, ConstraintLayout articles,
      RelativeLayout autoSave, Switch autoSaveSwitch, ConstraintLayout changeSubscriptionBtn,
      TextView changeSubscriptionText, TextView childNickname,
      RecyclerView childrenMenuRecyclerView, RelativeLayout clearCache,
      ImageView commonSenseMediaFiveStarsMenu, ImageView commonSenseMediaIconMenu,
      RelativeLayout commonSenseMediaMenu, RelativeLayout contactSupport,
      RelativeLayout debugTweaks, TextView emailVerificationIndicatorValue,
      ConstraintLayout familyAccount, ImageView familyArrow, TextView familyOwnerName,
      TextView familyOwnerType, LinearLayout familyRight, RelativeLayout followUs,
      ConstraintLayout forParentalReview, ImageView forParentalReviewArrow,
      TextView forParentalReviewCount, TextView forParentalReviewTitle, ConstraintLayout header,
      ImageView headerClose, TextView headerTitle, RelativeLayout helpCenter,
      RelativeLayout kidsSafeMenu, TextView kidsSafeMenuText, ImageView kidsSafeSealMenu,
      RelativeLayout logOut, TextView madeWithLove, TextView membershipExpirationText,
      RelativeLayout menuFooter, FrameLayout menuHeading1, FrameLayout menuHeading2,
      FrameLayout menuHeading3, FrameLayout menuHeading4, FrameLayout menuHeading5,
      FrameLayout menuHeading6, FrameLayout menuHeadingCommunity,
      FrameLayout menuHeadingModeration, FrameLayout menuHeadingSupport, RelativeLayout menuPlan,
      ConstraintLayout menuPopup, View menuPopupBg, CoordinatorLayout menuPopupContainer,
      NestedScrollView menuScrollView, RelativeLayout openSource,
      RelativeLayout privacyPolicyMenuLink, ConstraintLayout programs,
      ConstraintLayout promotionalUse, TextView promotionalUseDisclaimer,
      TextView promotionalUseLabel, Switch promotionalUseToggleSwitch, TextView rateMenuLabel,
      RelativeLayout rateUs, ConstraintLayout redeemCodeBtn, TextView redeemPromoText,
      RelativeLayout shareOkplay, ConstraintLayout sharedVideos,
      TextView skipParentalReviewDisclaimer, TextView skipParentalReviewLabel,
      ConstraintLayout skipParentalReviewSection, Switch skipParentalReviewToggleSwitch,
      ImageView subscriptionArrow, RelativeLayout termsOfServiceMenuLink, TextView versionLabel,
      RelativeLayout versionMenu, RelativeLayout videoReviewPolicyLink) {
    // ViewDataBinding keeps the root and the component; _localFieldCount sizes its table of
    // observed fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // There is one assignment per field, matched by name. Adding a view to the layout needs a
    // field, a parameter in name order, an assignment here, and the matching slot in the
    // subclass's call.
    this.activePlanType = activePlanType;
    this.addChildMenuBtn = addChildMenuBtn;
    this.articles = articles;
    this.autoSave = autoSave;
    this.autoSaveSwitch = autoSaveSwitch;
    this.changeSubscriptionBtn = changeSubscriptionBtn;
    this.changeSubscriptionText = changeSubscriptionText;
    this.childNickname = childNickname;
    this.childrenMenuRecyclerView = childrenMenuRecyclerView;
    this.clearCache = clearCache;
    this.commonSenseMediaFiveStarsMenu = commonSenseMediaFiveStarsMenu;
    this.commonSenseMediaIconMenu = commonSenseMediaIconMenu;
    this.commonSenseMediaMenu = commonSenseMediaMenu;
    this.contactSupport = contactSupport;
    this.debugTweaks = debugTweaks;
    this.emailVerificationIndicatorValue = emailVerificationIndicatorValue;
    this.familyAccount = familyAccount;
    this.familyArrow = familyArrow;
    this.familyOwnerName = familyOwnerName;
    this.familyOwnerType = familyOwnerType;
    this.familyRight = familyRight;
    this.followUs = followUs;
    this.forParentalReview = forParentalReview;
    this.forParentalReviewArrow = forParentalReviewArrow;
    this.forParentalReviewCount = forParentalReviewCount;
    this.forParentalReviewTitle = forParentalReviewTitle;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.helpCenter = helpCenter;
    this.kidsSafeMenu = kidsSafeMenu;
    this.kidsSafeMenuText = kidsSafeMenuText;
    this.kidsSafeSealMenu = kidsSafeSealMenu;
    this.logOut = logOut;
    this.madeWithLove = madeWithLove;
    this.membershipExpirationText = membershipExpirationText;
    this.menuFooter = menuFooter;
    this.menuHeading1 = menuHeading1;
    this.menuHeading2 = menuHeading2;
    this.menuHeading3 = menuHeading3;
    this.menuHeading4 = menuHeading4;
    this.menuHeading5 = menuHeading5;
    this.menuHeading6 = menuHeading6;
    this.menuHeadingCommunity = menuHeadingCommunity;
    this.menuHeadingModeration = menuHeadingModeration;
    this.menuHeadingSupport = menuHeadingSupport;
    this.menuPlan = menuPlan;
    this.menuPopup = menuPopup;
    this.menuPopupBg = menuPopupBg;
    this.menuPopupContainer = menuPopupContainer;
    this.menuScrollView = menuScrollView;
    this.openSource = openSource;
    this.privacyPolicyMenuLink = privacyPolicyMenuLink;
    this.programs = programs;
    this.promotionalUse = promotionalUse;
    this.promotionalUseDisclaimer = promotionalUseDisclaimer;
    this.promotionalUseLabel = promotionalUseLabel;
    this.promotionalUseToggleSwitch = promotionalUseToggleSwitch;
    this.rateMenuLabel = rateMenuLabel;
    this.rateUs = rateUs;
    this.redeemCodeBtn = redeemCodeBtn;
    this.redeemPromoText = redeemPromoText;
    this.shareOkplay = shareOkplay;
    this.sharedVideos = sharedVideos;
    this.skipParentalReviewDisclaimer = skipParentalReviewDisclaimer;
    this.skipParentalReviewLabel = skipParentalReviewLabel;
    this.skipParentalReviewSection = skipParentalReviewSection;
    this.skipParentalReviewToggleSwitch = skipParentalReviewToggleSwitch;
    this.subscriptionArrow = subscriptionArrow;
    this.termsOfServiceMenuLink = termsOfServiceMenuLink;
    this.versionLabel = versionLabel;
    this.versionMenu = versionMenu;
    this.videoReviewPolicyLink = videoReviewPolicyLink;
  }

  /**
   * Uses the component last set with DataBindingUtil.setDefaultComponent, which is null if none
   * was set. Under LayoutInflater rules, root supplies layout params for the popup_menu root view,
   * and attachToRoot true also adds the new tree to root.
   */
  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.popup_menu through DataBindingUtil with this component and
   * returns the binding as the type named in the generic argument.
   */
  @NonNull
  @Deprecated
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupMenuBinding>inflateInternal(inflater, R.layout.popup_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the popup_menu root have no container
   * to be resolved against.
   */
  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must add getRoot() to a parent before
    // the menu can appear.
    return ViewDataBinding.<PopupMenuBinding>inflateInternal(inflater, R.layout.popup_menu, null, false, component);
  }

  /**
   * For a view already inflated from popup_menu; the default component is supplied as in the
   * inflate overloads.
   */
  @NonNull
  public static PopupMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for R.layout.popup_menu and returns it as
    // ViewDataBinding. The downcast raises ClassCastException if that object is of another binding
    // type.
    return (PopupMenuBinding)bind(component, view, R.layout.popup_menu);
  }
}
