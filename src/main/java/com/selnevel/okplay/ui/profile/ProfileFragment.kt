/*
 * Shows a child's profile: a header with name, picture and tooltips above a grid of moments loaded
 * from a shared data source on the view model. After init() wires up views and listeners, a caller
 * must call setUserProfileType, which stores the profile type and child id, picks the personal,
 * public or anonymous layout and attaches the connectivity observer. That observer runs
 * initializeProfileFragmentData, which posts a profile-feed request and then asks the data source
 * to fetch. Data-source and session notifications lead back to reloadMomentData or fetchFeed.
 * Scrolling shrinks the header and fades the edit controls, and listeners are dropped on detach
 * and destroy.
 */
package com.selnevel.okplay.ui.profile

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.databinding.FragmentProfileBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.me.MeFragment
import com.selnevel.okplay.ui.home.tabs.moments.MomentGridAdapter
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceNotification
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceStatus
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.getNotchHeight
import com.selnevel.okplay.util.isVisible
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.onLayoutChange
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.SystemDisplaySize
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>(ProfileViewModel::class) {

    /**
     * Kept so the same lambda can be removed before a new one is added, and again on teardown.
     */
    private var momentsDataSourceListener: ((MomentsDataSourceNotification) -> Unit)? = null
    var userSessionListener: ((UserSessionNotification) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.fragment_profile

    override fun init() {
        // Phones push the header below the inset reported by onLayoutChange, plus 12dp; tablets
        // use a fixed 16dp.
        binding?.root?.onLayoutChange { top ->
            binding?.headerSection?.setPadding(
                0,
                if (NavigationManager.isTablet) 16.dpToPx() else top + 12.dpToPx(),
                0,
                0
            )
        }

        // Order matters: the data-source listener is added before the grid adapter is built, so
        // the first notification can already refresh the grid.
        setRecyclerViewPadding()
        setEditProfilePicClickHandler()
        setCreateProfileButtonHandler()
        setUpDataSourceListener()
        initializeMomentGridView()
        setupScrollListener()
        setEmptyMomentsClickHandler()
    }

    private fun setupScrollListener() {
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The header height follows the scroll offset but never goes below this floor
                // (105dp on phones, 16dp on tablets).
                val minProfileHeaderSectionHeight =
                    if (NavigationManager.isTablet) 16.dpToPx() else 105.dpToPx()
                val screenHeight = NavigationManager.screenSize.x
                // Example with screenSize.x = 1080px and a 315px floor: offset 400 gives max(680,
                // 315) = 680, offset 900 gives the floor 315.
                val calculatedHeight = Math.max(
                    screenHeight - recyclerView.computeVerticalScrollOffset(),
                    minProfileHeaderSectionHeight
                )

                binding?.profileHeaderSection?.apply {
                    layoutParams?.height = calculatedHeight
                    requestLayout()
                }

                // The ratio runs from 1 with the header fully open to 0 when collapsed; for 680px
                // it is (680 − 315) / (1080 − 315) ≈ 0.48.
                updateFeaturedHeader((calculatedHeight - minProfileHeaderSectionHeight.toFloat()) / (screenHeight - minProfileHeaderSectionHeight))
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = (binding?.recyclerView?.layoutManager as GridLayoutManager)
                val totalItemCount = layoutManager.itemCount

                // Paging starts when the last fully visible item is within two of the end: with 20
                // items, index 18 or higher asks for the next page, but only while the data source
                // reports hasNext.
                val threshold = 2
                val findLastCompletelyVisibleItemPosition: Int =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                if (findLastCompletelyVisibleItemPosition >= totalItemCount - threshold && viewModel.dataSource.hasNext) {
                    fetchFeed(true, true)
                }
            }
        })
    }

    private fun setRecyclerViewPadding() {
        // The large top padding leaves room for the profile header above the first row of moments.
        binding?.recyclerView?.setPadding(
            16.dpToPx(),
            SystemDisplaySize().x + 10.dpToPx(),
            16.dpToPx(),
            0
        )
    }

    /**
     * childId defaults to "me"; it is written to the view model before any loading, since
     * initializeProfileFragmentData reads both values.
     */
    fun setUserProfileType(profileType: ProfileType, childId: String = "me") {
        this.viewModel.profileType = profileType
        this.viewModel.childId = childId
        setConnectivityChangeListener()

        if (profileType == ProfileType.Public) {
            setUserProfileView()
            toggleProfileState(true)
            binding?.profileDetailsSection?.isVisible = true
            binding?.anonymousProfileView?.isVisible = false
            hideProfileHeaderSection()
        } else {
            // The nickname is hidden on tablets for personal and anonymous profiles alike.
            binding?.childNickname?.isVisible = !NavigationManager.isTablet
            binding?.closeButton?.isVisible = false
            val isAnonymousSession = UserSessionManager.isAnonymousSession
            // Anonymous sessions see the register view and a plain "me" title instead of the
            // child's details.
            if (isAnonymousSession) {
                toggleProfileState(false)
                updateTitleName(ResourceUtil.getString(R.string.me))
            } else {
                toggleProfileState(true)
                setUserProfileView()
                UserSessionManager.userSession?.selectedChild?.name?.let(::updateTitleName)
                UserSessionManager.userSession?.selectedChild?.avatarUrl?.let(::updateProfileImage)
            }
        }
    }

    private fun setUserProfileView() {
        when (viewModel.profileType) {
            ProfileType.Personal -> {
                binding?.closeButton?.isVisible = false
                binding?.editUserProfileIcon?.isVisible = true
                setUpTooltips()
                setUpUserSessionListener()
            }
            ProfileType.Public -> {
                binding?.editUserProfileIcon?.isVisible = false
                binding?.editProfileTooltipBubble?.root?.isVisible = false
                setCloseButton()
            }
            else -> {}
        }
    }

    /**
     * The empty click listeners make each bubble consume taps so they do not reach views beneath
     * it; each bubble shows only while its tooltip is not yet completed.
     */
    private fun setUpTooltips() {
        // Edit profile tooltip
        binding?.editProfileTooltipBubble?.root?.setOnSingleClickListener { }
        binding?.editProfileTooltipBubble?.root?.isVisible = !Tooltip.ProfileEditPicture.completed
        binding?.editProfileTooltipBubble?.activationMsgBubbleSection?.setPadding(0, 0, 0, 0)
        binding?.editProfileTooltipBubble?.activationMsgTitle?.text =
            ResourceUtil.getString(R.string.edit_profile_tooltip_title)
        binding?.editProfileTooltipBubble?.activationDownArrow?.isVisible = false
        binding?.editProfileTooltipBubble?.activationRightArrow?.isVisible = true

        // Create a video
        binding?.createVideoTooltipBubble?.root?.setOnSingleClickListener { }
        binding?.createVideoTooltipBubble?.root?.isVisible = !Tooltip.ProfileCreateVideo.completed
        binding?.createVideoTooltipBubble?.activationMsgBubbleSection?.setPadding(0, 0, 0, 0)
        binding?.createVideoTooltipBubble?.activationMsgTitle?.text =
            ResourceUtil.getString(R.string.create_a_video_tooltip_title)
        binding?.createVideoTooltipBubble?.activationDownArrow?.isVisible = false
        binding?.createVideoTooltipBubble?.activationLeftArrow?.isVisible = true
    }

    private fun setCloseButton() {
        binding?.closeButton?.isVisible = true
        binding?.closeButton?.setOnSingleClickListener { }
    }

    private fun hideProfileHeaderSection() {
        // Public profiles have no header, so the list pads its own top (84dp, plus the notch on
        // phones) and clips its content to that padding.
        binding?.recyclerView?.clipToPadding = true
        binding?.recyclerView?.setPadding(
            16.dpToPx(),
            if (NavigationManager.isTablet) 84.dpToPx() else requireActivity().getNotchHeight() + 84.dpToPx(),
            16.dpToPx(),
            0
        )
        binding?.profileHeaderSection?.visibility = View.GONE
    }

    /**
     * Called when the session reports a tooltip change, so bubbles completed elsewhere disappear
     * here too.
     */
    private fun updateTooltips() {
        binding?.editProfileTooltipBubble?.root?.isVisible = !Tooltip.ProfileEditPicture.completed
        binding?.createVideoTooltipBubble?.root?.isVisible = !Tooltip.ProfileCreateVideo.completed
    }

    fun updateTitleName(name: String) {
        // White text is used only for a real child name on a non-public profile; the "me" label or
        // any public profile gets black text.
        if (name != ResourceUtil.getString(R.string.me) && viewModel.profileType != ProfileType.Public) {
            binding?.childNickname?.setTextColor(ResourceUtil.getColor(R.color.white))
        } else {
            binding?.childNickname?.setTextColor(ResourceUtil.getColor(R.color.black))
        }

        binding?.childNickname?.text = name
    }

    fun updateProfileImage(imageUrl: String? = null) {
        // A null URL clears the picture rather than keeping the previous child's image.
        if (imageUrl != null) {
            binding?.profileImageView?.load(imageUrl, override = ImageSize.Square.size())
        } else
            binding?.profileImageView?.setImageDrawable(null)
    }

    internal fun initializeMomentGridView() {
        // Dropping the old adapter first means a rebuilt grid never binds stale cells to the new
        // layout manager.
        binding?.recyclerView?.adapter = null // Ensure recycler is empty
        binding?.recyclerView?.let { recyclerView ->
            val watchCellSpan = viewModel.dataSource.watchCellSpan
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, watchCellSpan)
            recyclerView.adapter = MomentGridAdapter(viewModel.dataSource)
            val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
            // Items of view type 0 take one span and every other type the full row; with
            // watchCellSpan 3, three moment cells share a row while any other cell stands alone.
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Regular moment cells share a row, any other cell takes the whole row
                override fun getSpanSize(position: Int): Int =
                    if (recyclerView.adapter?.getItemViewType(position) == 0) 1 else watchCellSpan
            }
        }
    }

    fun initializeProfileFragmentData() {
        // An anonymous personal profile has nothing to load; because childId defaults to "me",
        // this is skipped only if childId was explicitly set to null.
        if (UserSessionManager.isAnonymousSession && viewModel.profileType == ProfileType.Personal && viewModel.childId != null) return

        // The trace is stopped on every path below: failure, response, and a throw while building
        // the request.
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.ProfileLoad)

        // Resetting the height fully opens the header before new data arrives, matching a scroll
        // offset of zero.
        binding?.profileHeaderSection?.apply {
            layoutParams?.height = NavigationManager.screenSize.x
            requestLayout()
        }

        val params = mutableMapOf("compact" to "true")
        val endPoint = EndPoint.ProfileFeed
        val childIds = viewModel.childId?.let { listOf(it) }

        // Building the URL or request can throw, which the catch below turns into a logged error
        // and a grid refresh.
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(childIds, params))
                .build()
            // OkHttp callbacks run on its own threads, so all view and data-source work is sent
            // through mainScope.
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainScope.launch {
                        PerformanceMetricsUtil.stopTrace(
                            PerformanceMetricsUtil.TraceType.ProfileLoad,
                            TraceParam(success = false)
                        )
                        reloadMomentData()
                    }
                    Timber.e(e)
                }

                // Only the success flag is kept and the body is closed unread; the feed is fetched
                // afterwards whether or not the response succeeded.
                override fun onResponse(call: Call, response: Response) {
                    val success = response.isSuccessful
                    response.close()
                    mainScope.launch {
                        PerformanceMetricsUtil.stopTrace(
                            PerformanceMetricsUtil.TraceType.ProfileLoad,
                            TraceParam(success = success)
                        )
                        fetchFeed(true)
                    }
                }
            })
        } catch (e: Exception) {
            // Refreshing the grid here hides the loading indicator even though no fetch started.
            mainScope.launch {
                reloadMomentData()
            }
            PerformanceMetricsUtil.stopTrace(
                PerformanceMetricsUtil.TraceType.ProfileLoad,
                TraceParam(success = false)
            )
            Timber.e(e)
        }
    }

    private fun setConnectivityChangeListener() {
        // viewLifecycleOwner throws when no view exists; the catch turns that into a log entry
        // instead of a crash.
        try {
            // Set up listener for connection change only the first time fragment is loaded
            if (!viewModel.isConnectivityListenerSet) {
                (activity as? MainActivity)?.activeInternetState?.observe(
                    viewLifecycleOwner,
                    { state ->
                        if ((state || !viewModel.dataSource.isEmpty)) {
                            // Runs on each reported connectivity change, when connected or when
                            // data is already held, so a reconnect reloads the profile.
                            initializeProfileFragmentData()
                        }
                    }
                )
                // The flag lives on the view model, so later calls to setUserProfileType do not
                // attach a second observer. It is cleared when the view goes away.
                viewModel.isConnectivityListenerSet = true
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        viewModel.isConnectivityListenerSet = false
                    }
                })
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun setUpDataSourceListener() {
        // Removing the previous lambda first keeps repeated setup from registering duplicate
        // listeners.
        viewModel.dataSource.notifier.removeListener(momentsDataSourceListener)
        momentsDataSourceListener = { notification ->
            when (notification.status) {
                // Failures also refresh, so the loading indicator is hidden and the empty view can
                // show instead of a spinner that never stops.
                MomentsDataSourceStatus.DidUpdateData, MomentsDataSourceStatus.RequestFailed -> {
                    reloadMomentData()
                }
                else -> {}
            }
        }
        viewModel.dataSource.notifier.addListener(momentsDataSourceListener)
    }

    internal fun reloadMomentData() {
        // An empty data source shows the empty-moments card and hides the grid; otherwise the
        // reverse.
        toggleEmptyMomentsView(viewModel.dataSource.isEmpty)
        (binding?.recyclerView?.adapter as? MomentGridAdapter)?.notifyDataSetChanged()
        toggleLoadingView(false)
    }

    internal fun toggleEmptyMomentsView(showEmptyState: Boolean) {
        binding?.recyclerView?.isVisible = showEmptyState.not()
        binding?.profileEmptyMomentsView?.isVisible = showEmptyState
    }

    /**
     * Passing false only hides the indicator and leaves the grid and empty views as
     * reloadMomentData set them.
     */
    fun toggleLoadingView(show: Boolean) {
        binding?.feedLoadingIndicator?.isVisible = show
        if (show) {
            binding?.recyclerView?.isVisible = false
            binding?.profileEmptyMomentsView?.isVisible = false
        }
    }

    private fun fetchFeed(clear: Boolean, appendIfNeeded: Boolean = false) {
        try {
            // A fetch already in progress blocks only non-clearing calls; clear = true always goes
            // through.
            if (viewModel.dataSource.isFetchingData() && clear.not()) return

            // Paging extends the list quietly without the spinner; a full fetch shows the spinner
            // until the next data-source notification.
            if(appendIfNeeded) {
                viewModel.dataSource.fetchNextIfNeeded()
            } else {
                binding?.feedLoadingIndicator?.visibility = View.VISIBLE
                viewModel.dataSource.fetch()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateFeaturedHeader(interpolatedRatio: Float) {
        // Public profiles have no edit controls or parent header to fade, so the ratio is ignored
        // there.
        if (viewModel.profileType == ProfileType.Personal) {
            binding?.editUserProfileIcon?.alpha = interpolatedRatio
            binding?.editProfileTooltipBubble?.root?.alpha = interpolatedRatio

            val parentFragment = parentFragment
            (parentFragment as? MeFragment)?.updateHeader(interpolatedRatio)
        }
    }


//    PROFILE EVENT CALLBACKS

    /**
     * Set up a click listener that invokes MainActivity.showAuthenticationModal method when the Edit Profile Pic Icon is clicked.
     * @receiver view
     */
    private fun setEditProfilePicClickHandler() {
        binding?.editUserProfileIcon?.setOnSingleClickListener {
            (activity as MainActivity).showAuthenticationModal()
            // Completing the tooltip here records the flag; the bubble hides when updateTooltips
            // next runs or the views are set up again.
            if (!Tooltip.ProfileEditPicture.completed) {
                Tooltip.ProfileEditPicture.completed = true
            }
        }
    }

    /**
     * Set up a click listener for the empty moments card.
     * @receiver view
     */
    private fun setEmptyMomentsClickHandler() {
        binding?.emptyItemCardView?.setOnSingleClickListener {
            // Tapping the empty card retries with a full fetch.
            fetchFeed(true)
        }
    }

    /**
     * Set up a click listener that invokes MainActivity.showAuthenticationModal method when the Create Profile button is clicked.
     * @receiver view
     */
    private fun setCreateProfileButtonHandler() {
        binding?.anonProfileRegisterBtn?.setOnSingleClickListener {
            (activity as MainActivity?)?.showAuthenticationModal()
        }
    }

    // Set up real time notifications
    private fun setUpUserSessionListener() {
        // Dropped before reassigning so a second personal setup does not leave the old lambda
        // registered.
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
        userSessionListener = { notification ->
            when (notification.key) {
                ObserveKey.ProfileTooltips -> {
                    updateTooltips()
                }
                // Changing the selected child or the watch feed restarts the moment feed from the
                // start.
                ObserveKey.SelectedChild -> {
                    fetchFeed(true)
                }
                ObserveKey.LoggingOut -> {
                    // The listener removes itself on logout, since the session that holds the
                    // notifier is going away.
                    UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
                }
                ObserveKey.WatchFeedUpdate -> {
                    fetchFeed(true)
                }
                else -> {

                }
            }
        }

        UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
    }

    /**
     * Clearing both fields means the next setup starts with nothing left to remove from an earlier
     * session or data source.
     */
    private fun removeListeners() {
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
        viewModel.dataSource.notifier.removeListener(momentsDataSourceListener)
        momentsDataSourceListener = null
        userSessionListener = null
    }

    /**
     * The details and anonymous views are always shown one at a time.
     */
    private fun toggleProfileState(show: Boolean = true) {
        binding?.profileDetailsSection?.isVisible = show
        binding?.anonymousProfileView?.isVisible = !show
    }

    //    PROFILE LIFECYCLE CALLBACKS

    override fun onDetach() {
        super.onDetach()
        // Both onDetach and onDestroy remove listeners, so whichever comes first stops
        // notifications reaching a fragment without its views.
        removeListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

//    HELPERS

    fun hideCloseIconBackgroundOnTablets() {
        binding?.closeButton?.background = null
    }

    fun scrollToTopOfProfile() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Only the data source is reset here; the grid updates when the data source next notifies.
     */
    fun resetDataSource() {
        viewModel.dataSource.reset()
    }
}
