/*
 * Hosts the shared Unity avatar player inside a popup in one of three modes: editing the avatar,
 * showing the user's videos, or showing another child's profile. Construction sets up the header,
 * the bottom-sheet moments panel and click handlers, and registers for navigation and Unity
 * notifications. didShowPopup then either loads the avatar straight away, or, for the profile
 * mode, fetches the profile feed, whose avatar metadata later drives the avatar load and whose
 * first section seeds the moments grid. Unity commands, data-source updates and popup open/close
 * events all arrive through handleNotification. hidePopup removes this popup from every notifier
 * it joined.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.DiscoverProfile
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.PopupAvatarBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.home.updateTokenBalance
import com.selnevel.okplay.ui.home.tabs.moments.MomentGridAdapter
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceNotification
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceStatus
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionNotificationKey
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.SystemDisplaySize
import com.selnevel.okplay.views.LockableBottomSheetBehavior

import java.io.IOException

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

/*
The AvatarPopup presents the Unity Avatar editor/player so the user can modify/interact with their Avatar.
It can also present the detailed Profile page for users.
*/
class AvatarPopup(
    private val activity: AppCompatActivity,
    private val child: Child? = null,
    private val avatarMode: AvatarMode,
    private val category: String? = null,
    private val fromAvatarTab: Boolean = false
) : BasePopup<PopupAvatarBinding>(activity), NotificationListener {

    /**
     * Replaced wholesale in applyProfile once a profile arrives; the one built in init holds no
     * fetched data.
     */
    private var dataSource: MomentsDataSource
    /**
     * The moments panel's sheet behaviour; its peek height is set in setMomentsViewPadding and
     * raised in updateProfileImage.
     */
    private var bottomSheetBehavior2: LockableBottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Avatar metadata from the fetched profile, passed to loadAvatar; stays null until a profile
     * carrying avatar metadata is applied.
     */
    private var metaData: String? = null

    init {
        dataSource = MomentsDataSource(MomentsDataSourceType.Profile)
        // When opened from the avatar tab the player is already running, so no loading spinner is
        // shown.
        toggleUnityLoadingView(!fromAvatarTab)

        // Profile mode shows the child's name in the header and hides the token balance and reward
        // button, since that balance belongs to the session user.
        if (avatarMode == AvatarMode.avatarProfile) {
            binding?.childNickname?.setVisible(true)
            binding?.childNickname?.text = child?.name
            binding?.rewardImageView?.setVisible(false)
            binding?.tokenBalance?.setVisible(false)
        }
        if (fromAvatarTab) {
            // Re-attaches the existing Unity player to this popup's frame instead of waiting for a
            // fresh load.
            NavigationManager.unityManager?.attachUnityPlayer(binding?.unityFrame)
            binding?.unityFrame?.setVisible(true)
        }
        setUpHeaderPadding()
        setMomentsViewPadding()
        setEmptyMomentsClickHandler()
        setUpHeaderClickHandlers()

        // Listeners added here are removed in hidePopup; until then every navigation and Unity
        // notification reaches handleNotification.
        NavigationManager.notifier.addListener(this)
        NavigationManager.unityManager?.notifier?.addListener(this)
    }

    override val popup: ConstraintLayout? get() = binding?.popup

    /**
     * The header adds the notch height itself in setUpHeaderPadding.
     */
    override val addNotchPadding: Boolean = false

    override val popupBg: View? get() = binding?.popupBg

    /**
     * Skips the open animation when coming from the avatar tab, where the player is already on
     * screen.
     */
    override val animate: Boolean get() {
        return !fromAvatarTab
    }

    override fun didShowPopup() {
        super.didShowPopup()
        // In profile mode this adds nothing, so the session's reward updates never reach this
        // popup.
        setUserSessionListener()
        // Profile mode defers loading until applyProfile has the child's avatar metadata.
        if (avatarMode != AvatarMode.avatarProfile) { loadAvatar() }
        when (avatarMode) {
            AvatarMode.avatarEdit -> {
                binding?.undoAvatarChangeBtn?.setVisible(true)
                binding?.randomizeAvatarBtn?.setVisible(true)
                binding?.childNickname?.setVisible(true)
                binding?.childNickname?.text = ResourceUtil.getString(R.string.shop)
                setUpEditButtonClicks()
                // Records that the selected child has opened the avatar editor.
                UserSessionManager.userSession?.selectedChild?.viewedEditAvatar = true
            }
            AvatarMode.avatarVideos, AvatarMode.avatarProfile -> {
                binding?.profileMomentsContainer?.setVisible(true)
                // Edit mode never fetches moments; only these two modes load the profile feed.
                setConnectivityChangeListener()
                binding?.createVideoTooltipBubble?.root?.setVisible(!Tooltip.ProfileCreateVideo.completed)
                binding?.createVideoTooltipBubble?.activationMsgBubbleSection?.setPadding(0,0,0,0)
                binding?.createVideoTooltipBubble?.activationMsgTitle?.text = ResourceUtil.getString(R.string.create_a_video_tooltip_title)
                binding?.createVideoTooltipBubble?.activationDownArrow?.setVisible(false)
                binding?.createVideoTooltipBubble?.activationLeftArrow?.setVisible(true)
            }
            else -> { Timber.e("Invalid avatar mode") }
        }
    }

    private fun setMomentsViewPadding() {
        // Requires momentsView to exist and to use a LockableBottomSheetBehavior; otherwise the !!
        // or the cast throws during init.
        bottomSheetBehavior2 = BottomSheetBehavior.from(binding?.momentsView!!)
                as LockableBottomSheetBehavior<ConstraintLayout>
        // Peek height is 51% of SystemDisplaySize().y plus the notch height plus 24 px; e.g. y =
        // 2000 and notch 80 give 1020 + 80 + 24 = 1124.
        bottomSheetBehavior2?.peekHeight = (SystemDisplaySize().y * 0.510 ).roundToInt() + activity.getNotchHeight() + 24
        bottomSheetBehavior2?.isSwipeEnabled = true
    }

    private fun setUpHeaderPadding() {
        // Runs once: after the first layout pass it pads the header below the notch (notch + 12dp
        // on top, 16dp below) and then removes itself.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding?.headerSection?.setPadding(0, activity.getNotchHeight() + 12.dpToPx(), 0, 16.dpToPx())
            binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setUpEditButtonClicks() {
        // Both buttons only send actions to Unity; any visible change comes from the player.
        binding?.randomizeAvatarBtn?.setOnSingleClickListener {
            NavigationManager.unityManager?.sendAction(UnityAction.RandomizeAvatar)
        }
        binding?.undoAvatarChangeBtn?.setOnSingleClickListener {
            NavigationManager.unityManager?.sendAction(UnityAction.UndoAvatar)
        }
    }

    /**
     * If the player is still attached to this frame it is left as it is; a reload happens only
     * after another popup has taken the player.
     */
    private fun reloadAvatarIfNeeded() {
        if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) == true) {
            return
        }
        reloadAvatar()
    }

    private fun reloadAvatar() {
        // Shows the spinner, which handleCommand hides on moduleReady or avatarDidDownload.
        toggleUnityLoadingView(true)
        loadAvatar()
    }

    private fun loadAvatar() {
        // Passes the current metaData, so a reload after applyProfile shows the fetched avatar.
        NavigationManager.unityManager?.loadAvatar(
        avatarMode = avatarMode,
        presentingView = binding?.unityFrame,
        avatarMetadata = metaData,
        currentChild = child,
        animateAvatarTransition = fromAvatarTab,
        category = category
        )
    }

    override fun handleNotification(notification: Notification) {
        if (notification is MomentsDataSourceNotification) {
            when (notification.status) {
                // Both success and failure refresh the grid, which also hides the moments spinner
                // and shows the empty view if nothing loaded.
                MomentsDataSourceStatus.DidUpdateData,
                MomentsDataSourceStatus.RequestFailed -> { reloadMomentData() }
                else -> { }
            }
        }

        if (notification is UnityManagerNotification) {
            handleCommand(notification.command)
        }

        /*
        When a module or moments popup opens over this popup, show a screenshot of the
        Unity player as a placeholder, and reload the avatar once this popup is on top again.
        */
        if (notification is NavigationManagerNotification) {
            when (notification.status) {
                NavigationManagerStatus.PopupWillOpen  -> {
                    // Only acts when this popup is the top one, so popups stacked above this one
                    // do not trigger a screenshot.
                    if (NavigationManager.topPopup == this && (notification.popup is ModulePopup || notification.popup is MomentsPopup)) {
                        setPlaceholder()
                    }
                }
                NavigationManagerStatus.PopupDidClose -> {
                    // Checked after the close, so this runs when the popup above this one has just
                    // gone.
                    if (NavigationManager.topPopup == this) {
                        reloadAvatarIfNeeded()
                    }
                }
                else -> { }
            }
        }

        if (notification is UserSessionNotification) {
            when (notification.key) {
                // Profile mode never joins the session notifier, so these two cases fire only in
                // the other modes.
                ObserveKey.RewardFeedUpdated -> updateTokenBalance(notification)
                ObserveKey.ProfileTooltips -> {
                    binding?.createVideoTooltipBubble?.root?.setVisible(!Tooltip.ProfileCreateVideo.completed)
                }
                else -> { }
            }
        }
    }

    private fun reloadMomentData() {
        toggleMomentsLoadingView(false)
        // dataSource.isEmpty decides whether the grid or the empty view is visible.
        toggleEmptyMomentsView(dataSource.isEmpty)
        binding?.recyclerView?.reload()
    }

    private fun initializeProfileMomentGridView() {
        // Clear the old adapter before rebuilding the grid
        binding?.recyclerView?.adapter = null

        // Item View
        binding?.recyclerView?.apply {
            // e.g. with cellSpan 3 each moment takes one column and the footer fills a whole row
            // of three.
            val cellSpan = dataSource.watchCellSpan
            val recyclerView = this
            // The layout manager is set before the adapter so the grid knows its span count when
            // the first items bind.
            this.layoutManager = GridLayoutManager(context, cellSpan)
            adapter = MomentGridAdapter(dataSource)

            val lm = layoutManager as? GridLayoutManager
            lm?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Reads the view type through the adapter each time, so it follows whatever
                    // adapter is current.
                    return when (recyclerView.adapter?.getItemViewType(position)) {
                        (MomentGridAdapter.ViewType.FOOTER.ordinal) -> cellSpan
                        else -> 1
                    }
                }
            }
        }

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = binding?.recyclerView?.layoutManager as? GridLayoutManager
                layoutManager?.let { lm ->
                    val itemCount = lm.itemCount
                    // Asks for the next page once the last fully visible item is within the final
                    // two; e.g. with 20 items, position 18 or 19 triggers it, and only while
                    // hasNext is true.
                    if (lm.findLastCompletelyVisibleItemPosition() >= (itemCount - 2) && dataSource.hasNext) {
                        dataSource.fetchNextIfNeeded()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    private fun setConnectivityChangeListener() {
        try {
            // A one-time check: online fetches the feed, offline goes straight to the empty view
            // with no retry.
            if (ConnectivityChecker.isOnline()) {
                fetchMoments()
            } else {
                toggleEmptyMomentsView(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun toggleEmptyMomentsView(shouldShow: Boolean) {
        binding?.recyclerView?.setVisible(!shouldShow)
        binding?.profileEmptyMomentsView?.setVisible(shouldShow)
    }

    /**
     * Sets a screenshot of the Unity player as a placeholder
     * before a Module popup opens over this one.
     */
    private fun setPlaceholder() {
        // Returns unless the debug tweak is exactly true, so a null value also skips the
        // placeholder.
        if (DebugTweaks.SetAvatarPopupPlaceholder.tweak.getBoolValue() != true) { return }

        avatarMode?.let {
            // In profile mode with no metadata yet, no avatar has been loaded, so there is nothing
            // to capture.
            if (metaData == null && avatarMode == AvatarMode.avatarProfile) { return@let }
            NavigationManager.unityManager?.takeScreenshot {
                // A null screenshot leaves the placeholder unchanged.
                it?.let {
                    binding?.placeholderView?.load(it)
                }
            }
        }
    }

    private fun setEmptyMomentsClickHandler() {
        binding?.emptyItemCardView?.setOnSingleClickListener {
            // Tapping the empty card counts as completing the create-video tooltip, which hides
            // the bubble on the next ProfileTooltips notification.
            Tooltip.ProfileCreateVideo.completed = true
            // Plays a random module if the cache supplies one; with none it falls back to the
            // Create tab.
            UserSessionManager.userSession?.documentsCache?.getRandomModule {
                it?.let {
                    NavigationManager.playModule(
                        modulePlayInfo = ModulePlayInfo(
                            item = it,
                            entryPoint = EventsManager.EntryPoint.Random
                        )
                    )
                } ?: run {
                    // Create Tab
                    NavigationManager.scrollToTab(HomeFragment.Tab.Create.index)
                }
            }
        }
    }

    private fun fetchMoments() {
        toggleMomentsLoadingView(true)
        // Falls back to "me" when no child was given, or when its id is null.
        val userId = child?.id ?: "me"
        // Every exit path below, success or failure, calls stopTrace and hands a result (or null)
        // to applyProfile.
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.ProfileLoad)
        val endPoint = EndPoint.ProfileFeed
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(listOf(userId), mutableMapOf("compact" to "true")))
                .build()
            // FirebasePerfOkHttpClient wraps the call for Firebase network monitoring; the
            // callbacks run off the main thread, so UI work goes through mainScope.
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The unreachable-API popup is shown only when the device is still online, so
                    // failures while offline just show the empty view.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    mainScope.launch { applyProfile(null) }
                    PerformanceMetricsUtil.stopTrace(
                        type = PerformanceMetricsUtil.TraceType.ProfileLoad,
                        traceParam = TraceParam(null, null, null, null, null, false))
                }
                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early return@use.
                    response.use {
                        if (!response.isSuccessful) {
                            // Only parses the server's error message; the result is not used here.
                            OKApi.parseErrorMessage(response)
                            mainScope.launch { applyProfile(null) }
                            PerformanceMetricsUtil.stopTrace(
                                type = PerformanceMetricsUtil.TraceType.ProfileLoad,
                                traceParam = TraceParam(null, null, null,null, null, false))
                            return@use
                        }
                        val body = response.body
                        if (body == null) {
                            mainScope.launch { applyProfile(null) }
                            PerformanceMetricsUtil.stopTrace(
                                type = PerformanceMetricsUtil.TraceType.ProfileLoad,
                                traceParam = TraceParam(null, null, null, null, null, false))
                        } else {
                            // A response with a body dismisses any unreachable-API popup left open
                            // by an earlier failure.
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            // moduleFeed may be null; the trace records success only when parsing
                            // produced a profile.
                            val moduleFeed = MoshiInstance().adapter(DiscoverProfile::class.java).lenient()
                                .fromJsonOrNull(body)
                            mainScope.launch { applyProfile(moduleFeed) }
                            PerformanceMetricsUtil.stopTrace(
                                type = PerformanceMetricsUtil.TraceType.ProfileLoad,
                                traceParam = TraceParam(null, null, null, null, null, moduleFeed != null))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Reached if building the request or enqueueing throws synchronously, for example on a
            // URL OkHttp rejects.
            mainScope.launch { applyProfile(null) }
            PerformanceMetricsUtil.stopTrace(
                type = PerformanceMetricsUtil.TraceType.ProfileLoad,
                traceParam = TraceParam(null, null, null, null, null, false))
            Timber.e(e)
        }
    }

    private fun applyProfile(profile: DiscoverProfile?) {
        // A null profile (any failure above) skips straight to hiding the spinner and showing the
        // empty view.
        profile?.let {
            child?.let {
                // With metadata the avatar is loaded in Unity; without it only a static image of
                // the child is shown.
                profile.avatar?.metadata?.let { data ->
                    metaData = data
                    reloadAvatar()
                } ?: updateProfileImage(child.avatarUrl)
            }
            // The new source is built from the first section's page, so later sections are not
            // shown here.
            dataSource = MomentsDataSource(
                MomentsDataSourceType.Profile,
                exploreMoments = profile.sections?.firstOrNull()?.page
            )
            // The new source gets this listener so its paging updates reach handleNotification
            // and, later, removal in hidePopup.
            dataSource.notifier.addListener(this@AvatarPopup)
            // Marks the seeded page as fetched before the grid reads it; the grid is rebuilt last
            // so the adapter points at this new source.
            dataSource.setDidFetchData(true)
            reloadMomentData()
            initializeProfileMomentGridView()
        } ?: run {
            toggleMomentsLoadingView(false)
            toggleEmptyMomentsView(true)
        }
    }

    private fun updateProfileImage(imageUrl: String? = null) {
        // A null URL only hides the Unity spinner; no image is shown and the peek height stays as
        // it was.
        imageUrl?.let { image ->
            bottomSheetBehavior2?.peekHeight = (SystemDisplaySize().y * 0.53 ).roundToInt() + activity.getNotchHeight() + 24
            binding?.profileImageView?.setVisible(true)
            binding?.profileImageView?.load(image, override = ImageSize.Square.size())
        }
        toggleUnityLoadingView(false)
    }

    private fun handleCommand(command: UnityNotification) {
        try {
            // Commands are ignored unless the player is attached to this popup's frame, so a
            // player lent to another popup cannot change this one.
            if (NavigationManager.unityManager?.isAttachedTo(binding?.unityFrame) == true) {
                when (command.action) {
                    // moduleReady and avatarDidDownload both end loading the same way: the spinner
                    // is hidden and the frame and player are shown.
                    UnityCommand.moduleReady -> {
                        toggleUnityLoadingView(false)
                        binding?.unityFrame?.setVisible(true)
                        NavigationManager.unityManager?.unityPlayer?.setVisible(true)
                    }
                    UnityCommand.avatarDidDownload -> {
                        toggleUnityLoadingView(false)
                        binding?.unityFrame?.setVisible(true)
                        NavigationManager.unityManager?.unityPlayer?.setVisible(true)
                    }
                    UnityCommand.exit -> {
                        // A missing parameter counts as a non-destructive exit, which hides the
                        // popup at once.
                        exitUnity(command.parameters?.destructiveExit ?: false)
                    }
                    UnityCommand.tokenBalanceDidUpdate -> {
                        UserSessionManager.userSession?.fetchRewards()
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) { Timber.e(e) }
    }

    fun setUserSessionListener() {
        if (avatarMode != AvatarMode.avatarProfile) {
            // Passing null draws the balance with no redeemed-token count.
            updateTokenBalance(null)
            UserSessionManager.userSession?.notifier?.addListener(this)
        }
    }

    private fun exitUnity(destructiveExit: Boolean = false) {
        try {
            if (destructiveExit) {
                // A destructive exit asks about saving first; the completion hides the popup
                // without saving.
                presentSaveAvatarDialog { this.hidePopup() }
                return
            }
            this.hidePopup()
        } catch (e: Exception) { Timber.e(e) }
    }

    private fun presentSaveAvatarDialog(completion: () -> Unit) {
        NavigationManager.presentAvatarSaveConfirmationPopup(R.string.save_changes_popup_title) {
            if (it == DialogInterface.BUTTON_POSITIVE) {
                // Saving goes through Unity; its callback hides the popup whatever values it
                // receives.
                NavigationManager.unityManager?.sendAction(UnityAction.SaveAvatar, callback = { _: Boolean, _: Boolean, _: String?, _: Any? ->
                    run {
                        toggleUnityLoadingView(false)
                        this.hidePopup()
                    }
                })
            } else {
                // Any button other than positive closes the popup without saving.
                completion()
            }
        }
    }

    private fun toggleUnityLoadingView(shouldShow: Boolean) {
        binding?.unityLoadingIndicator?.setVisible(shouldShow)
    }

    private fun toggleMomentsLoadingView(shouldShow: Boolean) {
        binding?.momentsLoadingIndicator?.setVisible(shouldShow)
    }

    private fun setUpHeaderClickHandlers() {
        binding?.rewardImageView?.setOnSingleClickListener {
            // The button background is swapped before the reward popup opens.
            binding?.rewardImageView?.background = ResourceUtil.getDrawable(R.drawable.oval_header_button_white)
            NavigationManager.presentRewardPopup()
        }
        binding?.closeButtonContainer?.setOnSingleClickListener {
            // Edit mode does not hide here: it asks Unity to exit, and in this class the popup
            // then closes through handleCommand's exit case.
            when (avatarMode) {
                AvatarMode.avatarVideos -> { hidePopup() }
                AvatarMode.avatarEdit -> { NavigationManager.unityManager?.sendAction(UnityAction.Exit) }
                else -> {
                    // Profile mode detaches the player before hiding; videos mode hides without
                    // detaching it.
                    NavigationManager.unityManager?.detachAvatarPlayer()
                    hidePopup()
                }
            }
        }
    }

    private fun updateTokenBalance(notification: UserSessionNotification?) {
        // The redeemed count is read from the notification's info only when it is an Int;
        // otherwise null is passed.
        binding?.root?.let { it.updateTokenBalance(
            R.id.token_balance,
            R.id.token_balance_redeemed,
            R.id.reward_image_view,
            notification?.info?.get(UserSessionNotificationKey.RewardTokenRedeemed) as? Int
        ) }
    }

    override fun hidePopup() {
        super.hidePopup()
        // Removes this popup from all four notifiers; for dataSource that is only the current
        // source.
        UserSessionManager.userSession?.notifier?.removeListener(this)
        NavigationManager.unityManager?.notifier?.removeListener(this)
        NavigationManager.notifier.removeListener(this)
        dataSource.notifier.removeListener(this)
    }

    override fun didHidePopup() {
        // Drops the adapter before the base class finishes hiding, releasing the grid's bound
        // cells.
        binding?.recyclerView?.adapter = null
        super.didHidePopup()
    }

    override val closeButton: View? get() = null

    override val layoutRes: Int
        get() = R.layout.popup_avatar

    override val swipeEnabled: Boolean
        get() = false
}
