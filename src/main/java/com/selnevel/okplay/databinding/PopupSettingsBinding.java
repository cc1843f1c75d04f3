/*
 * Declares typed public handles for the identified views of the popup_settings layout and the
 * static entry points that create a binding for it. The inflate overloads without a component
 * argument fetch DataBindingUtil's default component and pass it to the deprecated overloads,
 * which call inflateInternal with R.layout.popup_settings; bind does the same through
 * ViewDataBinding's bind for a view that is already inflated. The subclass
 * PopupSettingsBindingImpl casts its mapped views and hands them to the protected constructor
 * here, which only stores them. All fields are final and assigned once, so each keeps pointing at
 * the same view object for the binding's lifetime.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class PopupSettingsBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 9, the slot that PopupSettingsBindingImpl's sViewsWithIds gives to
   * R.id.active_plan_type.
   */
  @NonNull
  public final TextView activePlanType;

  /**
   * Comes from slot 16 of the bindings array; the binding stores the RecyclerView only and sets no
   * adapter or layout manager on it.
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

  /**
   * A ConstraintLayout from slot 11, while familyOwnerName and familyArrow come from slots 12 and
   * 13.
   */
  @NonNull
  public final ConstraintLayout familyAccount;

  @NonNull
  public final ImageView familyArrow;

  @NonNull
  public final TextView familyOwnerName;

  @NonNull
  public final RelativeLayout followUs;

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
  public final TextView logOutLabel;

  @NonNull
  public final TextView madeWithLove;

  @NonNull
  public final RelativeLayout menuFooter;

  /**
   * The heading frames come from slots 7, 10, 15, 26 and 30 for headings 2 to 6, and from slots 17
   * and 20 for the community and support headings, so the numeric suffix is not the slot number.
   */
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
  public final FrameLayout menuHeadingSupport;

  @NonNull
  public final RelativeLayout menuPlan;

  @NonNull
  public final ConstraintLayout menuPopup;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View menuPopupBg;

  /**
   * The only field filled from slot 0, the layout's root; the subclass clears its tag right after
   * construction.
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
  public final LinearLayout sectionChildren;

  @NonNull
  public final RelativeLayout shareOkplay;

  @NonNull
  public final RelativeLayout termsOfServiceMenuLink;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final RelativeLayout versionMenu;

  @NonNull
  public final RelativeLayout videoReviewPolicyLink;

  /**
   * Parameters run alphabetically by field name, not in layout order, and the subclass must pass
   * views in exactly this order; many neighbours share a type, such as the long run of
   * RelativeLayouts, so a swapped argument still compiles and binds the wrong view.
   */
  protected PopupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activePlanType, RecyclerView childrenMenuRecyclerView, RelativeLayout clearCache,
      ImageView commonSenseMediaFiveStarsMenu, ImageView commonSenseMediaIconMenu,
      RelativeLayout commonSenseMediaMenu, RelativeLayout contactSupport,
      RelativeLayout debugTweaks, ConstraintLayout familyAccount, ImageView familyArrow,
      TextView familyOwnerName, RelativeLayout followUs, ConstraintLayout header,
      ImageView headerClose, TextView headerTitle, RelativeLayout helpCenter,
      RelativeLayout kidsSafeMenu, TextView kidsSafeMenuText, ImageView kidsSafeSealMenu,
      RelativeLayout logOut, TextView logOutLabel, TextView madeWithLove,
      RelativeLayout menuFooter, FrameLayout menuHeading2, FrameLayout menuHeading3,
      FrameLayout menuHeading4, FrameLayout menuHeading5, FrameLayout menuHeading6,
      FrameLayout menuHeadingCommunity, FrameLayout menuHeadingSupport, RelativeLayout menuPlan,
      ConstraintLayout menuPopup, View menuPopupBg, CoordinatorLayout menuPopupContainer,
      NestedScrollView menuScrollView, RelativeLayout openSource,
      RelativeLayout privacyPolicyMenuLink, LinearLayout sectionChildren,
      RelativeLayout shareOkplay, RelativeLayout termsOfServiceMenuLink, TextView versionLabel,
      RelativeLayout versionMenu, RelativeLayout videoReviewPolicyLink) {
    // The count of observable local fields the parent tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activePlanType = activePlanType;
    this.childrenMenuRecyclerView = childrenMenuRecyclerView;
    this.clearCache = clearCache;
    this.commonSenseMediaFiveStarsMenu = commonSenseMediaFiveStarsMenu;
    this.commonSenseMediaIconMenu = commonSenseMediaIconMenu;
    this.commonSenseMediaMenu = commonSenseMediaMenu;
    this.contactSupport = contactSupport;
    this.debugTweaks = debugTweaks;
    this.familyAccount = familyAccount;
    this.familyArrow = familyArrow;
    this.familyOwnerName = familyOwnerName;
    this.followUs = followUs;
    this.header = header;
    this.headerClose = headerClose;
    this.headerTitle = headerTitle;
    this.helpCenter = helpCenter;
    this.kidsSafeMenu = kidsSafeMenu;
    this.kidsSafeMenuText = kidsSafeMenuText;
    this.kidsSafeSealMenu = kidsSafeSealMenu;
    this.logOut = logOut;
    this.logOutLabel = logOutLabel;
    this.madeWithLove = madeWithLove;
    this.menuFooter = menuFooter;
    this.menuHeading2 = menuHeading2;
    this.menuHeading3 = menuHeading3;
    this.menuHeading4 = menuHeading4;
    this.menuHeading5 = menuHeading5;
    this.menuHeading6 = menuHeading6;
    this.menuHeadingCommunity = menuHeadingCommunity;
    this.menuHeadingSupport = menuHeadingSupport;
    this.menuPlan = menuPlan;
    this.menuPopup = menuPopup;
    this.menuPopupBg = menuPopupBg;
    this.menuPopupContainer = menuPopupContainer;
    this.menuScrollView = menuScrollView;
    this.openSource = openSource;
    this.privacyPolicyMenuLink = privacyPolicyMenuLink;
    this.sectionChildren = sectionChildren;
    this.shareOkplay = shareOkplay;
    this.termsOfServiceMenuLink = termsOfServiceMenuLink;
    this.versionLabel = versionLabel;
    this.versionMenu = versionMenu;
    this.videoReviewPolicyLink = videoReviewPolicyLink;
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has installed one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the new view's root element.
    return ViewDataBinding.<PopupSettingsBinding>inflateInternal(inflater, R.layout.popup_settings, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no container layout parameters and is not
    // attached anywhere; the caller has to add the binding's root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the no-parent overloads detach the result.
    return ViewDataBinding.<PopupSettingsBinding>inflateInternal(inflater, R.layout.popup_settings, null, false, component);
  }

  public static PopupSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from popup_settings; the library resolves the binding for that
    // layout id and the result is cast to this type.
    return (PopupSettingsBinding)bind(component, view, R.layout.popup_settings);
  }
}
