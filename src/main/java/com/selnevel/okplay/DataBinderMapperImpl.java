/*
 * Resolves layout resource ids to this app's generated data binding classes, and resolves tag
 * strings back to layout ids. A static SparseIntArray turns each R.layout id into a dense internal
 * id. getDataBinder reads that id, requires a tag on the root view, and forwards to one of three
 * switch methods chosen by block of 50. In that method the exact tag string either selects the
 * class to construct or causes an exception. getLayoutId takes the reverse path through a lazily
 * built HashMap, and convertBrIdToString reads a one-entry table. The shown code fills every table
 * once in static initializers and only reads them afterward.
 */
package com.selnevel.okplay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.databinding.ActivationMsgBubbleBindingImpl;
import com.selnevel.okplay.databinding.AddChildItemBindingImpl;
import com.selnevel.okplay.databinding.CharacterItemBindingImpl;
import com.selnevel.okplay.databinding.ChildrenGridItemBindingImpl;
import com.selnevel.okplay.databinding.ChildrenMenuItemBindingImpl;
import com.selnevel.okplay.databinding.ChildrenRowItemBindingImpl;
import com.selnevel.okplay.databinding.DebugLogItemBindingImpl;
import com.selnevel.okplay.databinding.FragmentAvatarBindingImpl;
import com.selnevel.okplay.databinding.FragmentExploreFeedBindingImpl;
import com.selnevel.okplay.databinding.FragmentExploreHeaderFragmentBindingImpl;
import com.selnevel.okplay.databinding.FragmentForgotPasswordBindingImpl;
import com.selnevel.okplay.databinding.FragmentHomeBindingImpl;
import com.selnevel.okplay.databinding.FragmentHomeBindingSw600dpImpl;
import com.selnevel.okplay.databinding.FragmentInboxTabBindingImpl;
import com.selnevel.okplay.databinding.FragmentLoadingMomentListItemBindingImpl;
import com.selnevel.okplay.databinding.FragmentLoginBindingImpl;
import com.selnevel.okplay.databinding.FragmentMeTabBindingImpl;
import com.selnevel.okplay.databinding.FragmentMomentListItemBindingImpl;
import com.selnevel.okplay.databinding.FragmentOnboardingBindingImpl;
import com.selnevel.okplay.databinding.FragmentParentalReviewMomentBindingImpl;
import com.selnevel.okplay.databinding.FragmentPlayFeedBindingImpl;
import com.selnevel.okplay.databinding.FragmentProfileBindingImpl;
import com.selnevel.okplay.databinding.FragmentRegistrationBindingImpl;
import com.selnevel.okplay.databinding.FragmentResetPasswordBindingImpl;
import com.selnevel.okplay.databinding.FragmentSplashBindingImpl;
import com.selnevel.okplay.databinding.FragmentWatchFeedBindingImpl;
import com.selnevel.okplay.databinding.FragmentWatchFeedEndCardBindingImpl;
import com.selnevel.okplay.databinding.InboxNotificationHeaderItemBindingImpl;
import com.selnevel.okplay.databinding.LoadingFooterBindingImpl;
import com.selnevel.okplay.databinding.MenuHeaderBindingImpl;
import com.selnevel.okplay.databinding.MenuItemBindingImpl;
import com.selnevel.okplay.databinding.ModuleDetailHeaderBindingImpl;
import com.selnevel.okplay.databinding.ModuleDetailItemBindingImpl;
import com.selnevel.okplay.databinding.ModuleDetailSpotlightBindingImpl;
import com.selnevel.okplay.databinding.ModuleDetailTabExploreBindingImpl;
import com.selnevel.okplay.databinding.ModuleDetailTabInfoBindingImpl;
import com.selnevel.okplay.databinding.MomentVideoViewBindingImpl;
import com.selnevel.okplay.databinding.MomentsPlaceholderBindingImpl;
import com.selnevel.okplay.databinding.NoInternetPlaceholderBindingImpl;
import com.selnevel.okplay.databinding.OfflineContentPlaceholderBindingImpl;
import com.selnevel.okplay.databinding.PopupAccountInfoBindingImpl;
import com.selnevel.okplay.databinding.PopupAddChildBindingImpl;
import com.selnevel.okplay.databinding.PopupAvatarBindingImpl;
import com.selnevel.okplay.databinding.PopupAvatarNicknameBindingImpl;
import com.selnevel.okplay.databinding.PopupCharactersBindingImpl;
import com.selnevel.okplay.databinding.PopupChildSelectorBindingImpl;
import com.selnevel.okplay.databinding.PopupChildrenBindingImpl;
import com.selnevel.okplay.databinding.PopupCollectionBindingImpl;
import com.selnevel.okplay.databinding.PopupCompleteRegistrationBindingImpl;
import com.selnevel.okplay.databinding.PopupConfirmationBindingImpl;
import com.selnevel.okplay.databinding.PopupDebugTweaksBindingImpl;
import com.selnevel.okplay.databinding.PopupDebugViewerBindingImpl;
import com.selnevel.okplay.databinding.PopupDebugViewerItemBindingImpl;
import com.selnevel.okplay.databinding.PopupEditChildBindingImpl;
import com.selnevel.okplay.databinding.PopupEditNicknameBindingImpl;
import com.selnevel.okplay.databinding.PopupEditUserInfoBindingImpl;
import com.selnevel.okplay.databinding.PopupFlagBindingImpl;
import com.selnevel.okplay.databinding.PopupForgotpasswordBindingImpl;
import com.selnevel.okplay.databinding.PopupLoadingBindingImpl;
import com.selnevel.okplay.databinding.PopupLoginBindingImpl;
import com.selnevel.okplay.databinding.PopupModuleBindingImpl;
import com.selnevel.okplay.databinding.PopupModuleDetailBindingImpl;
import com.selnevel.okplay.databinding.PopupModuleDetailTagBindingImpl;
import com.selnevel.okplay.databinding.PopupMomentsBindingImpl;
import com.selnevel.okplay.databinding.PopupNoInternetConnectionBindingImpl;
import com.selnevel.okplay.databinding.PopupParentGatingBindingImpl;
import com.selnevel.okplay.databinding.PopupParentalReviewBindingImpl;
import com.selnevel.okplay.databinding.PopupPermissionPrepromptBindingImpl;
import com.selnevel.okplay.databinding.PopupProfileBindingImpl;
import com.selnevel.okplay.databinding.PopupProgramsBindingImpl;
import com.selnevel.okplay.databinding.PopupPromoCodeBindingImpl;
import com.selnevel.okplay.databinding.PopupPromotionalUseBindingImpl;
import com.selnevel.okplay.databinding.PopupResetpasswordBindingImpl;
import com.selnevel.okplay.databinding.PopupResourcesBindingImpl;
import com.selnevel.okplay.databinding.PopupRewardBindingImpl;
import com.selnevel.okplay.databinding.PopupRewardPromptBindingImpl;
import com.selnevel.okplay.databinding.PopupSettingsBindingImpl;
import com.selnevel.okplay.databinding.PopupSignUpBindingImpl;
import com.selnevel.okplay.databinding.PopupSubscriptionBindingImpl;
import com.selnevel.okplay.databinding.PopupSunsetBindingImpl;
import com.selnevel.okplay.databinding.PopupToastBindingImpl;
import com.selnevel.okplay.databinding.PopupTouPpBindingImpl;
import com.selnevel.okplay.databinding.PopupVideoPlayerBindingImpl;
import com.selnevel.okplay.databinding.PopupWebBindingImpl;
import com.selnevel.okplay.databinding.RewardsSectionBindingImpl;
import com.selnevel.okplay.databinding.RewardsSectionCarouselBindingImpl;
import com.selnevel.okplay.databinding.RewardsSectionCarouselItemBindingImpl;
import com.selnevel.okplay.databinding.RewardsSectionItemBindingImpl;
import com.selnevel.okplay.databinding.SectionActivityItemBindingImpl;
import com.selnevel.okplay.databinding.SectionCarouselBindingImpl;
import com.selnevel.okplay.databinding.SectionCarouselItemBindingImpl;
import com.selnevel.okplay.databinding.SectionContentItemBindingImpl;
import com.selnevel.okplay.databinding.SectionContentsBindingImpl;
import com.selnevel.okplay.databinding.SectionExploreBindingImpl;
import com.selnevel.okplay.databinding.SectionExploreItemBindingImpl;
import com.selnevel.okplay.databinding.SectionExploreSpotlightBindingImpl;
import com.selnevel.okplay.databinding.SectionHeaderBindingImpl;
import com.selnevel.okplay.databinding.SectionInboxItemBindingImpl;
import com.selnevel.okplay.databinding.SectionMomentItemBindingImpl;
import com.selnevel.okplay.databinding.SectionProgramHeaderBindingImpl;
import com.selnevel.okplay.databinding.TabHeaderBindingImpl;
import com.selnevel.okplay.databinding.VerticalSubscriptionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, and every lookup goes through static tables. So any number of
 * instances behave the same, and no call depends on an earlier one. Unrecognized input gets null
 * or 0 rather than an exception. The explicit throw statements are all on the getDataBinder path,
 * and fire only when a registered layout's view has a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 101 with no gaps. 0 is never used, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as an unknown
   * layout. The block dispatch in getDataBinder divides these ids by 50, so renumbering them moves
   * layouts between methods.
   */
  private static final int LAYOUT_ACTIVATIONMSGBUBBLE = 1;

  /**
   * Each of these values is used twice. It is stored against its R.layout key in the static block,
   * and it is the case label in one internalGetViewDataBinding method. Both uses must name the
   * same constant, or the lookup reaches a case that builds a different layout's class or none at
   * all.
   */
  private static final int LAYOUT_CHILDRENMENUITEM = 2;

  private static final int LAYOUT_CHILDRENROWITEM = 3;

  private static final int LAYOUT_DEBUGLOGITEM = 4;

  private static final int LAYOUT_FRAGMENTAVATAR = 5;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 6;

  /**
   * fragment_home has one internal id even though two binding classes exist for it. The tag tested
   * in internalGetViewDataBinding0 separates the default variant from the sw600dp one, not this
   * number.
   */
  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTINBOXTAB = 8;

  private static final int LAYOUT_FRAGMENTLOADINGMOMENTLISTITEM = 9;

  private static final int LAYOUT_FRAGMENTLOGIN = 10;

  private static final int LAYOUT_FRAGMENTMOMENTLISTITEM = 11;

  private static final int LAYOUT_FRAGMENTONBOARDING = 12;

  private static final int LAYOUT_FRAGMENTPLAYFEED = 13;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 14;

  private static final int LAYOUT_FRAGMENTSPLASH = 15;

  /**
   * fragment_watch_feed_end_card is 16 and fragment_watch_feed is 82, so layouts with related
   * names can be handled by different block methods. Find a case by its number, not by its name.
   */
  private static final int LAYOUT_FRAGMENTWATCHFEEDENDCARD = 16;

  private static final int LAYOUT_LOADINGFOOTER = 17;

  private static final int LAYOUT_MENUHEADER = 18;

  private static final int LAYOUT_MENUITEM = 19;

  private static final int LAYOUT_MODULEDETAILHEADER = 20;

  private static final int LAYOUT_MODULEDETAILITEM = 21;

  private static final int LAYOUT_MODULEDETAILSPOTLIGHT = 22;

  private static final int LAYOUT_MODULEDETAILTABEXPLORE = 23;

  private static final int LAYOUT_MODULEDETAILTABINFO = 24;

  private static final int LAYOUT_MOMENTVIDEOVIEW = 25;

  private static final int LAYOUT_MOMENTSPLACEHOLDER = 26;

  private static final int LAYOUT_NOINTERNETPLACEHOLDER = 27;

  private static final int LAYOUT_OFFLINECONTENTPLACEHOLDER = 28;

  /**
   * Ids 29 to 56 are the first run of popup layouts. This run crosses the boundary between 50 and
   * 51, so its cases are split between internalGetViewDataBinding0 and
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_POPUPACCOUNTINFO = 29;

  private static final int LAYOUT_POPUPAVATAR = 30;

  private static final int LAYOUT_POPUPAVATARNICKNAME = 31;

  private static final int LAYOUT_POPUPCHILDSELECTOR = 32;

  private static final int LAYOUT_POPUPCOLLECTION = 33;

  private static final int LAYOUT_POPUPCONFIRMATION = 34;

  private static final int LAYOUT_POPUPDEBUGTWEAKS = 35;

  private static final int LAYOUT_POPUPDEBUGVIEWER = 36;

  private static final int LAYOUT_POPUPDEBUGVIEWERITEM = 37;

  private static final int LAYOUT_POPUPEDITCHILD = 38;

  private static final int LAYOUT_POPUPFLAG = 39;

  private static final int LAYOUT_POPUPLOADING = 40;

  private static final int LAYOUT_POPUPMODULE = 41;

  private static final int LAYOUT_POPUPMODULEDETAIL = 42;

  private static final int LAYOUT_POPUPMODULEDETAILTAG = 43;

  private static final int LAYOUT_POPUPMOMENTS = 44;

  private static final int LAYOUT_POPUPNOINTERNETCONNECTION = 45;

  private static final int LAYOUT_POPUPPARENTGATING = 46;

  private static final int LAYOUT_POPUPPERMISSIONPREPROMPT = 47;

  private static final int LAYOUT_POPUPPROGRAMS = 48;

  private static final int LAYOUT_POPUPREWARD = 49;

  /**
   * (50 - 1) / 50 = 0, so id 50 is the last one routed to internalGetViewDataBinding0. Subtracting
   * 1 is what keeps 50 in block 0 instead of making it the first id of block 1.
   */
  private static final int LAYOUT_POPUPREWARDPROMPT = 50;

  /**
   * (51 - 1) / 50 = 1, so popup_settings opens block 1. If it were renumbered to 50 or below, it
   * would be sent to internalGetViewDataBinding0. That method has no case for it, and
   * getDataBinder would return null.
   */
  private static final int LAYOUT_POPUPSETTINGS = 51;

  private static final int LAYOUT_POPUPSUNSET = 52;

  private static final int LAYOUT_POPUPTOAST = 53;

  private static final int LAYOUT_POPUPTOUPP = 54;

  private static final int LAYOUT_POPUPVIDEOPLAYER = 55;

  private static final int LAYOUT_POPUPWEB = 56;

  /**
   * Ids 57 to 72 are the rewards and section layouts, and all of them fall inside block 1.
   */
  private static final int LAYOUT_REWARDSSECTION = 57;

  private static final int LAYOUT_REWARDSSECTIONCAROUSEL = 58;

  private static final int LAYOUT_REWARDSSECTIONCAROUSELITEM = 59;

  private static final int LAYOUT_REWARDSSECTIONITEM = 60;

  /**
   * section_activity_item also keeps a single internal id although two tags reach it. Unlike
   * fragment_home, both of its tags build the same class.
   */
  private static final int LAYOUT_SECTIONACTIVITYITEM = 61;

  private static final int LAYOUT_SECTIONCAROUSEL = 62;

  private static final int LAYOUT_SECTIONCAROUSELITEM = 63;

  private static final int LAYOUT_SECTIONCONTENTITEM = 64;

  private static final int LAYOUT_SECTIONCONTENTS = 65;

  private static final int LAYOUT_SECTIONEXPLOREITEM = 66;

  private static final int LAYOUT_SECTIONEXPLORESPOTLIGHT = 67;

  private static final int LAYOUT_SECTIONHEADER = 68;

  private static final int LAYOUT_SECTIONINBOXITEM = 69;

  private static final int LAYOUT_SECTIONMOMENTITEM = 70;

  private static final int LAYOUT_SECTIONPROGRAMHEADER = 71;

  private static final int LAYOUT_TABHEADER = 72;

  /**
   * Alphabetical order starts over here after tab_header at 72. The lookup depends only on the
   * numeric values. The sequence is harmless as long as the ids stay contiguous and each case sits
   * in the method for its block.
   */
  private static final int LAYOUT_ADDCHILDITEM = 73;

  private static final int LAYOUT_CHARACTERITEM = 74;

  private static final int LAYOUT_CHILDRENGRIDITEM = 75;

  private static final int LAYOUT_FRAGMENTEXPLOREFEED = 76;

  private static final int LAYOUT_FRAGMENTEXPLOREHEADERFRAGMENT = 77;

  private static final int LAYOUT_FRAGMENTMETAB = 78;

  private static final int LAYOUT_FRAGMENTPARENTALREVIEWMOMENT = 79;

  private static final int LAYOUT_FRAGMENTPROFILE = 80;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 81;

  private static final int LAYOUT_FRAGMENTWATCHFEED = 82;

  private static final int LAYOUT_INBOXNOTIFICATIONHEADERITEM = 83;

  /**
   * Ids 84 to 99 are a second run of popup layouts, separate from the run at 29 to 56, and all of
   * them are in block 1.
   */
  private static final int LAYOUT_POPUPADDCHILD = 84;

  private static final int LAYOUT_POPUPCHARACTERS = 85;

  private static final int LAYOUT_POPUPCHILDREN = 86;

  private static final int LAYOUT_POPUPCOMPLETEREGISTRATION = 87;

  private static final int LAYOUT_POPUPEDITNICKNAME = 88;

  private static final int LAYOUT_POPUPEDITUSERINFO = 89;

  private static final int LAYOUT_POPUPFORGOTPASSWORD = 90;

  private static final int LAYOUT_POPUPLOGIN = 91;

  private static final int LAYOUT_POPUPPARENTALREVIEW = 92;

  private static final int LAYOUT_POPUPPROFILE = 93;

  private static final int LAYOUT_POPUPPROMOCODE = 94;

  private static final int LAYOUT_POPUPPROMOTIONALUSE = 95;

  private static final int LAYOUT_POPUPRESETPASSWORD = 96;

  private static final int LAYOUT_POPUPRESOURCES = 97;

  private static final int LAYOUT_POPUPSIGNUP = 98;

  private static final int LAYOUT_POPUPSUBSCRIPTION = 99;

  /**
   * (100 - 1) / 50 = 1, so section_explore is the last id in block 1. Its related
   * section_explore_item and section_explore_spotlight sit earlier, at 66 and 67.
   */
  private static final int LAYOUT_SECTIONEXPLORE = 100;

  /**
   * (101 - 1) / 50 = 2, so this is the only id in block 2. A new id 102 would also land in block 2
   * and would need a case in internalGetViewDataBinding2. Id 151 would fall in block 3, which
   * getDataBinder's switch does not handle, so that layout would get null.
   */
  private static final int LAYOUT_VERTICALSUBSCRIPTIONITEM = 101;

  /**
   * Capacity 101 matches the 101 put calls below. SparseIntArray still grows if more are added, so
   * the number only avoids resizing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // These puts run once, when DataBinderMapperImpl is initialized, before any getDataBinder call
    // can read the table. SparseIntArray keeps its keys sorted and finds them by binary search.
    // The order of these put calls therefore has no effect on lookups; only the key-value pairs
    // matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.activation_msg_bubble, LAYOUT_ACTIVATIONMSGBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.children_menu_item, LAYOUT_CHILDRENMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.children_row_item, LAYOUT_CHILDRENROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.debug_log_item, LAYOUT_DEBUGLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_avatar, LAYOUT_FRAGMENTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    // One put covers both fragment_home folders, because they share R.layout.fragment_home. The
    // tag test in internalGetViewDataBinding0 then separates the default binding from the sw600dp
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_inbox_tab, LAYOUT_FRAGMENTINBOXTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_loading_moment_list_item, LAYOUT_FRAGMENTLOADINGMOMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_moment_list_item, LAYOUT_FRAGMENTMOMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_play_feed, LAYOUT_FRAGMENTPLAYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_watch_feed_end_card, LAYOUT_FRAGMENTWATCHFEEDENDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.loading_footer, LAYOUT_LOADINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.menu_header, LAYOUT_MENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.module_detail_header, LAYOUT_MODULEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.module_detail_item, LAYOUT_MODULEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.module_detail_spotlight, LAYOUT_MODULEDETAILSPOTLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.module_detail_tab_explore, LAYOUT_MODULEDETAILTABEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.module_detail_tab_info, LAYOUT_MODULEDETAILTABINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.moment_video_view, LAYOUT_MOMENTVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.moments_placeholder, LAYOUT_MOMENTSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.no_internet_placeholder, LAYOUT_NOINTERNETPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.offline_content_placeholder, LAYOUT_OFFLINECONTENTPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_account_info, LAYOUT_POPUPACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_avatar, LAYOUT_POPUPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_avatar_nickname, LAYOUT_POPUPAVATARNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_child_selector, LAYOUT_POPUPCHILDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_collection, LAYOUT_POPUPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_confirmation, LAYOUT_POPUPCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_debug_tweaks, LAYOUT_POPUPDEBUGTWEAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_debug_viewer, LAYOUT_POPUPDEBUGVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_debug_viewer_item, LAYOUT_POPUPDEBUGVIEWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_edit_child, LAYOUT_POPUPEDITCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_flag, LAYOUT_POPUPFLAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_loading, LAYOUT_POPUPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_module, LAYOUT_POPUPMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_module_detail, LAYOUT_POPUPMODULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_module_detail_tag, LAYOUT_POPUPMODULEDETAILTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_moments, LAYOUT_POPUPMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_no_internet_connection, LAYOUT_POPUPNOINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_parent_gating, LAYOUT_POPUPPARENTGATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_permission_preprompt, LAYOUT_POPUPPERMISSIONPREPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_programs, LAYOUT_POPUPPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_reward, LAYOUT_POPUPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_reward_prompt, LAYOUT_POPUPREWARDPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_settings, LAYOUT_POPUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_sunset, LAYOUT_POPUPSUNSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_toast, LAYOUT_POPUPTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_tou_pp, LAYOUT_POPUPTOUPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_video_player, LAYOUT_POPUPVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_web, LAYOUT_POPUPWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.rewards_section, LAYOUT_REWARDSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.rewards_section_carousel, LAYOUT_REWARDSSECTIONCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.rewards_section_carousel_item, LAYOUT_REWARDSSECTIONCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.rewards_section_item, LAYOUT_REWARDSSECTIONITEM);
    // Like fragment_home, section_activity_item needs only this one put. Both of its folder tags
    // share the resource id and internal id 61.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_activity_item, LAYOUT_SECTIONACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_carousel, LAYOUT_SECTIONCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_carousel_item, LAYOUT_SECTIONCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_content_item, LAYOUT_SECTIONCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_contents, LAYOUT_SECTIONCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_explore_item, LAYOUT_SECTIONEXPLOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_explore_spotlight, LAYOUT_SECTIONEXPLORESPOTLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_header, LAYOUT_SECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_inbox_item, LAYOUT_SECTIONINBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_moment_item, LAYOUT_SECTIONMOMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_program_header, LAYOUT_SECTIONPROGRAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.tab_header, LAYOUT_TABHEADER);
    // From here on the stored values run from 73 to 101. Only the last put in this block stores a
    // value that falls in block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.add_child_item, LAYOUT_ADDCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.character_item, LAYOUT_CHARACTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.children_grid_item, LAYOUT_CHILDRENGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_explore_feed, LAYOUT_FRAGMENTEXPLOREFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_explore_header_fragment, LAYOUT_FRAGMENTEXPLOREHEADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_me_tab, LAYOUT_FRAGMENTMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_parental_review_moment, LAYOUT_FRAGMENTPARENTALREVIEWMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.fragment_watch_feed, LAYOUT_FRAGMENTWATCHFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.inbox_notification_header_item, LAYOUT_INBOXNOTIFICATIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_add_child, LAYOUT_POPUPADDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_characters, LAYOUT_POPUPCHARACTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_children, LAYOUT_POPUPCHILDREN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_complete_registration, LAYOUT_POPUPCOMPLETEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_edit_nickname, LAYOUT_POPUPEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_edit_user_info, LAYOUT_POPUPEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_forgotpassword, LAYOUT_POPUPFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_login, LAYOUT_POPUPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_parental_review, LAYOUT_POPUPPARENTALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_profile, LAYOUT_POPUPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_promo_code, LAYOUT_POPUPPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_promotional_use, LAYOUT_POPUPPROMOTIONALUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_resetpassword, LAYOUT_POPUPRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_resources, LAYOUT_POPUPRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_sign_up, LAYOUT_POPUPSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.popup_subscription, LAYOUT_POPUPSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.section_explore, LAYOUT_SECTIONEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnevel.okplay.R.layout.vertical_subscription_item, LAYOUT_VERTICALSUBSCRIPTIONITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string on
   * its layout's root view. Any other tag throws IllegalArgumentException naming the layout and
   * the tag received, so a view inflated from a different layout is rejected rather than bound.
   * The literal is on the left of equals, so a tag that is not a String simply fails the match.
   * The tag is never null here, because getDataBinder rejects null first.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every value from 1 to 50 has a case below, and each case returns or throws. The fall-through
    // null after the switch is reached only if an id outside that range is passed, and
    // getDataBinder's block arithmetic never passes one.
    switch (internalId) {
      // Worked path: R.layout.activation_msg_bubble looks up to internal id 1, and (1 - 1) / 50 =
      // 0 selects this method. A root tagged "layout/activation_msg_bubble_0" then yields a new
      // ActivationMsgBubbleBindingImpl built over that component and view.
      case  LAYOUT_ACTIVATIONMSGBUBBLE: {
        if ("layout/activation_msg_bubble_0".equals(tag)) {
          return new ActivationMsgBubbleBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, keeps a known layout with a wrong tag distinct
        // from an unknown layout, which getDataBinder answers with null. The message concatenates
        // the tag through its toString, so a tag of any type still prints.
        throw new IllegalArgumentException("The tag for activation_msg_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDRENMENUITEM: {
        if ("layout/children_menu_item_0".equals(tag)) {
          return new ChildrenMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for children_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDRENROWITEM: {
        if ("layout/children_row_item_0".equals(tag)) {
          return new ChildrenRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for children_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGLOGITEM: {
        if ("layout/debug_log_item_0".equals(tag)) {
          return new DebugLogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_log_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATAR: {
        if ("layout/fragment_avatar_0".equals(tag)) {
          return new FragmentAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      // fragment_home is the one layout in this block with two accepted tags. Unlike
      // section_activity_item, its two tags build different classes, and the default folder's tag
      // gives FragmentHomeBindingImpl. Both tests are exact matches, so the order of the two tests
      // does not change the result.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        // The sw600dp folder's tag gives FragmentHomeBindingSw600dpImpl. A tag from any other
        // qualified folder for fragment_home matches neither test and throws below. Adding such a
        // folder therefore needs a new test here and a new key in InnerLayoutIdLookup.
        if ("layout-sw600dp/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXTAB: {
        if ("layout/fragment_inbox_tab_0".equals(tag)) {
          return new FragmentInboxTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_tab is invalid. Received: " + tag);
      }
      // fragment_loading_moment_list_item (9) and fragment_moment_list_item (11) are separate ids
      // with separate classes. A view from the loading layout passed under id 11 carries the wrong
      // tag, and that case throws.
      case  LAYOUT_FRAGMENTLOADINGMOMENTLISTITEM: {
        if ("layout/fragment_loading_moment_list_item_0".equals(tag)) {
          return new FragmentLoadingMomentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loading_moment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOMENTLISTITEM: {
        if ("layout/fragment_moment_list_item_0".equals(tag)) {
          return new FragmentMomentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYFEED: {
        if ("layout/fragment_play_feed_0".equals(tag)) {
          return new FragmentPlayFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHFEEDENDCARD: {
        if ("layout/fragment_watch_feed_end_card_0".equals(tag)) {
          return new FragmentWatchFeedEndCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_feed_end_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGFOOTER: {
        if ("layout/loading_footer_0".equals(tag)) {
          return new LoadingFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUHEADER: {
        if ("layout/menu_header_0".equals(tag)) {
          return new MenuHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEM: {
        if ("layout/menu_item_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEDETAILHEADER: {
        if ("layout/module_detail_header_0".equals(tag)) {
          return new ModuleDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEDETAILITEM: {
        if ("layout/module_detail_item_0".equals(tag)) {
          return new ModuleDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEDETAILSPOTLIGHT: {
        if ("layout/module_detail_spotlight_0".equals(tag)) {
          return new ModuleDetailSpotlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_detail_spotlight is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEDETAILTABEXPLORE: {
        if ("layout/module_detail_tab_explore_0".equals(tag)) {
          return new ModuleDetailTabExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_detail_tab_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_MODULEDETAILTABINFO: {
        if ("layout/module_detail_tab_info_0".equals(tag)) {
          return new ModuleDetailTabInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for module_detail_tab_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MOMENTVIDEOVIEW: {
        if ("layout/moment_video_view_0".equals(tag)) {
          return new MomentVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for moment_video_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MOMENTSPLACEHOLDER: {
        if ("layout/moments_placeholder_0".equals(tag)) {
          return new MomentsPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for moments_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_NOINTERNETPLACEHOLDER: {
        if ("layout/no_internet_placeholder_0".equals(tag)) {
          return new NoInternetPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFLINECONTENTPLACEHOLDER: {
        if ("layout/offline_content_placeholder_0".equals(tag)) {
          return new OfflineContentPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_content_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPACCOUNTINFO: {
        if ("layout/popup_account_info_0".equals(tag)) {
          return new PopupAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAVATAR: {
        if ("layout/popup_avatar_0".equals(tag)) {
          return new PopupAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAVATARNICKNAME: {
        if ("layout/popup_avatar_nickname_0".equals(tag)) {
          return new PopupAvatarNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_avatar_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHILDSELECTOR: {
        if ("layout/popup_child_selector_0".equals(tag)) {
          return new PopupChildSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_child_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCOLLECTION: {
        if ("layout/popup_collection_0".equals(tag)) {
          return new PopupCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONFIRMATION: {
        if ("layout/popup_confirmation_0".equals(tag)) {
          return new PopupConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDEBUGTWEAKS: {
        if ("layout/popup_debug_tweaks_0".equals(tag)) {
          return new PopupDebugTweaksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_debug_tweaks is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDEBUGVIEWER: {
        if ("layout/popup_debug_viewer_0".equals(tag)) {
          return new PopupDebugViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_debug_viewer is invalid. Received: " + tag);
      }
      // Suppose a popup_debug_viewer_item root is passed under the popup_debug_viewer layout id.
      // Its tag "layout/popup_debug_viewer_item_0" fails the whole-string equals in case 36, and
      // that case throws. A shared prefix never counts as a match.
      case  LAYOUT_POPUPDEBUGVIEWERITEM: {
        if ("layout/popup_debug_viewer_item_0".equals(tag)) {
          return new PopupDebugViewerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_debug_viewer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEDITCHILD: {
        if ("layout/popup_edit_child_0".equals(tag)) {
          return new PopupEditChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_child is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFLAG: {
        if ("layout/popup_flag_0".equals(tag)) {
          return new PopupFlagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_flag is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLOADING: {
        if ("layout/popup_loading_0".equals(tag)) {
          return new PopupLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMODULE: {
        if ("layout/popup_module_0".equals(tag)) {
          return new PopupModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_module is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMODULEDETAIL: {
        if ("layout/popup_module_detail_0".equals(tag)) {
          return new PopupModuleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_module_detail is invalid. Received: " + tag);
      }
      // popup_module, popup_module_detail and popup_module_detail_tag are ids 41, 42 and 43. Each
      // case tests its own full tag, so passing one of these layouts' views under a sibling's id
      // throws.
      case  LAYOUT_POPUPMODULEDETAILTAG: {
        if ("layout/popup_module_detail_tag_0".equals(tag)) {
          return new PopupModuleDetailTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_module_detail_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMOMENTS: {
        if ("layout/popup_moments_0".equals(tag)) {
          return new PopupMomentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_moments is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPNOINTERNETCONNECTION: {
        if ("layout/popup_no_internet_connection_0".equals(tag)) {
          return new PopupNoInternetConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_no_internet_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPARENTGATING: {
        if ("layout/popup_parent_gating_0".equals(tag)) {
          return new PopupParentGatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_parent_gating is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPERMISSIONPREPROMPT: {
        if ("layout/popup_permission_preprompt_0".equals(tag)) {
          return new PopupPermissionPrepromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_permission_preprompt is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROGRAMS: {
        if ("layout/popup_programs_0".equals(tag)) {
          return new PopupProgramsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_programs is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPREWARD: {
        if ("layout/popup_reward_0".equals(tag)) {
          return new PopupRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_reward is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this block. The next id, popup_settings, is handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_POPUPREWARDPROMPT: {
        if ("layout/popup_reward_prompt_0".equals(tag)) {
          return new PopupRewardPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_reward_prompt is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100, with the same exact-tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 100 each have a case here that returns or throws. The null after the switch is
    // reached only for ids outside that range.
    switch (internalId) {
      // (51 - 1) / 50 = 1 is how popup_settings, id 51, reaches this method.
      case  LAYOUT_POPUPSETTINGS: {
        if ("layout/popup_settings_0".equals(tag)) {
          return new PopupSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSUNSET: {
        if ("layout/popup_sunset_0".equals(tag)) {
          return new PopupSunsetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_sunset is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTOAST: {
        if ("layout/popup_toast_0".equals(tag)) {
          return new PopupToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTOUPP: {
        if ("layout/popup_tou_pp_0".equals(tag)) {
          return new PopupTouPpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_tou_pp is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVIDEOPLAYER: {
        if ("layout/popup_video_player_0".equals(tag)) {
          return new PopupVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWEB: {
        if ("layout/popup_web_0".equals(tag)) {
          return new PopupWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_web is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSSECTION: {
        if ("layout/rewards_section_0".equals(tag)) {
          return new RewardsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rewards_section is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSSECTIONCAROUSEL: {
        if ("layout/rewards_section_carousel_0".equals(tag)) {
          return new RewardsSectionCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rewards_section_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSSECTIONCAROUSELITEM: {
        if ("layout/rewards_section_carousel_item_0".equals(tag)) {
          return new RewardsSectionCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rewards_section_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSSECTIONITEM: {
        if ("layout/rewards_section_item_0".equals(tag)) {
          return new RewardsSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rewards_section_item is invalid. Received: " + tag);
      }
      // This layout and fragment_home have two accepted tags. Both resolve to the same internal id;
      // for fragment_home the tag prefix picks the class.
      case  LAYOUT_SECTIONACTIVITYITEM: {
        if ("layout/section_activity_item_0".equals(tag)) {
          return new SectionActivityItemBindingImpl(component, view);
        }
        // The sw600dp folder has the same views, so its tag builds the same binding class.
        if ("layout-sw600dp/section_activity_item_0".equals(tag)) {
          return new SectionActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_activity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCAROUSEL: {
        if ("layout/section_carousel_0".equals(tag)) {
          return new SectionCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCAROUSELITEM: {
        if ("layout/section_carousel_item_0".equals(tag)) {
          return new SectionCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCONTENTITEM: {
        if ("layout/section_content_item_0".equals(tag)) {
          return new SectionContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCONTENTS: {
        if ("layout/section_contents_0".equals(tag)) {
          return new SectionContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEXPLOREITEM: {
        if ("layout/section_explore_item_0".equals(tag)) {
          return new SectionExploreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_explore_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEXPLORESPOTLIGHT: {
        if ("layout/section_explore_spotlight_0".equals(tag)) {
          return new SectionExploreSpotlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_explore_spotlight is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHEADER: {
        if ("layout/section_header_0".equals(tag)) {
          return new SectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONINBOXITEM: {
        if ("layout/section_inbox_item_0".equals(tag)) {
          return new SectionInboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_inbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMOMENTITEM: {
        if ("layout/section_moment_item_0".equals(tag)) {
          return new SectionMomentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_moment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONPROGRAMHEADER: {
        if ("layout/section_program_header_0".equals(tag)) {
          return new SectionProgramHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_program_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TABHEADER: {
        if ("layout/tab_header_0".equals(tag)) {
          return new TabHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_header is invalid. Received: " + tag);
      }
      // add_child_item, id 73, begins the run that breaks alphabetical order. A Java switch on an
      // int selects its branch by value, so the order of cases in the source has no effect on
      // which branch runs.
      case  LAYOUT_ADDCHILDITEM: {
        if ("layout/add_child_item_0".equals(tag)) {
          return new AddChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_child_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARACTERITEM: {
        if ("layout/character_item_0".equals(tag)) {
          return new CharacterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for character_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDRENGRIDITEM: {
        if ("layout/children_grid_item_0".equals(tag)) {
          return new ChildrenGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for children_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREFEED: {
        if ("layout/fragment_explore_feed_0".equals(tag)) {
          return new FragmentExploreFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREHEADERFRAGMENT: {
        if ("layout/fragment_explore_header_fragment_0".equals(tag)) {
          return new FragmentExploreHeaderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_header_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMETAB: {
        if ("layout/fragment_me_tab_0".equals(tag)) {
          return new FragmentMeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_tab is invalid. Received: " + tag);
      }
      // fragment_parental_review_moment (79) and popup_parental_review (92) are unrelated cases in
      // this block, each with its own tag and binding class.
      case  LAYOUT_FRAGMENTPARENTALREVIEWMOMENT: {
        if ("layout/fragment_parental_review_moment_0".equals(tag)) {
          return new FragmentParentalReviewMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parental_review_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATION: {
        if ("layout/fragment_registration_0".equals(tag)) {
          return new FragmentRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHFEED: {
        if ("layout/fragment_watch_feed_0".equals(tag)) {
          return new FragmentWatchFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXNOTIFICATIONHEADERITEM: {
        if ("layout/inbox_notification_header_item_0".equals(tag)) {
          return new InboxNotificationHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inbox_notification_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPADDCHILD: {
        if ("layout/popup_add_child_0".equals(tag)) {
          return new PopupAddChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_add_child is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHARACTERS: {
        if ("layout/popup_characters_0".equals(tag)) {
          return new PopupCharactersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_characters is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHILDREN: {
        if ("layout/popup_children_0".equals(tag)) {
          return new PopupChildrenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_children is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCOMPLETEREGISTRATION: {
        if ("layout/popup_complete_registration_0".equals(tag)) {
          return new PopupCompleteRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_complete_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEDITNICKNAME: {
        if ("layout/popup_edit_nickname_0".equals(tag)) {
          return new PopupEditNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEDITUSERINFO: {
        if ("layout/popup_edit_user_info_0".equals(tag)) {
          return new PopupEditUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_edit_user_info is invalid. Received: " + tag);
      }
      // The accepted tag follows the resource name exactly as spelled, popup_forgotpassword, while
      // the fragment layout at id 6 is named fragment_forgot_password. Each case tests only its
      // own spelling.
      case  LAYOUT_POPUPFORGOTPASSWORD: {
        if ("layout/popup_forgotpassword_0".equals(tag)) {
          return new PopupForgotpasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_forgotpassword is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLOGIN: {
        if ("layout/popup_login_0".equals(tag)) {
          return new PopupLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_login is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPARENTALREVIEW: {
        if ("layout/popup_parental_review_0".equals(tag)) {
          return new PopupParentalReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_parental_review is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROFILE: {
        if ("layout/popup_profile_0".equals(tag)) {
          return new PopupProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROMOCODE: {
        if ("layout/popup_promo_code_0".equals(tag)) {
          return new PopupPromoCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPROMOTIONALUSE: {
        if ("layout/popup_promotional_use_0".equals(tag)) {
          return new PopupPromotionalUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_promotional_use is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRESETPASSWORD: {
        if ("layout/popup_resetpassword_0".equals(tag)) {
          return new PopupResetpasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_resetpassword is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRESOURCES: {
        if ("layout/popup_resources_0".equals(tag)) {
          return new PopupResourcesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_resources is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSIGNUP: {
        if ("layout/popup_sign_up_0".equals(tag)) {
          return new PopupSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSUBSCRIPTION: {
        if ("layout/popup_subscription_0".equals(tag)) {
          return new PopupSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONEXPLORE: {
        if ("layout/section_explore_0".equals(tag)) {
          return new SectionExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_explore is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Builds the binding for internal id 101, with the same exact-tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only id 101 belongs to block 2, so this switch has a single case. New ids from 102 to 150
    // would also be routed here and would need cases added.
    switch (internalId) {
      case  LAYOUT_VERTICALSUBSCRIPTIONITEM: {
        if ("layout/vertical_subscription_item_0".equals(tag)) {
          return new VerticalSubscriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_subscription_item is invalid. Received: " + tag);
      }
    }
    // Reached for any id other than 101, which the current dispatch never sends here.
    return null;
  }

  /**
   * Turns a layout resource id, plus the root view inflated from it, into a binding. An
   * unregistered layout id returns null without reading the view at all. A registered id needs a
   * tag on the view; the block method then either constructs the binding or throws on a mismatched
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the R.layout id, an int generated at build time, into the dense internal id that
    // the block arithmetic below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. Views from layouts
      // outside this table are never required to have a tag.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails here with RuntimeException, before any
      // block method runs. A tag that is present but wrong fails later, with
      // IllegalArgumentException inside the block method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout lookups are split across methods in blocks of 50 ids.
      switch ((localizedLayoutId - 1) / 50) {
        // fragment_home, internal id 7: (7 - 1) / 50 = 0. Integer division truncates, so every id
        // from 1 to 50 gives 0 here.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 holds internal ids 51 to 100, and block 2 id 101.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150 would all compute to 2, but only 101 is defined.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. It would also be reached for any
    // internal id of 151 or above, whose block number has no case in the switch.
    return null;
  }

  /**
   * This overload takes several views. Null or empty arrays return null at once. For a registered
   * layout only the first view's tag is examined, and a null tag throws RuntimeException. Apart
   * from thrown exceptions, every path through this overload returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before the lookup. So an empty array returns null even for a registered
    // layout, and views[0] below is never read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Applies the same null-tag rule as the single-view overload, but to views[0] alone; the
      // remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses getDataBinder: maps a root view's tag string to its R.layout id. Both tags of
   * fragment_home resolve to R.layout.fragment_home, and both tags of section_activity_item
   * resolve to R.layout.section_activity_item. Null and unknown tags both give 0, the same value
   * SparseIntArray.get returns for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null here, since no null key is stored, so the result is 0
    // either way. Returning early also keeps a null tag from triggering InnerLayoutIdLookup's
    // static initializer.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys loads InnerLayoutIdLookup. Its 103 put calls therefore run on the first
    // non-null tag passed here, not when DataBinderMapperImpl is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test matters, because unboxing a null Integer would throw
    // NullPointerException. With it, an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Only id 0 is present, and it gives "_all".
   * SparseArray.get returns null for any other id, and that null is passed straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on every call, holding a new instance of the data binding
   * library's base-adapters DataBinderMapperImpl. No method in this class consults that mapper
   * itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested, so its table is built when convertBrIdToString first reads it, not while the outer
   * class initializes.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry; SparseArray grows if more are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId, nested for the same lazy loading as
   * InnerBrLookup. Keys include the resource folder prefix and the "_0" suffix, so two keys can
   * map to one R.layout value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 103 is two more than the 101 internal ids, because section_activity_item and
     * fragment_home contribute two tag keys each. HashMap treats the number as an initial
     * capacity, not as a limit on entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Each key must match, character for character, the literal tested in the matching case of
      // the internalGetViewDataBinding methods. If the two drifted apart, getLayoutId could
      // resolve a tag that getDataBinder then rejects with IllegalArgumentException, or
      // getDataBinder could accept a tag that getLayoutId maps to 0.
      sKeys.put("layout/activation_msg_bubble_0", com.selnevel.okplay.R.layout.activation_msg_bubble);
      sKeys.put("layout/children_menu_item_0", com.selnevel.okplay.R.layout.children_menu_item);
      sKeys.put("layout/children_row_item_0", com.selnevel.okplay.R.layout.children_row_item);
      sKeys.put("layout/debug_log_item_0", com.selnevel.okplay.R.layout.debug_log_item);
      sKeys.put("layout/fragment_avatar_0", com.selnevel.okplay.R.layout.fragment_avatar);
      sKeys.put("layout/fragment_forgot_password_0", com.selnevel.okplay.R.layout.fragment_forgot_password);
      // Both fragment_home tags map to the one R.layout.fragment_home value. Which binding class
      // gets built is decided later, by the tag test in internalGetViewDataBinding0, not by this
      // map.
      sKeys.put("layout/fragment_home_0", com.selnevel.okplay.R.layout.fragment_home);
      sKeys.put("layout-sw600dp/fragment_home_0", com.selnevel.okplay.R.layout.fragment_home);
      sKeys.put("layout/fragment_inbox_tab_0", com.selnevel.okplay.R.layout.fragment_inbox_tab);
      sKeys.put("layout/fragment_loading_moment_list_item_0", com.selnevel.okplay.R.layout.fragment_loading_moment_list_item);
      sKeys.put("layout/fragment_login_0", com.selnevel.okplay.R.layout.fragment_login);
      sKeys.put("layout/fragment_moment_list_item_0", com.selnevel.okplay.R.layout.fragment_moment_list_item);
      sKeys.put("layout/fragment_onboarding_0", com.selnevel.okplay.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_play_feed_0", com.selnevel.okplay.R.layout.fragment_play_feed);
      sKeys.put("layout/fragment_reset_password_0", com.selnevel.okplay.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_splash_0", com.selnevel.okplay.R.layout.fragment_splash);
      sKeys.put("layout/fragment_watch_feed_end_card_0", com.selnevel.okplay.R.layout.fragment_watch_feed_end_card);
      sKeys.put("layout/loading_footer_0", com.selnevel.okplay.R.layout.loading_footer);
      sKeys.put("layout/menu_header_0", com.selnevel.okplay.R.layout.menu_header);
      sKeys.put("layout/menu_item_0", com.selnevel.okplay.R.layout.menu_item);
      sKeys.put("layout/module_detail_header_0", com.selnevel.okplay.R.layout.module_detail_header);
      sKeys.put("layout/module_detail_item_0", com.selnevel.okplay.R.layout.module_detail_item);
      sKeys.put("layout/module_detail_spotlight_0", com.selnevel.okplay.R.layout.module_detail_spotlight);
      sKeys.put("layout/module_detail_tab_explore_0", com.selnevel.okplay.R.layout.module_detail_tab_explore);
      sKeys.put("layout/module_detail_tab_info_0", com.selnevel.okplay.R.layout.module_detail_tab_info);
      sKeys.put("layout/moment_video_view_0", com.selnevel.okplay.R.layout.moment_video_view);
      sKeys.put("layout/moments_placeholder_0", com.selnevel.okplay.R.layout.moments_placeholder);
      sKeys.put("layout/no_internet_placeholder_0", com.selnevel.okplay.R.layout.no_internet_placeholder);
      sKeys.put("layout/offline_content_placeholder_0", com.selnevel.okplay.R.layout.offline_content_placeholder);
      sKeys.put("layout/popup_account_info_0", com.selnevel.okplay.R.layout.popup_account_info);
      sKeys.put("layout/popup_avatar_0", com.selnevel.okplay.R.layout.popup_avatar);
      sKeys.put("layout/popup_avatar_nickname_0", com.selnevel.okplay.R.layout.popup_avatar_nickname);
      sKeys.put("layout/popup_child_selector_0", com.selnevel.okplay.R.layout.popup_child_selector);
      sKeys.put("layout/popup_collection_0", com.selnevel.okplay.R.layout.popup_collection);
      sKeys.put("layout/popup_confirmation_0", com.selnevel.okplay.R.layout.popup_confirmation);
      sKeys.put("layout/popup_debug_tweaks_0", com.selnevel.okplay.R.layout.popup_debug_tweaks);
      sKeys.put("layout/popup_debug_viewer_0", com.selnevel.okplay.R.layout.popup_debug_viewer);
      sKeys.put("layout/popup_debug_viewer_item_0", com.selnevel.okplay.R.layout.popup_debug_viewer_item);
      sKeys.put("layout/popup_edit_child_0", com.selnevel.okplay.R.layout.popup_edit_child);
      sKeys.put("layout/popup_flag_0", com.selnevel.okplay.R.layout.popup_flag);
      sKeys.put("layout/popup_loading_0", com.selnevel.okplay.R.layout.popup_loading);
      sKeys.put("layout/popup_module_0", com.selnevel.okplay.R.layout.popup_module);
      sKeys.put("layout/popup_module_detail_0", com.selnevel.okplay.R.layout.popup_module_detail);
      sKeys.put("layout/popup_module_detail_tag_0", com.selnevel.okplay.R.layout.popup_module_detail_tag);
      sKeys.put("layout/popup_moments_0", com.selnevel.okplay.R.layout.popup_moments);
      sKeys.put("layout/popup_no_internet_connection_0", com.selnevel.okplay.R.layout.popup_no_internet_connection);
      sKeys.put("layout/popup_parent_gating_0", com.selnevel.okplay.R.layout.popup_parent_gating);
      sKeys.put("layout/popup_permission_preprompt_0", com.selnevel.okplay.R.layout.popup_permission_preprompt);
      sKeys.put("layout/popup_programs_0", com.selnevel.okplay.R.layout.popup_programs);
      sKeys.put("layout/popup_reward_0", com.selnevel.okplay.R.layout.popup_reward);
      sKeys.put("layout/popup_reward_prompt_0", com.selnevel.okplay.R.layout.popup_reward_prompt);
      // This is the tag for internal id 51. The entries follow the same order as the constants,
      // but a HashMap keeps no insertion order, so this grouping has no effect on lookups.
      sKeys.put("layout/popup_settings_0", com.selnevel.okplay.R.layout.popup_settings);
      sKeys.put("layout/popup_sunset_0", com.selnevel.okplay.R.layout.popup_sunset);
      sKeys.put("layout/popup_toast_0", com.selnevel.okplay.R.layout.popup_toast);
      sKeys.put("layout/popup_tou_pp_0", com.selnevel.okplay.R.layout.popup_tou_pp);
      sKeys.put("layout/popup_video_player_0", com.selnevel.okplay.R.layout.popup_video_player);
      sKeys.put("layout/popup_web_0", com.selnevel.okplay.R.layout.popup_web);
      sKeys.put("layout/rewards_section_0", com.selnevel.okplay.R.layout.rewards_section);
      sKeys.put("layout/rewards_section_carousel_0", com.selnevel.okplay.R.layout.rewards_section_carousel);
      sKeys.put("layout/rewards_section_carousel_item_0", com.selnevel.okplay.R.layout.rewards_section_carousel_item);
      sKeys.put("layout/rewards_section_item_0", com.selnevel.okplay.R.layout.rewards_section_item);
      // Same two-folder pairing as fragment_home, except that getDataBinder builds
      // SectionActivityItemBindingImpl for either tag.
      sKeys.put("layout/section_activity_item_0", com.selnevel.okplay.R.layout.section_activity_item);
      sKeys.put("layout-sw600dp/section_activity_item_0", com.selnevel.okplay.R.layout.section_activity_item);
      sKeys.put("layout/section_carousel_0", com.selnevel.okplay.R.layout.section_carousel);
      sKeys.put("layout/section_carousel_item_0", com.selnevel.okplay.R.layout.section_carousel_item);
      sKeys.put("layout/section_content_item_0", com.selnevel.okplay.R.layout.section_content_item);
      sKeys.put("layout/section_contents_0", com.selnevel.okplay.R.layout.section_contents);
      sKeys.put("layout/section_explore_item_0", com.selnevel.okplay.R.layout.section_explore_item);
      sKeys.put("layout/section_explore_spotlight_0", com.selnevel.okplay.R.layout.section_explore_spotlight);
      sKeys.put("layout/section_header_0", com.selnevel.okplay.R.layout.section_header);
      sKeys.put("layout/section_inbox_item_0", com.selnevel.okplay.R.layout.section_inbox_item);
      sKeys.put("layout/section_moment_item_0", com.selnevel.okplay.R.layout.section_moment_item);
      sKeys.put("layout/section_program_header_0", com.selnevel.okplay.R.layout.section_program_header);
      sKeys.put("layout/tab_header_0", com.selnevel.okplay.R.layout.tab_header);
      sKeys.put("layout/add_child_item_0", com.selnevel.okplay.R.layout.add_child_item);
      sKeys.put("layout/character_item_0", com.selnevel.okplay.R.layout.character_item);
      sKeys.put("layout/children_grid_item_0", com.selnevel.okplay.R.layout.children_grid_item);
      sKeys.put("layout/fragment_explore_feed_0", com.selnevel.okplay.R.layout.fragment_explore_feed);
      sKeys.put("layout/fragment_explore_header_fragment_0", com.selnevel.okplay.R.layout.fragment_explore_header_fragment);
      sKeys.put("layout/fragment_me_tab_0", com.selnevel.okplay.R.layout.fragment_me_tab);
      sKeys.put("layout/fragment_parental_review_moment_0", com.selnevel.okplay.R.layout.fragment_parental_review_moment);
      sKeys.put("layout/fragment_profile_0", com.selnevel.okplay.R.layout.fragment_profile);
      sKeys.put("layout/fragment_registration_0", com.selnevel.okplay.R.layout.fragment_registration);
      sKeys.put("layout/fragment_watch_feed_0", com.selnevel.okplay.R.layout.fragment_watch_feed);
      sKeys.put("layout/inbox_notification_header_item_0", com.selnevel.okplay.R.layout.inbox_notification_header_item);
      sKeys.put("layout/popup_add_child_0", com.selnevel.okplay.R.layout.popup_add_child);
      sKeys.put("layout/popup_characters_0", com.selnevel.okplay.R.layout.popup_characters);
      sKeys.put("layout/popup_children_0", com.selnevel.okplay.R.layout.popup_children);
      sKeys.put("layout/popup_complete_registration_0", com.selnevel.okplay.R.layout.popup_complete_registration);
      sKeys.put("layout/popup_edit_nickname_0", com.selnevel.okplay.R.layout.popup_edit_nickname);
      sKeys.put("layout/popup_edit_user_info_0", com.selnevel.okplay.R.layout.popup_edit_user_info);
      sKeys.put("layout/popup_forgotpassword_0", com.selnevel.okplay.R.layout.popup_forgotpassword);
      sKeys.put("layout/popup_login_0", com.selnevel.okplay.R.layout.popup_login);
      sKeys.put("layout/popup_parental_review_0", com.selnevel.okplay.R.layout.popup_parental_review);
      sKeys.put("layout/popup_profile_0", com.selnevel.okplay.R.layout.popup_profile);
      sKeys.put("layout/popup_promo_code_0", com.selnevel.okplay.R.layout.popup_promo_code);
      sKeys.put("layout/popup_promotional_use_0", com.selnevel.okplay.R.layout.popup_promotional_use);
      sKeys.put("layout/popup_resetpassword_0", com.selnevel.okplay.R.layout.popup_resetpassword);
      sKeys.put("layout/popup_resources_0", com.selnevel.okplay.R.layout.popup_resources);
      sKeys.put("layout/popup_sign_up_0", com.selnevel.okplay.R.layout.popup_sign_up);
      sKeys.put("layout/popup_subscription_0", com.selnevel.okplay.R.layout.popup_subscription);
      sKeys.put("layout/section_explore_0", com.selnevel.okplay.R.layout.section_explore);
      // HashMap.put replaces the value for a key that is already present. A duplicated tag string
      // in this block would keep only the later mapping, and no error would be raised.
      sKeys.put("layout/vertical_subscription_item_0", com.selnevel.okplay.R.layout.vertical_subscription_item);
    }
  }
}
