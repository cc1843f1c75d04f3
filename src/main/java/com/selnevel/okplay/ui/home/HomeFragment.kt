/*
 * Hosts the app's main screen. A bottom navigation bar drives a paged set of tab fragments, and
 * around them sit the offline banner, an upload progress bar, moment and inbox badges, and an
 * avatar tooltip. init wires the bar, the ViewPager2 adapter and a page callback, then joins the
 * navigation, user-session and upload-queue notifiers; onDestroyView leaves them again. Bar taps
 * run through onNavigationItemSelected, scrollToScreen and scrollToTab. Each page change syncs the
 * bar and appends the tab to a back trace that handleBackPressed walks back, while notifications
 * update badges, progress, the profile icon and reward prompts.
 */
package com.selnevel.okplay.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.content.ExploreFeed
import com.selnevel.okplay.databinding.FragmentHomeBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.popups.ModulePopup
import com.selnevel.okplay.ui.home.tabs.HomeTabAdapter
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.ui.home.tabs.create.PlayFragment
import com.selnevel.okplay.ui.home.tabs.explore.ExploreFragment
import com.selnevel.okplay.ui.home.tabs.inbox.InboxFragment
import com.selnevel.okplay.ui.profile.AvatarFragment
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.AudioUtil
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.InAppUpdateUtil
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.UploadQueueItemStatus
import com.selnevel.okplay.util.UploadStatusNotification
import com.selnevel.okplay.util.VO
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.loadCircularImage
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setProgress
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.startAnimating
import com.selnevel.okplay.util.stopAnimating
import com.selnevel.okplay.views.OnSwipeTouchListener
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Serves as both the bottom bar's item listener and a NotificationListener, so handleNotification
 * receives every notification from all three notifiers it joins and sorts them by type.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(HomeViewModel::class), BottomNavigationView.OnNavigationItemSelectedListener, NotificationListener {

    /**
     * Ties each tab to the bottom-navigation menu item that selects it; since menuItemId is a var,
     * changing it also changes index and getByMenuItemId results.
     */
    enum class Tab(var menuItemId: Int) {
        Create(R.id.bottom_navigation_create_item),
        Inbox(R.id.bottom_navigation_inbox_item),
        Me(R.id.bottom_navigation_me_item),
        // Tabs of the other version, not in values: they scroll to the live tab that has their menu item
        Play(R.id.bottom_navigation_create_item),
        Explore(R.id.bottom_navigation_inbox_item);

        companion object {
            /**
             * Builds a new list on each access, and its order fixes the page positions: Create 0,
             * Inbox 1, Me 2, matching the adapter built in init.
             */
            val values: List<Tab>
                get() = listOf(Create, Inbox, Me)

            /**
             * Searches only values, so Play and Explore are never returned, and an unknown id
             * falls back to Create, which means page 0.
             */
            fun getByMenuItemId(menuItemId: Int): Tab {
                return values.firstOrNull { it.menuItemId == menuItemId }
                    ?: values.first()
            }
        }

        /**
         * Returns a new fragment on every call, which init and resetTabs rely on. The Play branch
         * builds the play package's PlayFragment, not the create package's PlayFragment imported
         * above.
         */
        fun newFragmentInstance(): TabFragment<*, *> = when (this) {
            Create -> PlayFragment()
            Inbox -> InboxFragment()
            Me -> AvatarFragment()
            Play -> com.selnevel.okplay.ui.home.tabs.play.PlayFragment()
            Explore -> ExploreFragment()
        }

        /**
         * Position of the first listed tab with the same menu item, so Play gives 0 and Explore
         * gives 1; an id found in no listed tab gives -1.
         */
        val index: Int
            get() = values.indexOfFirst { it.menuItemId == menuItemId }
    }

    /**
     * Held weakly so this reference does not keep a tab fragment alive; scrollToScreen reads it
     * when the current tab is tapped again.
     */
    var focusedTab: WeakReference<TabFragment<*, *>>? = null
    /**
     * Set from the "previous_page" argument and cleared once the voice-over has played.
     */
    private var isFromOnboarding: Boolean = false
    /**
     * Visit order of tabs, most recent last, with no duplicates, because onPageSelected removes a
     * tab before appending it. For example, visiting Create, Inbox, Me and then Inbox leaves
     * [Create, Me, Inbox].
     */
    private val tabBackTrace = ArrayList<Tab>()
    /**
     * The first state set matches unchecked items (negated attribute) and the second matches
     * checked items. Order matters because the first matching state wins: unchecked items get
     * black_25 and checked items get black.
     */
    private val whiteTabBarColors = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        listOf(
            ResourceUtil.getColor(R.color.black_25),
            ResourceUtil.getColor(R.color.black)
        ).toIntArray()
    )
    /**
     * Uses the same state layout as above, with white_50 for unchecked items and white for checked
     * items.
     */
    private val blackTabBarColors = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        listOf(
            ResourceUtil.getColor(R.color.white_50),
            ResourceUtil.getColor(R.color.white)
        ).toIntArray()
    )

    override fun getLayoutRes(): Int = R.layout.fragment_home

    /**
     * Plays the voice-over at most once per arrival from onboarding, clearing the flag so later
     * reward-feed updates do not replay it.
     */
    private fun playVOIfNeeded() {
        if (isFromOnboarding) {
            AudioUtil.play(VO.Play)
            isFromOnboarding = false
        }
    }

    /**
     * The adapter is installed and the back trace seeded before the page callback is registered,
     * and the notifier listeners are added last.
     */
    override fun init() {
        try {
            // Registers this screen weakly with NavigationManager so navigation code can reach it
            // without keeping it alive.
            NavigationManager.homeFragment = WeakReference(this)
            binding?.homeBottomNavigation?.let {
                it.setOnNavigationItemSelectedListener(this)
                it.itemIconTintList = whiteTabBarColors
                it.itemTextColor = whiteTabBarColors
            }
            setupOfflineBanner()

            // Only the value "onboarding" has an effect; any other or missing argument leaves the
            // flag false.
            arguments?.getString("previous_page")?.let { previousPage ->
                when (previousPage) {
                    "onboarding" -> isFromOnboarding = true
                }
            }
        } catch (e: Exception) {
            // An error here is only logged; tab and pager setup below is outside the try and still
            // runs.
            Timber.e(e)
        }

        // Long-pressing a bar item jumps straight to that item's page by position. Returning false
        // leaves the long click unconsumed.
        Tab.values.forEachIndexed { i, tab ->
            binding?.root
                ?.findViewById<View>(tab.menuItemId)
                ?.setOnLongClickListener {
                    scrollToTab(i)
                    false
                }
        }

        // Setup ViewPager
        binding?.homeViewPager?.apply {
            // Swiping is disabled, so pages change only through the bar, long presses, back
            // handling and scrollToTab.
            isUserInputEnabled = false
            adapter = HomeTabAdapter(
                this@HomeFragment,
                Tab.values.map { it.newFragmentInstance() }
            )
            // With three tabs this keeps two offscreen pages, so every tab fragment can stay alive
            // while switching.
            offscreenPageLimit = Tab.values.size - 1
        }
        // Seeds the trace with Create, the first page shown, so the first back press after a tab
        // switch has somewhere to return.
        tabBackTrace.add(Tab.values.first())
        binding?.homeViewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position indexes values, which matches the adapter because both are built
                // from Tab.values.
                Tab.values[position].also {
                    // Keeps the bar's selection in step with page changes made by code, without
                    // triggering navigation again.
                    selectBottomNavigationViewMenuItem(it.menuItemId)
                    tabBackTrace.remove(it)
                    tabBackTrace.add(it)
                    toggleMeTabSelectorIcon(position)
                }
            }
        })

        // Removes any window-insets listener on the bar, so it falls back to the default view
        // handling of insets.
        binding?.homeBottomNavigation?.setOnApplyWindowInsetsListener(null)

        // Load any locally queued uploads
        UserSessionManager.userSession?.uploadQueueManager?.loadLocalData()
        // These registrations are paired with removeAllListeners in onDestroyView.
        NavigationManager.notifier.addListener(this)
        addUserSessionListener()
        setConnectivityChangeListener()
        setupUpdateMomentsListener()

        // Toggle the avatar tooltip if it hasn't been finished seen yet
        setupAvatarTooltip()
    }

    /**
     * Completion is stored on Tooltip.AvatarTab rather than in this fragment, and setting it also
     * shows or hides the tooltip views.
     */
    private var avatarTooltipComplete: Boolean
        get() = Tooltip.AvatarTab.completed
        set(value) {
            Tooltip.AvatarTab.completed = value
            toggleAvatarTooltip(!value)
        }

    /**
     * Styles the tooltip with the right-side arrow, a white bubble and black text, and shows it
     * only while it is not complete. A tap marks it complete and refreshes the Me icon.
     */
    private fun setupAvatarTooltip() {
        binding?.avatarTooltip?.apply {
            activationDownArrow.setVisible(false)
            activationDownArrowRightSide.setVisible(true)
            activationMsgBubble.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(
                R.color.white))
            activationDownArrowRightSide.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(
                R.color.white)))
            activationMsgTitle.setTextColor(ResourceUtil.getColor(R.color.black))
            activationMsgTitle.text = ResourceUtil.getString(R.string.avatar_tooltip)
        }

        toggleAvatarTooltip(!avatarTooltipComplete)
        binding?.avatarTooltip?.root?.setOnSingleClickListener {
            avatarTooltipComplete = true
            toggleMeTabSelectorIcon(binding?.homeViewPager?.currentItem ?: 0)
        }
    }

    private fun toggleAvatarTooltip(show: Boolean) {
        binding?.avatarTooltip?.root?.setVisible(show)
        // The section background is tied to the tooltip, so both appear and disappear together.
        binding?.meTabIndicatorSectionBg?.setVisible(show)
    }

    /**
     * The Me icon is fully opaque on the Me tab or while the tooltip is pending, and is dimmed to
     * 0.25 otherwise. For example, page 1 with the tooltip complete gives 0.25, and page 2 gives 1
     * and also completes the tooltip.
     */
    private fun toggleMeTabSelectorIcon(currentTab: Int) {
        binding?.meTabChildSelectorIcon?.setColorFilter(ResourceUtil.getColor(R.color.black))
        val alpha = if (currentTab == Tab.Me.index || !avatarTooltipComplete) 1f else 0.25f
        binding?.meTabChildSelectorIcon?.alpha = alpha
        getTabItemImageView(R.id.bottom_navigation_me_item)?.alpha = alpha

        if (currentTab == Tab.Me.index) {
            // Reaching the Me tab counts as having seen the tooltip, and the setter then hides it.
            avatarTooltipComplete = true
        }
        updateProfileTabIcon()
    }

    /**
     * Rebuilds every page fragment except the one on screen, then reloads the pager, so the
     * visible tab keeps its state; a null entry at the current position is rebuilt as well.
     */
    fun resetTabs() {
        val currentTab = binding?.homeViewPager?.currentItem ?: 0
        (binding?.homeViewPager?.adapter as? HomeTabAdapter)?.let {
            val currentTabInstance = it.tabs[currentTab]
            it.tabs = Tab.values.mapIndexed { i, newTab ->
                if (i == currentTab) {
                    currentTabInstance ?: newTab.newFragmentInstance()
                } else newTab.newFragmentInstance()
            }
        }
        binding?.homeViewPager?.reload()
    }

    /**
     * Returns a boolean whether or not the back press has been
     * explicitly handled. If false, the event should be passed
     * on to the parent.
     */
    private fun handleBackPressed(): Boolean {
        // Precedence runs as follows: an open popup closes first, then the tab trace is walked
        // back, and only when neither applies is the press left unhandled.
        if (NavigationManager.dismissTopPopup()) {
            return true
        } else if (tabBackTrace.size > 1) {
            // Drops the current tab and scrolls to the previous one, and onPageSelected moves that
            // tab to the end again. For example, [Create, Inbox, Me] becomes [Create, Inbox] and
            // shows page 1.
            tabBackTrace.removeAt(tabBackTrace.size - 1)
            scrollToTab(tabBackTrace.last().index)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The callback is registered with this fragment as its lifecycle owner, so the
            // dispatcher calls it only while the fragment is started and removes it on destroy.
            if (this.isAdded) {
                activity?.onBackPressedDispatcher?.apply {
                    this.addCallback(this@HomeFragment) {
                        if (!handleBackPressed()) {
                            // When nothing handled the press, the hosting activity is finished.
                            activity?.finish()
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the Me icon as soon as the view exists, before any avatar notification arrives.
        updateProfileTabIcon()
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.apply {
            setWhiteStatusTextColor(false)
            hideSystemUI()
        }
    }

    /**
     * Runs on every return to this screen, so deep links, pending purchases, app update status,
     * terms, rewards and offers are rechecked each time.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            hideSystemUI()
            DeepLinkHandlerUtil.handleDeeplinkIfNeeded()
        }

        UserSessionManager.subscriptionService.resumePurchaseIfNeeded()
        InAppUpdateUtil.checkAppUpdateStatus(requireActivity())
        checkAcceptedTermsStatus()
        UserSessionManager.userSession?.fetchRewards()
        UserSessionManager.subscriptionService.getOffers()
    }

    private fun addUserSessionListener() {
        // The profile selector indicator shows only with more than one child, and a null session
        // counts as zero. The value is computed once, at registration.
        val showProfileSelectorIndicator = (UserSessionManager.userSession?.children?.size ?: 0) > 1
        binding?.meTabChildSelectorIcon?.setVisible(showProfileSelectorIndicator)
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    private fun presentRewardPromptsIfNeeded() {
        // Only the first prompt of the reward feed is presented per update.
        val rewardPrompt = UserSessionManager.userSession?.rewardFeed?.prompts?.firstOrNull()
        if (rewardPrompt != null) {
            NavigationManager.presentRewardPromptPopup(rewardPrompt)
        } else {
            // No reward prompt is shown, so the onboarding VO may play instead
            playVOIfNeeded()
        }
    }

    private fun setConnectivityChangeListener() {
        (activity as? MainActivity)?.activeInternetState?.observe(viewLifecycleOwner) {
            if (it) {
                UserSessionManager.userSession?.uploadQueueManager?.resumeUploadIfNeeded()
            }
            toggleOfflineBanner(!it)
        }
    }

    private fun selectBottomNavigationViewMenuItem(menuItemId: Int) {
        try {
            binding?.homeBottomNavigation?.let {
                // Detaching the listener while setting selectedItemId keeps the selection from
                // re-entering onNavigationItemSelected and scrolling again.
                it.setOnNavigationItemSelectedListener(null)
                it.selectedItemId = menuItemId
                it.setOnNavigationItemSelectedListener(this)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shared by back handling, long presses and bar taps. It scrolls without animation and shows
     * the status bar only when no popup is presented.
     */
    fun scrollToTab(index: Int) {
        // Runs before the move so it still sees the page being left.
        clearNewMomentBadgeCountIfNeeded(index)
        binding?.homeViewPager?.setCurrentItem(index, false)
        showOfflineBannerIfNeeded()
        if (!NavigationManager.isPopupPresented) {
            (activity as? MainActivity)?.toggleStatusBar(true)
        }
    }

    private fun clearNewMomentBadgeCountIfNeeded(targetIndex: Int) {
        // Clears the badge both when leaving and when entering the Me tab; for example, moving
        // from Inbox to Create leaves it untouched.
        val isOnMeTab = binding?.homeViewPager?.currentItem == Tab.Me.index
        val isGoingToTab = targetIndex == Tab.Me.index
        if (isOnMeTab || isGoingToTab) {
            viewModel.clearNewMomentsBadgeCount()
        }
    }

    private fun scrollToScreen(item: MenuItem) {
        try {
            val tab = Tab.getByMenuItemId(item.itemId)
            val isOnTab = binding?.homeViewPager?.currentItem == tab.index
            // Tapping the item of the tab already shown forwards the tap to the focused tab
            // instead of scrolling.
            if (isOnTab) {
                focusedTab?.get()?.let { it.tabTapHandler() }
            } else {
                scrollToTab(tab.index)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /* BottomNavigationView.OnNavigationItemSelectedListener */

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        scrollToScreen(item)
        // Returning true lets the bar show the tapped item as selected.
        return true
    }

    /* Update Moments Listener */

    private fun setupUpdateMomentsListener() {
        try {
            // Failed uploads override the count with "!", so a number shows only while no items
            // have failed, and a count of 0 hides the badge.
            viewModel._newMomentsBadgeCount.observe(viewLifecycleOwner) {
                if (UserSessionManager.userSession?.uploadQueueManager?.hasFailedItems == true) {
                    binding?.newMomentsCount?.setValue("!")
                } else {
                    binding?.newMomentsCount?.setCount(it)
                }
            }
            UserSessionManager.userSession?.uploadQueueManager?.notifier?.addListener(this)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /* NotificationListener */

    override fun handleNotification(notification: Notification) {
        // Upload flow: PREPARED shows and animates the bar and hides the count, UPLOADING sets
        // progress, FINISHED hides the bar and raises the count, and FAILED hides the bar and
        // shows "!".
        if (notification is UploadStatusNotification) {
            when (notification.status) {
                UploadQueueItemStatus.FINISHED -> {
                    binding?.tabProgressBar?.setVisible(false)
                    binding?.tabProgressBar?.stopAnimating()
                    viewModel.incrementNewMomentsBadgeCount()
                }
                UploadQueueItemStatus.PREPARED -> {
                    // A moment is recorded as new unless it is the one open in the moments popup.
                    if (NavigationManager.momentsPopup?.activeMoment?.id != notification.momentId) {
                        UserSessionManager.userSession?.sharedUserPreferences?.addNewMoment(notification.momentId)
                    }
                    binding?.tabProgressBar?.setVisible(true)
                    binding?.tabProgressBar?.startAnimating()
                    binding?.newMomentsCount?.setVisible(false)
                }
                UploadQueueItemStatus.UPLOADING -> {
                    // A progress of 0 leaves the bar unchanged.
                    if (notification.progress > 0.0f) {
                        binding?.tabProgressBar?.setProgress(notification.progress)
                    }
                }
                UploadQueueItemStatus.FAILED -> {
                    binding?.tabProgressBar?.setVisible(false)
                    binding?.tabProgressBar?.stopAnimating()
                    binding?.newMomentsCount?.setValue("!")
                }
                else -> { /* IGNORE */ }
            }
        }

        if (notification is NavigationManagerNotification) {
            // Only module popups toggle the status bar and may reset tabs; other popups are
            // ignored here.
            if (notification.popup is ModulePopup) {
                when (notification.status) {
                    NavigationManagerStatus.PopupDidOpen -> {
                        (activity as? MainActivity)?.toggleStatusBar()
                        // Remote config decides whether opening a module popup rebuilds the tabs
                        // that are not on screen.
                        if (RemoteConfigUtil.getResetTabsOnPlay()) {
                            resetTabs()
                        }
                    }
                    NavigationManagerStatus.PopupDidClose -> {
                        (activity as? MainActivity)?.toggleStatusBar()
                    }
                    else -> {}
                }
            }
        }

        if (notification is UserSessionNotification) {
            when (notification.key) {
                // Both keys trigger a network fetch of the inbox feed, and its callback then
                // refreshes the inbox badge.
                ObserveKey.WatchFeedUpdate, ObserveKey.InParentalReviewCount -> {
                    updateStoredInboxContent()
                }
                ObserveKey.ChildAvatarUpdate -> {
                    updateProfileTabIcon()
                }
                ObserveKey.SelectedChild -> {
                    // Switching child needs both a refetch of the inbox and a new avatar.
                    updateStoredInboxContent()
                    updateProfileTabIcon()
                }
                ObserveKey.InboxFeedUpdate -> {
                    toggleInboxTabBadge()
                }
                ObserveKey.RewardFeedUpdated -> {
                    presentRewardPromptsIfNeeded()
                }
                ObserveKey.Children, ObserveKey.DeletedChild -> {
                    // Handle removing of a child being the same condition as addition of new children
                    updateProfileTabIcon()
                }
                else -> { }
            }
        }
    }

    /**
     * Zero or negative counts hide the badge; a count of 3 shows "3".
     */
    private fun TextView.setCount(count: Int) {
        text = "$count"
        setVisible(count > 0)
    }

    /**
     * A null value hides the view, and any string, including "!", shows it.
     */
    private fun TextView.setValue(value: String?) {
        text = value
        setVisible(value != null)
    }

    override fun onDestroyView() {
        // Clears the pager's adapter and views before the binding goes away, then leaves all three
        // notifiers so no later notification reaches this view.
        binding?.homeViewPager?.apply {
            adapter = null
            removeAllViews()
            removeCallbacks(null)
        }
        removeAllListeners()
        super.onDestroyView()
    }

    private fun removeAllListeners() {
        NavigationManager.notifier.removeListener(this)
        UserSessionManager.userSession?.notifier?.removeListener(this)
        UserSessionManager.userSession?.uploadQueueManager?.notifier?.removeListener(this)
    }

    private fun setupOfflineBanner() {
        if (this.isAdded) {
            // This runs on every layout pass and reapplies the padding each time. The top padding
            // adds the notch height, for example a notch of 80 px gives 80 + dpToPx(14).
            binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener {
                // Checked again inside the listener because it can fire after the fragment is
                // detached, when requireActivity would throw.
                if (this.isAdded) {
                    val notchOffset = requireActivity().getNotchHeight()
                    binding?.offlineBanner?.setPadding(
                        14.dpToPx(),
                        notchOffset + 14.dpToPx(),
                        14.dpToPx(),
                        14.dpToPx()
                    )
                }
            }
        }
        // Tapping the banner opens offline content, and swiping it up hides it.
        binding?.offlineBanner?.setOnTouchListener(object :
            OnSwipeTouchListener(requireContext()) {
            override fun onTap() {
                NavigationManager.presentOfflineContent(EventsManager.EntryPoint.Play)
            }

            override fun onSwipeTop() {
                toggleOfflineBanner(false)
            }
        })
    }

    private fun showOfflineBannerIfNeeded() {
        // Shown only when offline and currently GONE, so a banner already visible is not animated
        // again.
        if (!ConnectivityChecker.isOnline() && binding?.offlineBanner?.visibility == View.GONE) {
            toggleOfflineBanner(true)
        }
    }

    /**
     * Slides the banner by its own height over 200 ms. Showing goes from -height to 0; hiding goes
     * from 0 to -height and then sets GONE. For example, a 120 px banner shows by moving from -120
     * to 0. A height of 0 before layout gives no visible slide.
     */
    internal fun toggleOfflineBanner(show: Boolean) {
        val offlineBannerHeight = binding?.offlineBanner?.height?.toFloat() ?: 0f
        val startYPos = if (show.not()) 0f else -offlineBannerHeight
        binding?.offlineBanner?.translationY = startYPos
        if (show) {
            binding?.offlineBanner?.visibility = View.VISIBLE
        }
        val endYPos = if (show.not()) -offlineBannerHeight else 0f
        binding?.offlineBanner?.animate()
            ?.setDuration(200)
            ?.translationY(endYPos)
            ?.withEndAction {
                if (show.not()) {
                    binding?.offlineBanner?.visibility = View.GONE
                }
            }
    }

    /**
     * Returns the root view's size in pixels, or null without a binding; before layout it is 0 by
     * 0.
     */
    fun screenSize(): Point? {
        return binding?.root?.run {
            Point().also {
                it.x = width
                it.y = height
            }
        }
    }

    /**
     * Runs on each resume, so the terms popup appears again until the user record shows
     * acceptance.
     */
    private fun checkAcceptedTermsStatus() {
        UserSessionManager.userSession?.user?.let { user ->
            if (!user.termsAccepted) {
                NavigationManager.presentTermsOfUsePrivacyPolicyPopup()
            }
        }
    }

    private fun updateProfileTabIcon() {
        getTabItemImageView(R.id.bottom_navigation_me_item)?.also {
            // The avatar gets a white stroke while the tooltip is pending and a black stroke
            // after, with me_tab_icon passed as the drawable resource.
            it.loadCircularImage(
                UserSessionManager.userSession?.selectedChild?.avatarUrl,
                ResourceUtil.getDimension(R.dimen.me_tab_avatar_stroke_size),
                if (!avatarTooltipComplete) Color.WHITE else Color.BLACK,
                R.drawable.me_tab_icon
            )
        }

        // The label is white while the tooltip is pending and black_25 afterwards.
        getTabItemTextView(R.id.bottom_navigation_me_item)?.setTextColor(
            ResourceUtil.getColor(if (!avatarTooltipComplete) R.color.white else R.color.black_25))

    }

    /**
     * Takes the first ImageView child of the bar item view, or null if the item or icon is not
     * found.
     */
    private fun getTabItemImageView(id: Int): ImageView? {
        return binding?.root
            ?.findViewById<BottomNavigationItemView>(id)
            ?.let { tabItemView ->
                tabItemView.children.firstOrNull { it is ImageView } as? ImageView
            }
    }

    private fun getTabItemTextView(id: Int): TextView? {
        // Finds the label by the smallLabel id inside the bar item view.
        return binding?.root?.findViewById<BottomNavigationItemView>(id)?.findViewById(R.id.smallLabel)
    }

    /**
     * Asynchronous: enqueues the request and returns at once. Every outcome, whether success, HTTP
     * error, missing body, parse result or exception, ends by refreshing the inbox badge on
     * mainScope.
     */
    private fun updateStoredInboxContent() {
        try {
            // Fetch the inbox feed and record any items not stored yet
            val point = EndPoint.InboxFeed
            try {
                val builder = Request.Builder()
                    .method(point.method.name, point.requestBody(null))
                    .url(point.url(null, null))
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(builder.build()), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The unreachable popup appears only when the device is online, so
                        // failures while offline stay silent.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }

                        // OkHttp callbacks run off the main thread, so view updates are posted
                        // through mainScope.
                        mainScope.launch {
                            toggleInboxTabBadge()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                mainScope.launch {
                                    toggleInboxTabBadge()
                                }
                                return
                            }
                            val body = response.body
                            if (body == null) {
                                mainScope.launch {
                                    toggleInboxTabBadge()
                                }
                                return
                            }
                            // A successful response with a body hides any unreachable popup.
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            // Parsed leniently; a body that cannot be parsed gives null and leaves
                            // stored items unchanged.
                            val data = MoshiInstance().adapter(ExploreFeed::class.java).lenient().fromJsonOrNull(body)
                            if (data != null && data.sections.isNotEmpty()) {
                                // Add any new record that exists in inbox but not found in sharedPref
                                val newInboxItems = UserSessionManager.userSession?.sharedUserPreferences?.inboxItems?.toMutableMap()
                                var shouldAppendNewItem = false
                                for (section in data.sections) {
                                    val items = section.items ?: continue
                                    for (moment in items) {
                                        // New ids are stored as false (unseen), and existing
                                        // entries keep their value. For example, stored {a:true}
                                        // with feed ids a and b gives {a:true, b:false}, a badge
                                        // of 1. An id repeated in the feed is added once.
                                        if (newInboxItems != null && !newInboxItems.containsKey(moment.id)) {
                                            newInboxItems[moment.id] = false
                                            shouldAppendNewItem = true
                                        }
                                    }
                                }
                                // The map is written back only when something was added.
                                if (shouldAppendNewItem && newInboxItems != null) {
                                    UserSessionManager.userSession?.sharedUserPreferences?.inboxItems = newInboxItems
                                }
                            }

                            mainScope.launch {
                                toggleInboxTabBadge()
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // When building the request fails, the badge is still refreshed from stored data.
                mainScope.launch {
                    toggleInboxTabBadge()
                }
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun toggleInboxTabBadge() {
        // Counts entries whose value is false; {a:true, b:false, c:false} gives 2. With no session
        // the count is 0 and the badge is hidden.
        val newRecordsCount = UserSessionManager.userSession?.sharedUserPreferences?.inboxItems?.filter { !it.value }?.size ?: 0
        binding?.newInboxCount?.setCount(newRecordsCount)
    }

}
