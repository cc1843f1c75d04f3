/*
 * Loads a feed of content sections from the play-feed endpoint and shows it as a vertical list,
 * with a loading indicator, a no-connection message and a one-time "tap to play" tooltip over the
 * first card. On resume, a fetch is enqueued on OkHttp, and its callback parses a SectionFeed with
 * Moshi. setPlayFeedContent then tags each section and pushes the feed into the view model's
 * _playFeed LiveData on the main scope. Observers of that LiveData rebuild the RecyclerView
 * adapter and the tooltip. The didFetchFeed flag is written by the network callbacks and read in
 * onResume to choose between a footer refresh and a forced refetch. User-session notifications and
 * connectivity changes either rebind the existing rows or start a new fetch.
 */
package com.selnevel.okplay.ui.home.tabs.create

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.data.models.content.SectionType
import com.selnevel.okplay.databinding.FragmentPlayFeedBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.ui.section.SectionViewModel
import com.selnevel.okplay.ui.section.SectionedRecyclerAdapter
import com.selnevel.okplay.ui.section.contentWidth
import com.selnevel.okplay.ui.section.sectionViewModels
import com.selnevel.okplay.ui.section.performAction
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.BackgroundContent
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.lang.ref.WeakReference
import android.view.View

/**
 * The binding and view model types are fixed by the generic arguments, and the view model class is
 * handed to TabFragment.
 */
class PlayFragment : TabFragment<FragmentPlayFeedBinding, PlayViewModel>(PlayViewModel::class) {
    override val title = ResourceUtil.getString(R.string.create)

    /**
     * Set to true once a successful response has been handled, even when parsing threw or the
     * sections were empty, and set to false on every failure path. It is written on the OkHttp
     * callback thread.
     */
    private var didFetchFeed = false

    override fun getLayoutRes(): Int = R.layout.fragment_play_feed

    /**
     * Returns null whenever there is no binding, for example after the view is destroyed.
     */
    override val tabHeaderContainer: View? get() = binding?.tabHeader?.tabHeaderContainer

    /**
     * Both observers are bound to viewLifecycleOwner, so this must run while the view exists. No
     * fetch starts here, because onResume starts it.
     */
    override fun init() {
        super.init()
        setConnectivityChangeListener()
        setPlayFeedObserver()

        // The offline-content button is looked up only while the fragment is added. An
        // IllegalStateException thrown during that lookup is logged and does not abort init.
        try {
            if (isAdded) {
                binding?.root?.findViewById<AppCompatButton>(R.id.access_offline_content)?.apply {
                    this.visibility = View.VISIBLE
                    this.setOnSingleClickListener {
                        NavigationManager.presentOfflineContent(EventsManager.EntryPoint.Play)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // A weak reference lets other code reach this fragment without keeping it alive after it
        // is destroyed.
        BackgroundContent.playFragment = WeakReference(this)

        // When the device is offline and no feed has been loaded yet, the no-connection message is
        // shown, and the loading indicator with it.
        if (!ConnectivityChecker.isOnline() && viewModel._playFeed.value == null) {
            toggleConnectivityMessage(true)
        }
    }

    override fun didEnterForeground() {
        super.didEnterForeground()

        // An unverified user's data is refreshed each time the app returns to the foreground. The
        // completion block is empty, so this fragment does not react to the result directly.
        if (UserSessionManager.userUnverified) {
            UserSessionManager.userSession?.refreshUserData {

            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its view holders as the view is torn
        // down.
        binding?.playContentRecyclerView?.adapter = null

        super.onDestroyView()
    }

    override fun tabTapHandler() {
        super.tabTapHandler()

        binding?.nestedScrollView?.smoothScrollTo(0, 0)
    }

    /**
     * When forced is true, the stored feed is cleared first, and the feed observer ignores the
     * resulting null. When it is false, the current list stays on screen until the new feed
     * replaces it.
     */
    fun fetchPlayContent(forced: Boolean) {
        try {
            if (forced) {
                viewModel._playFeed.value = null
            }

            // Every exit path below stops this trace, with success=false for failures and
            // success=true after a handled response.
            PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.TodayLoad)

            // This call touches views directly, so fetchPlayContent must be called from the main
            // thread, as onResume and the connectivity observer do.
            toggleLoading(true)

            // Holds the query parameters: onboarding=true only for an onboarding session, and
            // otherwise the map stays empty.
            val parameters = mutableMapOf<String, String>()
            UserSessionManager.userSession?.let {
                if (it.isOnboardingSession) {
                    parameters["onboarding"] = "true"
                }
            }

            // The endpoint supplies the HTTP method, the request body and the URL, which is built
            // together with the parameters map.
            val endPoint = EndPoint.PlayFeed
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(null, parameters))
                    .build()

                // Callbacks run on an OkHttp background thread, so view changes are posted through
                // mainScope.launch.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    // The unreachable-API popup appears only when the device reports being online.
                    // Offline failures are left to the connectivity message.
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }

                        mainScope.launch {
                            toggleLoading(false)
                        }
                        // Resetting the flag makes the next onResume perform a forced refetch.
                        didFetchFeed = false
                        PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.TodayLoad, TraceParam(success = false))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            // An HTTP error status goes through parseErrorMessage and then the
                            // same cleanup as a network failure.
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                mainScope.launch {
                                    toggleLoading(false)
                                }
                                didFetchFeed = false

                                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.TodayLoad, TraceParam(success = false))
                                return
                            }

                            val responseBody = response.body
                            if (responseBody == null) {
                                mainScope.launch {
                                    toggleLoading(false)
                                }
                                didFetchFeed = false

                                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.TodayLoad, TraceParam(success = false))
                                return
                            }

                            // Any earlier unreachable-API popup is dismissed as soon as a body
                            // arrives.
                            NavigationManager.apiNotReachablePopup?.hidePopup()

                            if (SectionFeed::class.java != Void::class.java) {
                                try {
                                    // The body is parsed leniently. The feed is applied only when
                                    // it has a non-empty sections list, so a null or empty list
                                    // leaves the screen unchanged. Parse exceptions are logged,
                                    // and the response still counts as fetched.
                                    MoshiInstance().adapter<SectionFeed>(SectionFeed::class.java).lenient()
                                        ?.fromJson(responseBody.string())?.let { obj ->
                                            obj.sections?.let { sections ->
                                                if (sections.isNotEmpty()) {
                                                    // This call and setPlayFeedContent both post their
                                                    // work to mainScope, because they run on the
                                                    // callback thread.
                                                    toggleConnectivityMessage(false)
                                                    setPlayFeedContent(obj)
                                                }
                                            }
                                        }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                                mainScope.launch {
                                    toggleLoading(false)
                                }
                                didFetchFeed = true
                            } else {
                                mainScope.launch {
                                    toggleLoading(false)
                                }
                                didFetchFeed = true
                            }

                            PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.TodayLoad, TraceParam(success = true))
                        }
                    }
                })
            } catch (e: Exception) {
                mainScope.launch {
                    toggleLoading(false)
                }
                didFetchFeed = false
                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.TodayLoad, TraceParam(success = false))
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Views are changed directly here, so callers on background threads wrap this call in
     * mainScope.launch.
     */
    fun toggleLoading(shouldShow: Boolean) {
        binding?.feedLoadingIndicator?.setVisible(shouldShow)
    }

    /**
     * Because the body is posted to mainScope, this can be called from the OkHttp thread. Showing
     * the message also shows the loader, while hiding it leaves the loader as it is.
     */
    private fun toggleConnectivityMessage(shouldShow: Boolean) {
        try {
            mainScope.launch {
                if (shouldShow) toggleLoading(shouldShow)

                binding?.noConnection?.visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Replaces the items of the first Favorites section, in place, with the session's favorites,
     * then rebinds the list without changing the feed. When there is no such section, only the
     * rebind happens.
     */
    private fun updateFavorites() {
        try {
            UserSessionManager.userSession?.favoriteModules?.let {
                viewModel._playFeed.value?.sections?.firstOrNull { section ->
                    section.sectionTypeEnum == SectionType.Favorites
                }?.items = it
            }

            reloadData()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Example: on the first resume didFetchFeed is false, so a forced fetch runs. On later
            // resumes, when checkCurrentDay returns false after a completed fetch, only the footer
            // is refreshed.
            if (!viewModel.checkCurrentDay() && didFetchFeed) {
                (binding?.playContentRecyclerView?.adapter as? SectionedRecyclerAdapter)?.updateFooter()
            } else {
                fetchPlayContent(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setConnectivityChangeListener() {
        try {
            (activity as? MainActivity)?.let { mainActivity ->
                mainActivity.activeInternetState?.observe(viewLifecycleOwner) {
                    // Connectivity changes are ignored while the fragment is not resumed, since
                    // onResume refetches anyway.
                    if (!isResumed) return@observe

                    if (it) {
                        // A non-forced fetch keeps the current feed visible while new data loads.
                        fetchPlayContent(false)
                    } else {
                        // When connectivity is lost, the message appears only if no feed is
                        // loaded, so cached content stays on screen.
                        if (viewModel._playFeed.value == null) {
                            toggleConnectivityMessage(true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun reloadData() =
        binding?.playContentRecyclerView?.reload()

    private fun setPlayFeedObserver() {
        try {
            // The null written by a forced fetch is skipped, so the old list remains until a new
            // feed arrives.
            viewModel._playFeed.observe(viewLifecycleOwner) { feed ->
                if (feed == null) return@observe

                setupPlayFeed(feed)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupPlayFeed(playFeed: SectionFeed) {
        try {
            playFeed.sections?.let { sections ->
                if (sections.isNotEmpty()) {
                    setPlayRecyclerView(sections)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setPlayRecyclerView(sections: List<Section>) {
        binding?.playContentRecyclerView?.apply {
            // Scroll listeners are cleared first so that repeated feed updates do not pile up
            // listeners.
            this.clearOnScrollListeners()
        }

        binding?.playContentRecyclerView?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), RecyclerView.VERTICAL, false)
            val sectionAdapters = sections.sectionViewModels.toMutableList()
            sectionAdapters.forEach {
                // On tablets each section gets a 66dp side margin; on other devices it gets none.
                it.sideMargin = if (NavigationManager.isTablet) 66.dpToPx() else 0.dpToPx()
            }
            val adapter = SectionedRecyclerAdapter(sectionAdapters)
            recycler.adapter = adapter

            // The tooltip is anchored to the first section, or hidden when there is none.
            setupTooltip(sectionAdapters.firstOrNull())
        }
    }

    private fun setupTooltip(firstSectionViewModel: SectionViewModel?) {
        // Once the tooltip has been completed, it is never shown again.
        if (Tooltip.TapToPlay.completed) return

        firstSectionViewModel?.let { sectionViewModel ->
            val section = sectionViewModel.section ?: return@let

            binding?.playTooltip?.activationMsgTitle?.text = ResourceUtil.getString(R.string.tap_to_play)

            if (section.layoutType == LayoutType.Carousel) {
                section.items?.firstOrNull()?.let { item ->
                    if (NavigationManager.isTablet) {
                        binding?.playTooltipCardView?.let { cardView ->
                            val tooltipLayoutParams = cardView.layoutParams
                            // Example: with a content width of 900 px and a section margin of 30
                            // px, the card becomes 870 px wide.
                            tooltipLayoutParams.width = sectionViewModel.contentWidth - ResourceUtil.getDimensionPixelSize(R.dimen.section_margin)
                            cardView.layoutParams = tooltipLayoutParams
                        }
                    }

                    binding?.playTooltipImageView?.load(item.thumbnailUrls?.square, override = ImageSize.Square.size())

                    binding?.playTooltipCardView?.setOnSingleClickListener {
                        // Tapping the card runs the first item's action at position 0 and then
                        // dismisses the tooltip for good. Tapping the background only dismisses
                        // it.
                        item.performAction(section, 0)

                        Tooltip.TapToPlay.completed = true
                        toggleTooltip(false)
                    }

                    binding?.playTooltipBg?.setOnSingleClickListener {
                        Tooltip.TapToPlay.completed = true
                        toggleTooltip(false)
                    }

                    toggleTooltip(true)
                    // Returning here skips the hide call at the end.
                    return
                }
            }
        }

        toggleTooltip(false)
    }

    fun toggleTooltip(shouldShow: Boolean) {
        binding?.playTooltipBg?.setVisible(shouldShow)
        binding?.playTooltip?.root?.setVisible(shouldShow)
        binding?.playTooltipCardView?.setVisible(shouldShow)
    }

    override fun handleUserSessionNotification(notification: UserSessionNotification) {
        super.handleUserSessionNotification(notification)

        // NewActivities and IsSuperCreator only rebind the existing rows, Favorites patches the
        // favorites section, and SelectedChild discards the feed and refetches it. Any other key
        // is ignored.
        when (notification.key) {
            ObserveKey.NewActivities -> {
                reloadData()
            }
            ObserveKey.Favorites -> {
                updateFavorites()
            }
            ObserveKey.SelectedChild -> {
                fetchPlayContent(true)
            }
            ObserveKey.IsSuperCreator -> {
                reloadData()
            }
            else -> {
            }
        }
    }

    private fun setPlayFeedContent(feed: SectionFeed) {
        try {
            // Runs on the main scope because it is called from the OkHttp callback. Setting the
            // view-model feed at the end triggers the observer that rebuilds the list.
            mainScope.launch {
                UserSessionManager.userSession?.documentsCache?.cacheFeed(feed)

                // Position index counts only sections that have items
                var i: Int = 0

                // Example: for sections A with 3 items, B with 0 and C with 2, A gets index 0,
                // while B and C both get index 1.
                feed.sections?.forEach {
                    it.entryPoint = EventsManager.EntryPoint.Play
                    it.entryPointMeta = EventsManager.EntryPointMeta(it, i)

                    // Items from the feed's Favorites section are copied into the session, which
                    // updateFavorites later reads back.
                    if (it.sectionTypeEnum == SectionType.Favorites) {
                        it.items?.let { items ->
                            UserSessionManager.userSession?.favoriteModules = items
                        }
                    }
                    if (it.items?.size ?: 0 > 0) {
                        i++
                    }
                }

                viewModel.setUpdatePlayFeed(feed)
                toggleLoading(false)

                // The onboarding permission popup is considered only after the feed has been
                // applied.
                NavigationManager.presentOnboardingPermissionPopupIfNeeded()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
