/*
 * Declares the home screen's view holder: a coordinator root, a view pager, tab badges, progress
 * and offline views, side-panel and tablet views, and an included tooltip binding. Each field is
 * final and set once by the protected constructor from arguments a subclass supplies in a fixed
 * order. The static inflate and bind overloads resolve to R.layout.fragment_home through
 * ViewDataBinding. The shorter overloads fill in the default DataBindingComponent.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.selnevel.okplay.R;
import com.selnevel.okplay.views.CustomSlidingPanelLayout;

/**
 * Views of R.layout.fragment_home. The phone and sw600dp variants each leave the other one's views
 * null. inboxTabIndicatorSectionBg, meTabAvatarContainer, meTabAvatarImage and tabProgressSection
 * are in neither layout; they keep the constructor order that FragmentHomeBindingSw600dpImpl uses.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included activation_msg_bubble layout.
   * FragmentHomeBindingImpl sets it and forwards invalidation, pending checks and the lifecycle
   * owner to it.
   */
  @Nullable
  public final ActivationMsgBubbleBinding avatarTooltip;

  @Nullable
  public final BottomNavigationView homeBottomNavigation;

  /**
   * This is the non-null root of the layout; FragmentHomeBindingImpl supplies bindings[0] here and
   * clears its marker tag.
   */
  @NonNull
  public final CoordinatorLayout homeLayout;

  @Nullable
  public final NavigationView homeSideNavigation;

  @Nullable
  public final CustomSlidingPanelLayout homeSlidingPanel;

  /**
   * The view pager is non-null; FragmentHomeBindingImpl fills it from home_view_pager at slot 2.
   */
  @NonNull
  public final ViewPager2 homeViewPager;

  @Nullable
  public final View inboxTabIndicatorSectionBg;

  @Nullable
  public final View meTabAvatarContainer;

  @Nullable
  public final View meTabAvatarImage;

  /**
   * FragmentHomeBindingImpl fills this non-null icon from me_tab_child_selector_icon, while the
   * neighbouring avatar fields receive null.
   */
  @NonNull
  public final ImageView meTabChildSelectorIcon;

  @Nullable
  public final View meTabIndicatorSectionBg;

  /**
   * These badge text views are non-null; FragmentHomeBindingImpl takes them from new_inbox_count
   * and new_moments_count.
   */
  @NonNull
  public final TextView newInboxCount;

  @NonNull
  public final TextView newMomentsCount;

  @NonNull
  public final LinearLayout offlineBanner;

  /**
   * From panelClose through sidePanelOverlay, FragmentHomeBindingImpl passes null for every field.
   * Code that touches the reward, settings or side-panel views must check for null first.
   */
  @Nullable
  public final ImageView panelClose;

  @Nullable
  public final RelativeLayout rewardImageFrame;

  @Nullable
  public final ImageView rewardImageView;

  @Nullable
  public final RelativeLayout rewardSidePanelBar;

  @Nullable
  public final TextView rewardTitleLabel;

  @Nullable
  public final ImageView settingsButton;

  @Nullable
  public final ConstraintLayout settingsButtonFrame;

  @Nullable
  public final TextView settingsNotificationValue;

  @Nullable
  public final RelativeLayout settingsSidePanelBar;

  @Nullable
  public final View sidePanelOverlay;

  /**
   * Both progress views are non-null. In FragmentHomeBindingImpl, tab_progress_bar is slot 9 and
   * tab_progress_error is slot 8, so the arguments there come in the order 9, then 8.
   */
  @NonNull
  public final ProgressBar tabProgressBar;

  @NonNull
  public final TextView tabProgressError;

  @Nullable
  public final View tabProgressSection;

  /**
   * FragmentHomeBindingImpl leaves all tablet and token fields, and transparentSlidingLayover,
   * null.
   */
  @Nullable
  public final ConstraintLayout tabletConstraintLayout;

  @Nullable
  public final ImageView tabletNavAvatar;

  @Nullable
  public final RelativeLayout tabletNavAvatarContainer;

  @Nullable
  public final ConstraintLayout tabletSidePanel;

  @Nullable
  public final TextView tokenBalance;

  @Nullable
  public final TextView tokenBalanceRedeemed;

  @Nullable
  public final View transparentSlidingLayover;

  /**
   * The 34 arguments after _localFieldCount are positional. Several share a type, such as View,
   * TextView, ImageView, RelativeLayout or ConstraintLayout, so swapping two of them still
   * compiles but binds the wrong view to a field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivationMsgBubbleBinding avatarTooltip,
      BottomNavigationView homeBottomNavigation,
      CoordinatorLayout homeLayout,
      NavigationView homeSideNavigation,
      CustomSlidingPanelLayout homeSlidingPanel,
      ViewPager2 homeViewPager,
      View inboxTabIndicatorSectionBg,
      View meTabAvatarContainer,
      View meTabAvatarImage,
      ImageView meTabChildSelectorIcon,
      View meTabIndicatorSectionBg,
      TextView newInboxCount,
      TextView newMomentsCount,
      LinearLayout offlineBanner,
      ImageView panelClose,
      RelativeLayout rewardImageFrame,
      ImageView rewardImageView,
      RelativeLayout rewardSidePanelBar,
      TextView rewardTitleLabel,
      ImageView settingsButton,
      ConstraintLayout settingsButtonFrame,
      TextView settingsNotificationValue,
      RelativeLayout settingsSidePanelBar,
      View sidePanelOverlay,
      ProgressBar tabProgressBar,
      TextView tabProgressError,
      View tabProgressSection,
      ConstraintLayout tabletConstraintLayout,
      ImageView tabletNavAvatar,
      RelativeLayout tabletNavAvatarContainer,
      ConstraintLayout tabletSidePanel,
      TextView tokenBalance,
      TextView tokenBalanceRedeemed,
      View transparentSlidingLayover) {
    // FragmentHomeBindingImpl passes 1 here, which reserves local field slot 0 for the tooltip
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarTooltip = avatarTooltip;
    this.homeBottomNavigation = homeBottomNavigation;
    this.homeLayout = homeLayout;
    this.homeSideNavigation = homeSideNavigation;
    this.homeSlidingPanel = homeSlidingPanel;
    this.homeViewPager = homeViewPager;
    this.inboxTabIndicatorSectionBg = inboxTabIndicatorSectionBg;
    this.meTabAvatarContainer = meTabAvatarContainer;
    this.meTabAvatarImage = meTabAvatarImage;
    this.meTabChildSelectorIcon = meTabChildSelectorIcon;
    this.meTabIndicatorSectionBg = meTabIndicatorSectionBg;
    this.newInboxCount = newInboxCount;
    this.newMomentsCount = newMomentsCount;
    this.offlineBanner = offlineBanner;
    this.panelClose = panelClose;
    this.rewardImageFrame = rewardImageFrame;
    this.rewardImageView = rewardImageView;
    this.rewardSidePanelBar = rewardSidePanelBar;
    this.rewardTitleLabel = rewardTitleLabel;
    this.settingsButton = settingsButton;
    this.settingsButtonFrame = settingsButtonFrame;
    this.settingsNotificationValue = settingsNotificationValue;
    this.settingsSidePanelBar = settingsSidePanelBar;
    this.sidePanelOverlay = sidePanelOverlay;
    this.tabProgressBar = tabProgressBar;
    this.tabProgressError = tabProgressError;
    this.tabProgressSection = tabProgressSection;
    this.tabletConstraintLayout = tabletConstraintLayout;
    this.tabletNavAvatar = tabletNavAvatar;
    this.tabletNavAvatarContainer = tabletNavAvatarContainer;
    this.tabletSidePanel = tabletSidePanel;
    this.tokenBalance = tokenBalance;
    this.tokenBalanceRedeemed = tokenBalanceRedeemed;
    this.transparentSlidingLayover = transparentSlidingLayover;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated view has no parent and is not attached anywhere.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
