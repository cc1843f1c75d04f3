/*
 * Acts as a single app-wide router for the UI: each present* method builds a popup, toast or
 * dialog against the stored activity and shows it, or first checks a guard such as connectivity,
 * parent gating or an already open instance. The shared state is the popups stack. willShowPopup
 * notifies observers and then pushes, didDismissPopup removes, and the derived getters read the
 * stack, most of them skipping DebugViewerPopup. setActivity must run before any method that
 * touches activity, because that property is lateinit. Methods that take only a module id go
 * through getModule, which answers from the session cache or an asynchronous HTTP request and then
 * runs an action object with the resulting Item.
 */
package com.selnevel.okplay.ui

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.IntentSender
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.DatePicker
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.selnevel.okplay.APP_STORE_LINK
import com.selnevel.okplay.APP_STORE_LINK_FALLBACK
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.isSystemTablet
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.home.HomeFragmentDirections
import com.selnevel.okplay.ui.home.popups.AccountInfoPopup
import com.selnevel.okplay.ui.home.popups.AddChildPopup
import com.selnevel.okplay.ui.home.popups.ApiNotReachablePopup
import com.selnevel.okplay.ui.home.popups.AvatarNicknamePopup
import com.selnevel.okplay.ui.home.popups.AvatarPopup
import com.selnevel.okplay.ui.home.popups.BasePopup
import com.selnevel.okplay.ui.home.popups.CharactersPopup
import com.selnevel.okplay.ui.home.popups.ChildSelectorPopup
import com.selnevel.okplay.ui.home.popups.ConfirmationPopup
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.home.popups.DebugTweaksPopup
import com.selnevel.okplay.ui.home.popups.DebugViewerPopup
import com.selnevel.okplay.ui.home.popups.EditChildPopup
import com.selnevel.okplay.ui.home.popups.EditNicknamePopup
import com.selnevel.okplay.ui.home.popups.EditNicknamePopupDelegate
import com.selnevel.okplay.ui.home.popups.EditUserInfoPopup
import com.selnevel.okplay.ui.home.popups.FlagPopup
import com.selnevel.okplay.ui.home.popups.ForgotPasswordPopup
import com.selnevel.okplay.ui.home.popups.LoginPopup
import com.selnevel.okplay.ui.home.popups.ModuleDetailPopup
import com.selnevel.okplay.ui.home.popups.ModulePopup
import com.selnevel.okplay.ui.home.popups.ModulesPopup
import com.selnevel.okplay.ui.home.popups.MomentsPopup
import com.selnevel.okplay.ui.home.popups.NoInternetConnectionPopup
import com.selnevel.okplay.ui.home.popups.OfflineContentPopup
import com.selnevel.okplay.ui.home.popups.OnboardingPermissionPopup
import com.selnevel.okplay.ui.home.popups.ParentGatingPopup
import com.selnevel.okplay.ui.home.popups.ParentalReviewPopup
import com.selnevel.okplay.ui.home.popups.PermissionPrepromptPopup
import com.selnevel.okplay.ui.home.popups.ProfilePopup
import com.selnevel.okplay.ui.home.popups.ProgramsPopup
import com.selnevel.okplay.ui.home.popups.PromotionalUsePopup
import com.selnevel.okplay.ui.home.popups.RewardPopup
import com.selnevel.okplay.ui.home.popups.RewardPromptPopup
import com.selnevel.okplay.ui.home.popups.SendBroadcastReceiver
import com.selnevel.okplay.ui.home.popups.SettingsPopup
import com.selnevel.okplay.ui.home.popups.SignUpPopup
import com.selnevel.okplay.ui.home.popups.SubscriptionPopup
import com.selnevel.okplay.ui.home.popups.TermsOfUsePrivacyPolicyPopup
import com.selnevel.okplay.ui.home.popups.ToastPopup
import com.selnevel.okplay.ui.home.popups.VideoPlayerPopup
import com.selnevel.okplay.ui.home.popups.WebPopup
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType
import com.selnevel.okplay.ui.home.tabs.moments.WatchFragment
import com.selnevel.okplay.ui.onboarding.OnboardingFragmentDirections
import com.selnevel.okplay.ui.onboarding.OnboardingFragment
import com.selnevel.okplay.ui.registration.DatePickerFragment
import com.selnevel.okplay.ui.networkError as networkErrorBlock
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.AutomationDownloadItem
import com.selnevel.okplay.util.AutomationModule
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager.EntryPoint
import com.selnevel.okplay.util.EventsManager.EntryPointMeta
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Notifier
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UnityManager
import com.selnevel.okplay.util.fileShareHelper
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.navigateSafe
import com.selnevel.okplay.util.shareHelper
import com.selnevel.okplay.util.SystemDisplaySize
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import okhttp3.Request
import timber.log.Timber

/**
 * Suppresses the lint warning about a singleton keeping an Activity; the reference is replaced on
 * each setActivity call and is never cleared here.
 */
@SuppressLint("StaticFieldLeak")
object NavigationManager {
    /**
     * Finds the first open ParentGatingPopup; presentParentGating uses it as a guard so that at
     * most one gate is opened through that method.
     */
    private val parentGatingPopup: ParentGatingPopup?
        get() = popups.filterIsInstance(ParentGatingPopup::class.java).firstOrNull()
    /**
     * Counts stack entries other than DebugViewerPopup, so the debug overlay alone never makes
     * isPopupPresented true; for example, [DebugViewerPopup, LoginPopup] gives 1.
     */
    private val popupCount: Int
        get() = popups.count { if (it is DebugViewerPopup) false else true }
    /**
     * Like the other typed lookups below, this scans the whole stack and returns the earliest
     * pushed match when several instances are open.
     */
    val modulePopup: ModulePopup?
        get() = popups.filterIsInstance(ModulePopup::class.java).firstOrNull()
    val momentsPopup: MomentsPopup?
        get() = popups.filterIsInstance(MomentsPopup::class.java).firstOrNull()

    val settingsPopup: SettingsPopup?
        get() = popups.filterIsInstance(SettingsPopup::class.java).firstOrNull()

    val profilePopup: ProfilePopup?
        get() = popups.filterIsInstance(ProfilePopup::class.java).firstOrNull()

    val parentalReviewPopup: ParentalReviewPopup?
        get() = popups.filterIsInstance(ParentalReviewPopup::class.java).firstOrNull()

    private val childSelectorPopup: ChildSelectorPopup?
        get() = popups.filterIsInstance(ChildSelectorPopup::class.java).firstOrNull()

    /**
     * Open popups in the order they were shown, so the most recent is last; entries are added only
     * by willShowPopup and removed by didDismissPopup.
     */
    private val popups: MutableList<BasePopup<*>> = mutableListOf()

    val isTablet: Boolean
        get() = isSystemTablet

    /**
     * Prefers the size reported by the home fragment and falls back to SystemDisplaySize() when no
     * fragment is set or its weak reference was cleared.
     */
    val screenSize: Point
        get() = this.homeFragment?.get()?.screenSize() ?: SystemDisplaySize()

    /**
     * Reads from activity, so it throws UninitializedPropertyAccessException if setActivity has
     * not run yet.
     */
    val notchHeight: Int
        get() = activity.getNotchHeight()

    val apiNotReachablePopup: ApiNotReachablePopup?
        get() = popups.filterIsInstance(ApiNotReachablePopup::class.java).firstOrNull()

    /**
     * Playback counts as presented while any ModulePopup is in the stack, whether or not it is on
     * top.
     */
    val isUnityModulePlaybackPresented: Boolean
        get() = this.modulePopup != null

    /**
     * True while a module plays or an avatar popup shows the Unity view.
     */
    val isUnityPresented: Boolean
        get() = this.modulePopup != null || popups.any { it is AvatarPopup }

    /**
     * The status bar stays hidden while a module or moments popup is anywhere in the stack.
     */
    val shouldHideStatusBar: Boolean
        get() = modulePopup != null || momentsPopup != null

    /**
     * Skips DebugViewerPopup, so this is null when the stack is empty or holds only the debug
     * viewer.
     */
    val topPopup: BasePopup<*>?
        get() = popups.lastOrNull {
            it !is DebugViewerPopup
        }

    /**
     * Context for every popup and dialog created here; set through setActivity, and any access
     * before that throws.
     */
    internal lateinit var activity: AppCompatActivity

    /**
     * Observers receive PopupWillOpen from willShowPopup before the popup joins the stack.
     */
    var notifier = Notifier<NavigationManagerNotification>()

    /**
     * Fragment references are weak so this singleton does not keep fragments alive; callers must
     * handle get() returning null.
     */
    var onboardingFragment: WeakReference<OnboardingFragment>? = null
    var homeFragment: WeakReference<HomeFragment>? = null
    var watchFragment: WeakReference<WatchFragment>? = null
    /**
     * Created only for a MainActivity; setting another activity type keeps whatever manager was
     * there before.
     */
    var unityManager: UnityManager? = null

    /**
     * Must be called before any present* method, since they all pass activity to the popup
     * constructors.
     */
    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
        if (activity is MainActivity) {
            this.unityManager = UnityManager(activity)
        }
    }

    /**
     * Does nothing when there is no home fragment or it has been collected.
     */
    fun scrollToTab(index: Int) {
        this.homeFragment?.get()?.scrollToTab(index)
    }

    /**
     * When remote config turns gating off, successCallback runs synchronously before this returns;
     * otherwise it runs only if the gate succeeds.
     */
    fun presentParentGatingIfNeeded(successCallback: () -> Unit) {
        if (!RemoteConfigUtil.getEnableParentGating()) {
            successCallback.invoke()
        } else {
            this.presentParentGating(successCallback)
        }
    }

    /**
     * If a gate is already open, this call returns without invoking successCallback, so the
     * pending action is dropped rather than queued.
     */
    fun presentParentGating(successCallback: () -> Unit) {
        if (this.parentGatingPopup != null) {
            return;
        }
        ParentGatingPopup(this.activity).showPopup(successCallback)
    }

    /**
     * Guards against stacking a second child selector over one that is already open.
     */
    fun presentChildSelector() {
        if (childSelectorPopup != null) {
            return;
        }
        ChildSelectorPopup(this.activity).showPopup()
    }

    /**
     * PresentSettingsAction is passed as the success callback, so it runs only after the gate
     * passes or immediately when gating is off.
     */
    fun presentSettings() {
        this.presentParentGatingIfNeeded(PresentSettingsAction)
    }

    fun presentSubscription(fromRegistration: Boolean = false, entryPoint: EntryPoint? = null) {
        SubscriptionPopup(this.activity).showPopup(fromRegistration)
    }

    fun presentLogin() {
        LoginPopup(this.activity).showPopup()
    }

    fun presentSignupPopup(entryPoint: EntryPoint?, entryPointMeta: EntryPointMeta? = null) {
        SignUpPopup(this.activity).showPopup(entryPoint, entryPointMeta)
    }

    fun presentForgotPassword() {
        ForgotPasswordPopup(this.activity).showPopup()
    }

    fun presentEditProfile() {
        EditUserInfoPopup(this.activity).showAccountOwnerProfilePopup()
    }

    fun presentAddChild() {
        EditUserInfoPopup(this.activity).showAddChildPopup()
    }

    fun presentAddChildren() {
        AddChildPopup(this.activity).showPopup()
    }

    /**
     * The delegate is set on the popup before showPopup, so it is in place for any callback raised
     * during showing.
     */
    fun presentEditNicknamePopup(child: Child?, delegate: WeakReference<EditNicknamePopupDelegate>) {
        EditNicknamePopup(this.activity, child).apply { this.delegate = delegate }.showPopup()
    }

    fun presentAvatarSelector(editUserInfoPopup: EditUserInfoPopup) {
        CharactersPopup(this.activity).showPopup(editUserInfoPopup)
    }

    fun presentPromotionalUsePopup() {
        PromotionalUsePopup(this.activity).showPopup()
    }

    fun presentSeeAll(section: Section) {
        ModulesPopup(activity).showPopup(section)
    }

    fun presentOfflineContent(entryPoint: EntryPoint) {
        OfflineContentPopup(activity).showPopup(entryPoint)
    }

    fun presentEditChild(child: Child) {
        EditChildPopup(this.activity, child).showPopup()
    }

    /**
     * lastOrNull with a predicate searches the whole stack, so an AccountInfoPopup anywhere blocks
     * another one, not only one on top.
     */
    fun presentAccountInfo() {
        if (popups.lastOrNull { it is AccountInfoPopup } != null) {
            return
        }
        AccountInfoPopup(this.activity).showPopup()
    }

    fun presentModules(item: Item, entryPoint: EntryPoint? = null, entryPointMeta: EntryPointMeta? = null) {
        ModulesPopup(activity).showPopup(item, entryPoint, entryPointMeta)
    }

    fun presentProgram(item: Item, entryPoint: EntryPoint) {
        ProgramsPopup(activity).showPopup(item, entryPoint)
    }

    /**
     * Overload for callers that already hold the sections list and need to open a program by id
     * instead of by Item.
     */
    fun presentProgram(sections: List<Section>, programId: String, entryPoint: EntryPoint) {
        ProgramsPopup(activity).showPopup(sections, programId, entryPoint)
    }

    fun presentNoInternetToast() {
        NoInternetConnectionPopup(activity).showPopup()
    }

    /**
     * The popup is shown from a coroutine on mainScope, so it may appear after this method
     * returns; the duplicate check runs before the launch.
     */
    fun presentApiNotReachablePopup() {
        if (this.apiNotReachablePopup != null) {
            return
        }
        mainScope.launch { showApiNotReachablePopup() }
    }

    fun presentMomentSavedToast(mediaType: MomentMediaType?) {
        ToastPopup(this.activity).showMomentSavedPopup(mediaType)
    }

    fun presentAvatarSavedToast(file: File) {
        ToastPopup(this.activity).showAvatarSavedPopup(file)
    }

    fun presentEmailVerificationSentToast() {
        ToastPopup(this.activity).showVerificationEmailSentToastPopup()
    }

    /**
     * Uses the application context for the clipboard service, so it does not depend on activity; a
     * failure to set the clip is only logged, and the toast is shown either way.
     */
    fun presentLinkCopiedToast(linkToShare: String, toastImageUrl: String?, text: String? = null) {
        val clipboard =
            OkPlayApplication.applicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("text", linkToShare)
        try {
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            Timber.e(e)
        }
        ToastPopup(this.activity).showLinkCopiedToastPopup(toastImageUrl, text)
    }

    /**
     * Blocks a second terms/privacy popup when one is anywhere in the stack.
     */
    fun presentTermsOfUsePrivacyPolicyPopup() {
        if (popups.lastOrNull { it is TermsOfUsePrivacyPolicyPopup } != null) {
            return;
        }
        TermsOfUsePrivacyPolicyPopup(this.activity).showPopup()
    }

    fun presentFlagPopup(moment: Moment) {
        FlagPopup(this.activity, moment).showPopup()
    }

    fun presentWebView(url: String?, title: String? = null) {
        WebPopup(this.activity).showPopup(url, title)
    }

    fun presentWebView(item: Item, featured: Boolean = false) {
        WebPopup(this.activity).showPopup(item, featured)
    }

    /**
     * With fullscreen, the video player is opened after the detail popup so it is pushed on top;
     * it only appears if the item has a trailer URL and the device is online.
     */
    fun presentModuleDetail(
        item: Item,
        entryPoint: EntryPoint,
        entryPointMeta: EntryPointMeta? = null,
        fullscreen: Boolean = false
    ) {
        ModuleDetailPopup(this.activity).showPopup(item, entryPoint, entryPointMeta)
        if (fullscreen) {
            presentVideoPlayerPopup(item)
        }
    }

    /**
     * Resolves the module by id through getModule and then runs PresentModuleDetailAction with the
     * Item; when a network fetch is needed the detail opens later, asynchronously.
     */
    fun presentModuleDetail(
        moduleId: String,
        entryPoint: EntryPoint,
        entryPointMeta: EntryPointMeta? = null,
        fullscreen: Boolean = false
    ) {
        try {
            this.getModule(moduleId, PresentModuleDetailAction(entryPoint, entryPointMeta, fullscreen))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun presentPermissionPrepromptPopup(permissions: List<Permission>) {
        PermissionPrepromptPopup(this.activity, permissions).showPopup()
    }

    /**
     * Leaves early when there is no session or no shared preferences. Example: camera granted and
     * microphone denied makes microphoneAllDenied true, so the popup opens and the flag is set to
     * false so it will not open again.
     */
    fun presentOnboardingPermissionPopupIfNeeded() {
        val shouldShowOnboardingPermission =
            UserSessionManager.userSession?.sharedUserPreferences?.shouldShowOnboardingPermission
                ?: return
        val cameraAllDenied = !Permission.Camera.hasPermission
        val microphoneAllDenied = !Permission.Microphone.hasPermission
        // Shown once, when either the camera or the microphone permission is still missing
        if (!shouldShowOnboardingPermission || (!cameraAllDenied && !microphoneAllDenied)) {
            return
        }
        OnboardingPermissionPopup(this.activity).showPopup()
        UserSessionManager.userSession?.sharedUserPreferences?.shouldShowOnboardingPermission = false
    }

    /**
     * confirmationMessage is a string resource id; the title, buttons and banner are the fixed
     * leave-confirmation resources, and callback receives the button result from
     * ConfirmationPopup.
     */
    fun presentConfirmationPopup(confirmationMessage: Int, callback: (Int) -> Unit) {
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(R.string.popup_confirmation_leave_title),
            description = ResourceUtil.getFormattedString(confirmationMessage),
            yesText = ResourceUtil.getString(R.string.popup_confirmation_leave_yes),
            noText = ResourceUtil.getString(R.string.popup_confirmation_leave_no),
            bannerId = R.drawable.banner_destructive_exit,
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Picks the DestructiveExitDialog entry, GAME for games and VIDEO otherwise, and copies its
     * resources into a ConfirmationPopup.
     */
    fun presentDestructiveExitDialog(isGame: Boolean = false, callback: (Int) -> Unit) {
        val dialog = if (isGame) {
            DestructiveExitDialog.GAME
        } else {
            DestructiveExitDialog.VIDEO
        }
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(dialog.title),
            description = ResourceUtil.getFormattedString(dialog.description),
            yesText = ResourceUtil.getString(dialog.yesText),
            noText = ResourceUtil.getString(dialog.noText),
            bannerId = dialog.bannerId,
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Has no description and shows the avatar of the selected child, which is null when there is
     * no session or no selected child.
     */
    fun presentLogoutPopup(callback: (Int) -> Unit) {
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(R.string.logout_title),
            description = null,
            yesText = ResourceUtil.getString(R.string.logout_negative),
            noText = ResourceUtil.getString(R.string.cancel),
            bannerId = R.drawable.ok_play_confirm_dialog_bg,
            avatarImageUrl = UserSessionManager.userSession?.selectedChild?.avatarUrl,
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Same layout as the leave confirmation but with the save-avatar title, save/discard buttons
     * and the save-avatar header banner.
     */
    fun presentAvatarSaveConfirmationPopup(confirmationMessage: Int, callback: (Int) -> Unit) {
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(R.string.popup_avatar_save_title),
            description = ResourceUtil.getFormattedString(confirmationMessage),
            yesText = ResourceUtil.getString(R.string.save_changes_popup_positive),
            noText = ResourceUtil.getString(R.string.save_changes_popup_negative),
            bannerId = R.drawable.ok_play_save_avatar_header,
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Returns without showing anything, and without calling callback, when any ConfirmationPopup
     * is already in the stack.
     */
    fun presentRestoreAccountPopup(
        avatarImageUrl: String?,
        callback: (Int) -> Unit
    ) {
        if (popups.lastOrNull { it is ConfirmationPopup } != null) {
            return
        }
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(R.string.restore_account_popup_title),
            description = ResourceUtil.getFormattedString(R.string.restore_account_popup_subtitle),
            yesText = ResourceUtil.getString(R.string.restore_account),
            noText = ResourceUtil.getString(R.string.dont_restore_account),
            bannerId = R.drawable.ok_play_confirm_dialog_bg,
            avatarImageUrl = avatarImageUrl,
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Shares the restore-account guard: an open ConfirmationPopup of any kind blocks this one; no
     * banner is passed, so ConfirmationPopup's default applies.
     */
    fun presentExistingAccountPopup(callback: (Int) -> Unit) {
        if (popups.lastOrNull { it is ConfirmationPopup } != null) {
            return
        }
        val popup = ConfirmationPopup(this.activity)
        popup.configure(
            title = ResourceUtil.getFormattedString(R.string.existing_subscription_popup_title),
            description = ResourceUtil.getFormattedString(R.string.existing_subscription_popup_subtitle),
            yesText = ResourceUtil.getString(R.string.restore_account),
            noText = ResourceUtil.getString(R.string.ok),
            callback = callback
        )
        popup.showPopup()
    }

    /**
     * Opens the avatar popup in profile mode, so it is subject to the same online check as
     * presentAvatarPopup.
     */
    fun presentUserProfilePopup(child: Child) {
        this.presentAvatarPopup(child, AvatarMode.avatarProfile)
    }

    /**
     * Resolves the module by id and then runs PlayModuleAction; failures are only logged, and then
     * no module starts.
     */
    fun playModule(moduleId: String, entryPoint: EntryPoint, entryPointMeta: EntryPointMeta? = null) {
        try {
            this.getModule(moduleId, PlayModuleAction(entryPoint, entryPointMeta))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Skips the lookup and opens ModulePopup directly, for callers that already have the play
     * info.
     */
    fun playModule(modulePlayInfo: ModulePlayInfo) {
        ModulePopup(this.activity).show(modulePlayInfo)
    }

    /**
     * When offline, a no-internet toast is shown instead, and the avatar popup is not opened.
     */
    fun presentAvatarPopup(
        child: Child? = null,
        avatarMode: AvatarMode,
        category: String? = null,
        fromAvatarTab: Boolean = false
    ) {
        if (!ConnectivityChecker.isOnline()) {
            this.presentNoInternetToast()
            return
        }
        AvatarPopup(this.activity, child, avatarMode, category, fromAvatarTab).showPopup()
    }

    fun presentAvatarNamePopup() {
        if (!ConnectivityChecker.isOnline()) {
            this.presentNoInternetToast()
            return
        }
        AvatarNicknamePopup(this.activity).showPopup()
    }

    /**
     * Always targets the TreasureHunt automation module, resolved by that module's id before
     * PlayAutomationItemAction runs.
     */
    fun playAutomationItem() {
        try {
            val item = AutomationDownloadItem(AutomationModule.TreasureHunt)
            this.getModule(item.automationModule.moduleId, PlayAutomationItemAction(item))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun presentMomentsPopup(dataSource: MomentsDataSource) {
        MomentsPopup(this.activity, dataSource).showPopup()
    }

    /**
     * Wraps a single moment id in a Moment-type data source; sharedMoment is passed through to
     * that data source.
     */
    fun presentMomentPopup(momentId: String, sharedMoment: Boolean = false) {
        MomentsPopup(
            this.activity, MomentsDataSource(
                type = MomentsDataSourceType.Moment,
                momentId = momentId,
                sharedMoment = sharedMoment
            )
        ).showPopup()
    }

    /**
     * Same as presentMomentPopup, but uses a Video-type data source keyed by videoId.
     */
    fun presentVideosPopup(videoId: String) {
        MomentsPopup(
            this.activity, MomentsDataSource(
                type = MomentsDataSourceType.Video,
                videoId = videoId
            )
        ).showPopup()
    }

    fun presentVideoPlayerPopup(module: Item) {
        // Returns silently, with no toast even offline, when the item has no trailer URL.
        module.trailerUrl ?: return
        if (ConnectivityChecker.isOnline()) {
            VideoPlayerPopup(this.activity, module).showPopup()
        } else {
            presentNoInternetToast()
        }
    }

    fun presentRewardPromptPopup(section: Section) {
        // Only the earliest RewardPromptPopup in the stack is checked, and it blocks a new one
        // only when its isVisible is true.
        val rewardPromptPopup = popups.firstOrNull { it is RewardPromptPopup } as? RewardPromptPopup
        if (rewardPromptPopup?.isVisible == true) {
            return
        }
        RewardPromptPopup(activity, section).showPopup()
    }

    fun presentRewardPopup() {
        RewardPopup(activity).showPopup()
    }

    /**
     * Compares against the very last entry, including DebugViewerPopup, so every other popup
     * reports false while the debug viewer is on top.
     */
    fun isVisible(popup: BasePopup<*>): Boolean {
        return popups.lastOrNull() == popup
    }

    /**
     * Notifies before pushing, so observers handling PopupWillOpen still see the stack without the
     * new popup.
     */
    fun willShowPopup(popup: BasePopup<*>) {
        notifier.notify(NavigationManagerNotification(NavigationManagerStatus.PopupWillOpen, popup))
        popups.add(popup)
    }

    /**
     * Removes the first equal entry; a popup that is not in the stack leaves it unchanged.
     */
    fun didDismissPopup(popup: Any) {
        popups.remove(popup)
    }

    /**
     * Returns false, leaving everything open, while an ApiNotReachablePopup is anywhere in the
     * stack; otherwise it hides the top non-debug popup and returns true, and false when there is
     * none.
     */
    fun dismissTopPopup(): Boolean {
        val apiNotReachablePopupPresented = apiNotReachablePopup
        if (apiNotReachablePopupPresented != null) {
            return false
        }
        val popup = popups.lastOrNull {
            it !is DebugViewerPopup
        } ?: return false
        popup.hidePopup()
        return true
    }

    fun dismissAllPopups() {
        // Iterates over a copy so the stack can change while each popup is hidden; the debug
        // viewer is skipped and stays open.
        val toDismiss = popups.toMutableList()
        toDismiss.forEach {
            if (it is DebugViewerPopup) {
                return@forEach
            } else {
                it.hidePopup()
            }
        }
    }

    /**
     * Zero-based position among non-debug popups, or -1 if absent; for example, [LoginPopup,
     * DebugViewerPopup, SettingsPopup] gives SettingsPopup level 1.
     */
    fun level(popup: BasePopup<*>): Int {
        return popups.filter {
            it !is DebugViewerPopup
        }.indexOfFirst { it == popup }
    }

    val isPopupPresented: Boolean
        get() = popupCount > 0

    /**
     * actionCallback receives the tapped item's index for a list, or BUTTON_POSITIVE or
     * BUTTON_NEGATIVE for buttons; this resource-id overload reports nothing when the dialog is
     * dismissed otherwise.
     */
    fun showDialog(
        @StringRes titleId: Int? = null,
        @StringRes messageId: Int? = null,
        @StringRes positiveButtonId: Int? = null,
        @StringRes negativeButtonId: Int? = null,
        items: List<String>? = null,
        customView: View? = null,
        actionCallback: ((Int) -> Unit)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(this.activity)
        titleId?.let {
            builder.setTitle(titleId)
        }
        messageId?.let {
            builder.setMessage(it)
        }
        customView?.let {
            builder.setView(it)
        }
        items?.let {
            // List taps dismiss the dialog explicitly before the index is passed on.
            builder.setItems(it.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                actionCallback?.invoke(which)
            }
        }
        positiveButtonId?.let {
            builder.setPositiveButton(it) { _, _ ->
                actionCallback?.invoke(BUTTON_POSITIVE)
            }
        }
        negativeButtonId?.let {
            builder.setNegativeButton(it) { _, _ ->
                actionCallback?.invoke(BUTTON_NEGATIVE)
            }
        }
        return builder.create().apply {
            show()
        }
    }

    /**
     * Unlike the resource-id overload, this version also reports BUTTON_NEUTRAL whenever the
     * dialog closes, so a button or item tap is followed by a second call with BUTTON_NEUTRAL.
     */
    fun showDialog(
        title: String? = null,
        message: String? = null,
        positiveButton: String? = null,
        negativeButton: String? = null,
        items: List<String>? = null,
        customView: View? = null,
        actionCallback: ((Int) -> Unit)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(this.activity)
        title?.let {
            builder.setTitle(title)
        }
        message?.let {
            builder.setMessage(it)
        }
        customView?.let {
            builder.setView(it)
        }
        items?.let {
            builder.setItems(it.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                actionCallback?.invoke(which)
            }
        }
        positiveButton?.let {
            builder.setPositiveButton(it) { _, _ ->
                actionCallback?.invoke(BUTTON_POSITIVE)
            }
        }
        negativeButton?.let {
            builder.setNegativeButton(it) { _, _ ->
                actionCallback?.invoke(BUTTON_NEGATIVE)
            }
        }
        // Fires on every dismissal, including back presses and outside taps, which get only this
        // BUTTON_NEUTRAL call.
        builder.setOnDismissListener {
            actionCallback?.invoke(BUTTON_NEUTRAL)
        }
        return builder.create().apply {
            show()
        }
    }

    fun showDatePicker(date: Date?, handler: (date: Date) -> Unit) {
        // The picker's month is zero-based like Calendar, so month 0 means January and it is
        // passed to Calendar.set unchanged.
        val newFragment = DatePickerFragment(date, { _: DatePicker, year: Int, month: Int, day: Int ->
            val calendar = Calendar.getInstance()
            // set(year, month, day) keeps the time of day from getInstance(), so the Date carries
            // the current clock time on the chosen day.
            calendar.set(year, month, day)
            val date = calendar.time
            handler(date)
        })
        // Shown through the activity's supportFragmentManager under the tag "DatePicker".
        newFragment.show(this.activity.supportFragmentManager, "DatePicker")
    }

    fun presentDebugTweaks() {
        DebugTweaksPopup(this.activity).showPopup()
    }

    fun toggleDebugViewer() {
        // Comparing with true treats a null tweak value as off, which dismisses the viewer.
        if (DebugTweaks.ShowDebugViewer.tweak.getBoolValue() == true) {
            this.presentDebugViewer()
        } else {
            this.dismissDebugViewer()
        }
    }

    /**
     * Internal builds only, and never more than one viewer from this method; the viewer is
     * excluded from most stack queries.
     */
    fun presentDebugViewer() {
        if (!IS_INTERNAL_BUILD) {
            return
        }
        if (popups.lastOrNull { it is DebugViewerPopup } != null) {
            return
        }
        DebugViewerPopup(this.activity).showPopup()
    }

    /**
     * Hides the earliest DebugViewerPopup; it does nothing when none is open.
     */
    private fun dismissDebugViewer() {
        popups.firstOrNull { it is DebugViewerPopup }?.hidePopup()
    }

    /**
     * Finishes the current activity only; the popup stack and fragment references stay unchanged.
     */
    fun exitActivity(resetMixpanel: Boolean = false) {
        activity.finish()
    }

    /**
     * Serves from the documents cache when it has the module, invoking callback synchronously.
     * Otherwise it fetches EndPoint.Module with moduleId as the URL argument, and ModuleResponseCallback
     * delivers the result. Exceptions are only logged, and the callback is then never invoked.
     */
    private fun getModule(moduleId: String, callback: (Item) -> Unit) {
        try {
            // With no session, module is null, and the request path below is taken.
            val module = UserSessionManager.userSession?.documentsCache?.getModule(moduleId)
            if (module != null) {
                callback(module)
            } else {
                val method = EndPoint.Module
                // moduleId is the only URL argument that EndPoint.Module uses to build its
                // address.
                val urlListArgument = listOf(moduleId)
                try {
                    val request = Request.Builder()
                        .method(
                            method.method.name,
                            method.requestBody(null)
                        )
                        .url(method.url(urlListArgument, null))
                        .build()
                    // The call is enqueued through the Firebase Performance wrapper, which records
                    // network metrics; ModuleResponseCallback then hands the parsed module to
                    // callback.
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), ModuleResponseCallback(callback))
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Tabs are reset only when remote config enables it and the home fragment is still alive.
     */
    fun onLowMemory() {
        if (RemoteConfigUtil.getResetTabsOnLowMemory()) {
            homeFragment?.get()?.resetTabs()
        }
    }

    /**
     * Tries APP_STORE_LINK first and, if no activity can handle it, opens APP_STORE_LINK_FALLBACK
     * instead.
     */
    fun openPlayStore() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, APP_STORE_LINK
            )
            this.activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                APP_STORE_LINK_FALLBACK
            )
            this.activity.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * fullscreen adds a query flag only to the built fallback link; an item's own shareUrl is used
     * unchanged.
     */
    fun createModuleShareIntent(item: Item, fullScreen: Boolean = false) {
        val fullScreenParams = if (fullScreen) "?fullscreen=true" else ""
        if (UserSessionManager.isAllowedToShare) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, replacing its
            // extra with the latest item each time. Mutable, so the chooser can add the chosen app.
            val broadcastIntent = PendingIntent.getBroadcast(
                this.activity.baseContext,
                0,
                Intent(
                    this.activity.baseContext, SendBroadcastReceiver::class.java
                )
                    .apply {
                        putExtra("SharedActivity", Gson().toJson(item))
                    },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            this.openShareIntent(
                item.shareUrl ?: "https://share-host.example/module/${item.key}${fullScreenParams}",
                ResourceUtil.getString(R.string.share_module_with_friends, item.title ?: ""),
                broadcastIntent.intentSender
            )
        } else {
            // When sharing is not allowed, the link is copied with a toast instead; the toast
            // image prefers the square thumbnail and falls back to thumbnail.
            val shareLink = item.shareUrl ?: "https://share-host.example/module/${item.key}${fullScreenParams}"
            this.presentLinkCopiedToast(shareLink, item.thumbnailUrls?.square ?: item.thumbnail)
        }
    }

    /**
     * Delegates to the activity's shareHelper extension; sender is passed through for a
     * chosen-target callback and may be null.
     */
    fun openShareIntent(url: String, title: String, sender: IntentSender? = null) {
        this.activity.shareHelper(url, title, sender)
    }

    /**
     * Same as openShareIntent, but shares a file through fileShareHelper.
     */
    fun openFileShareIntent(file: File, title: String, sender: IntentSender? = null) {
        this.activity.fileShareHelper(file, title, sender)
    }

    /**
     * Only ActivityNotFoundException is caught and logged, which happens when no app on the device
     * can open the URL.
     */
    fun openLinkInBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            this.activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Timber.e(anfe)
        }
    }

    /**
     * Navigates from home to onboarding only when the home fragment is still referenced, then
     * closes all non-debug popups in either case.
     */
    fun logout() {
        this.homeFragment?.get()?.let {
            NavigationManager.homeFragment?.get()?.navigateSafe(HomeFragmentDirections.actionHomeFragmentToOnboardingFragment())
        }
        dismissAllPopups()
    }

    /**
     * Reloads home when the home fragment is resumed, otherwise moves from a resumed onboarding
     * fragment to home; when neither is resumed, only the popups are closed.
     */
    fun switchAccount() {
        val homeFragment = this.homeFragment?.get()
        if (homeFragment?.isResumed == true) {
            NavigationManager.homeFragment?.get()?.navigateSafe(HomeFragmentDirections.actionHomeFragmentToHomeFragment())
        } else {
            val onboardingFragment = this.onboardingFragment?.get()
            if (onboardingFragment?.isResumed == true) {
                this.onboardingFragment?.get()?.navigateSafe(
                    OnboardingFragmentDirections.actionOnboardingFragmentToHomeFragment()
                )
            }
        }
        dismissAllPopups()
    }

    /**
     * API 26 and up use the documented settings action and package extra; older versions use the
     * string action with package-name and uid extras.
     */
    fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        activity.startActivity(intent)
    }

    fun deleteProfile() {
        // Available in internal builds only; the result is handled by DeleteProfileResponseCallback.
        if (!IS_INTERNAL_BUILD) {
            return
        }
        try {
            // DeleteProfile takes no URL arguments and no request body input; build errors are
            // logged and no request is sent.
            val deleteProfileEndpoint = EndPoint.DeleteProfile
            val request = Request.Builder()
                .method(
                    deleteProfileEndpoint.method.name,
                    deleteProfileEndpoint.requestBody(null)
                )
                .url(deleteProfileEndpoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), DeleteProfileResponseCallback())
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * networkErrorBlock runs in a mainScope coroutine, so it runs after this method returns.
     */
    fun networkError() {
        Timber.d(" *networkError* called request response error ")
        mainScope.launch { networkErrorBlock() }
    }

    /**
     * Each entry maps an exit kind to its title, description, two button labels and banner;
     * presentDestructiveExitDialog passes the yesText and noText fields as the popup's yes and no
     * labels.
     */
    enum class DestructiveExitDialog(
        val title: Int,
        val description: Int,
        val yesText: Int,
        val noText: Int,
        val bannerId: Int = R.drawable.banner_preview_exit
    ) {
        VIDEO(
            R.string.popup_preview_exit_title,
            R.string.popup_preview_exit_description,
            R.string.popup_preview_exit_negative,
            R.string.popup_preview_exit_footer,
            R.drawable.banner_preview_exit
        ),
        GAME(
            R.string.popup_game_exit_title,
            R.string.popup_game_exit_description,
            R.string.popup_game_exit_positive,
            R.string.popup_game_exit_negative,
            R.drawable.banner_game_exit
        )
    }
}
