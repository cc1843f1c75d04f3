/*
 * Shows the Play tab's feed of sections. It requests the play feed over HTTP, parses it into a
 * SectionFeed, tags each section and hands the feed to the view model, whose observer rebuilds the
 * recycler list. A debug tweak picks one of two scrolling containers, and getRecyclerView, init
 * and tabTapHandler each read it separately. Listeners for user session, anonymous session,
 * navigation and connectivity events trigger refetches or list reloads; the first three are kept
 * in fields so onDestroyView can remove them. didFetchFeed, set by the network callbacks, and the
 * view model's day check decide in onResume whether to fetch again.
 */
package com.selnevel.okplay.ui.home.tabs.play

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.data.models.content.SectionType
import com.selnevel.okplay.databinding.FragmentPlayFeedBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.ui.section.SectionViewModel
import com.selnevel.okplay.ui.section.SectionedRecyclerAdapter
import com.selnevel.okplay.ui.section.sectionViewModels
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.AnonymousUtil
import com.selnevel.okplay.util.BackgroundContent
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.activeDocumentsCache
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class PlayFragment : TabFragment<FragmentPlayFeedBinding, PlayViewModel>(PlayViewModel::class) {
    /**
     * Listener on the logged-in user session's notifier, built in setUserSessionObserver; the
     * reference is kept so the same lambda can be removed on logout or in onDestroyView.
     */
    var userSessionListener: ((UserSessionNotification) -> Unit)? = null
    /**
     * Listener on the anonymous notifier, set only when nobody is logged in and the
     * anonymous-experience tweak is on; otherwise it stays null.
     */
    var anonSessionListener: ((UserSessionNotification) -> Unit)? = null
    /**
     * Listener on the navigation notifier, set in setupEmailVerificationSheet and removed in
     * onDestroyView.
     */
    private var navigationManagerListener: ((NavigationManagerNotification) -> Unit)? = null

    override val title: String = ResourceUtil.getString(R.string.create)
    override fun getLayoutRes(): Int = R.layout.fragment_play_feed
    override val tabHeaderContainer: View?
        get() = binding?.tabHeader?.tabHeaderContainer

    /**
     * Becomes true only when a successful response carries a body; a network failure, an error
     * status, a missing body or a request that cannot be built resets it to false, so the next
     * onResume fetches again.
     */
    private var didFetchFeed = false

    /**
     * Returns the list inside whichever container init made visible, so setting the adapter,
     * reloading and clearing it in onDestroyView all reach the same view.
     */
    private fun getRecyclerView(): RecyclerView? {
        return if (DebugTweaks.UseNestedScrollView.tweak.getBoolValue() == true)
            binding?.playContentRecyclerView
        else
            binding?.recyclerView
    }

    override fun init() {
        super.init()
        // The connectivity, session and feed observers are registered before the offline button
        // and container visibility are set up.
        setConnectivityChangeListener()
        setUserSessionObserver()
        setPlayFeedObserver()
        try {
            // The offline-content button is shown and wired only while the fragment is added; an
            // IllegalStateException from this block is logged instead of leaving init.
            if (this.isAdded) {
                val offlineButton = binding?.root?.findViewById<AppCompatButton>(R.id.access_offline_content)
                offlineButton?.visibility = VISIBLE
                offlineButton?.setOnSingleClickListener {
                    NavigationManager.presentOfflineContent(EventsManager.EntryPoint.Play)
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // Exactly one of the two containers stays visible, matching the choice getRecyclerView
        // makes from the same tweak.
        if (DebugTweaks.UseNestedScrollView.tweak.getBoolValue() == true) {
            binding?.nestedScrollView?.setVisible(true)
            binding?.recyclerView?.setVisible(false)
        } else {
            binding?.nestedScrollView?.setVisible(false)
            binding?.recyclerView?.setVisible(true)
        }

        // The no-connection message appears only when offline with no feed held yet; a feed
        // already in the view model stays on screen while offline.
        if (!ConnectivityChecker.isOnline() && viewModel._playFeed.value == null) {
            toggleConnectivityMessage(true)
        }
        setupEmailVerificationSheet()
    }

    private fun setupEmailVerificationSheet() {
        binding?.emailVerificationLink?.setOnSingleClickListener {
            NavigationManager.presentEditProfile()
        }

        // Asks the session to resend the verification email; nothing happens when no session
        // exists, and a false result shows the generic error message.
        binding?.resentVerificationEmailButton?.setOnSingleClickListener {
            val userSession = UserSessionManager.userSession ?: return@setOnSingleClickListener
            userSession.requestVerificationEmail { success ->
                if (success) {
                    NavigationManager.presentEmailVerificationSentToast()
                } else {
                    showErrorMessage(R.string.generic_error_message)
                }
            }
        }

        // When the app returns to the foreground and the user is unverified, the profile is
        // refreshed first, and only a successful refresh re-evaluates the verification sheet.
        navigationManagerListener = listener@{ notification ->
            when (notification.status) {
                // When app comes foreground, we should check for updated user profile.
                NavigationManagerStatus.DidEnterForeground -> {
                    if (UserSessionManager.userUnverified) {
                        val userSession = UserSessionManager.userSession ?: return@listener
                        userSession.updateProfile { success ->
                            if (success) {
                                // checkVerifiedAccountStatus changes views, so it is launched in
                                // mainScope rather than run inside the updateProfile callback.
                                mainScope.launch {
                                    checkVerifiedAccountStatus()
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        NavigationManager.notifier.addListener(navigationManagerListener)
    }

    override fun onDestroyView() {
        // Detaching the adapter and removing every listener before super lets no later
        // notification rebind a list or reach a view that is being destroyed.
        getRecyclerView()?.adapter = null
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
        userSessionListener = null
        AnonymousUtil.anonymousNotifier.removeListener(anonSessionListener)
        anonSessionListener = null
        NavigationManager.notifier.removeListener(navigationManagerListener)
        navigationManagerListener = null

        super.onDestroyView()
    }

    /**
     * A tap on the active tab scrolls back to the top of whichever container the tweak selects;
     * any error while scrolling is logged.
     */
    override fun tabTapHandler() {
        super.tabTapHandler()

        try {
            if (DebugTweaks.UseNestedScrollView.tweak.getBoolValue() == true) {
                binding?.nestedScrollView?.smoothScrollTo(0, 0)
            } else {
                binding?.recyclerView?.smoothScrollToPosition(0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Loads the play feed. When forced, the view model's feed is cleared first; the observer
     * ignores null, so the old list stays until a new feed arrives, but the connectivity checks
     * then treat the screen as empty. Every exit path hides the loading indicator, sets
     * didFetchFeed and stops the TodayLoad trace with a success flag.
     */
    fun fetchPlayContent(forced: Boolean) {
        try {
            mainScope.launch {
                if (forced) {
                    viewModel._playFeed.value = null
                }
                PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.TodayLoad)
                toggleLoading(true)
            }

            val endPoint = EndPoint.PlayFeed
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(null, null))
                    .build()
                // OkHttp delivers these callbacks on its own threads, so UI changes go through
                // lifecycleScope on Dispatchers.Main.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            toggleLoading(false)
                        }
                        didFetchFeed = false
                        PerformanceMetricsUtil.stopTrace(
                            PerformanceMetricsUtil.TraceType.TodayLoad,
                            TraceParam(success = false)
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every branch below.
                        response.use {
                            if (response.isSuccessful) {
                                response.body?.let { responseBody ->
                                    if (SectionFeed::class.java == Void::class.java) {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            toggleLoading(false)
                                        }
                                        didFetchFeed = true
                                        PerformanceMetricsUtil.stopTrace(
                                            PerformanceMetricsUtil.TraceType.TodayLoad,
                                            TraceParam(success = true)
                                        )
                                    } else {
                                        // A model that fails to parse, or one with no sections,
                                        // leaves the current list and message as they are but
                                        // still counts as a successful fetch.
                                        val model: SectionFeed? =
                                            MoshiInstance().adapter(SectionFeed::class.java)
                                                .fromJsonOrNull(responseBody)
                                        model?.let {
                                            if (!model.sections.isNullOrEmpty()) {
                                                // A non-empty feed hides the no-connection message
                                                // and passes through setPlayFeedContent, which tags
                                                // the sections before the view model gets them.
                                                toggleConnectivityMessage(false)
                                                setPlayFeedContent(model)
                                            }
                                        }
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            toggleLoading(false)
                                        }
                                        didFetchFeed = true
                                        PerformanceMetricsUtil.stopTrace(
                                            PerformanceMetricsUtil.TraceType.TodayLoad,
                                            TraceParam(success = true)
                                        )
                                    }
                                } ?: run {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        toggleLoading(false)
                                    }
                                    didFetchFeed = false
                                    PerformanceMetricsUtil.stopTrace(
                                        PerformanceMetricsUtil.TraceType.TodayLoad,
                                        TraceParam(success = false)
                                    )
                                }
                            } else {
                                // A non-success status is handled like a network failure, so
                                // didFetchFeed stays false and the next onResume retries.
                                OKApi.parseErrorMessage(it)
                                lifecycleScope.launch(Dispatchers.Main) {
                                    toggleLoading(false)
                                }
                                didFetchFeed = false
                                PerformanceMetricsUtil.stopTrace(
                                    PerformanceMetricsUtil.TraceType.TodayLoad,
                                    TraceParam(success = false)
                                )
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors thrown while building or enqueuing the request take the same failure path
                // as a network error.
                lifecycleScope.launch(Dispatchers.Main) {
                    toggleLoading(false)
                }
                didFetchFeed = false
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.TodayLoad,
                    TraceParam(success = false)
                )
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Posting through lifecycleScope on the main dispatcher lets callers on any thread use this,
     * but the change takes effect later, not before it returns.
     */
    fun toggleLoading(show: Boolean) {
        try {
            (lifecycleScope).launch(Dispatchers.Main) {
                binding?.feedLoadingIndicator?.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun toggleConnectivityMessage(show: Boolean) {
        try {
            (lifecycleScope).launch(Dispatchers.Main) {
                // Showing the message also shows the loading indicator; hiding it leaves the
                // indicator alone, because the fetch paths hide it themselves.
                if (show) {
                    toggleLoading(show)
                }
                binding?.noConnection?.visibility =
                    if (show) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Copies the session's favorite modules into the first Favorites section of the held feed,
     * then rebinds the list. With no session favorites, no feed or no such section, only the
     * rebind happens.
     */
    private fun updateFavorites() {
        try {
            UserSessionManager.userSession?.favoriteModules?.let {
                viewModel._playFeed.value?.sections?.firstOrNull { it.sectionTypeEnum == SectionType.Favorites }?.items = it
            }
            reloadData()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Refetches when the view model's day check returns true or the last fetch did not
            // succeed; otherwise it only refreshes the footer row of the existing adapter.
            if (viewModel.checkCurrentDay() || !didFetchFeed) {
                fetchPlayContent(true)
            } else {
                (getRecyclerView()?.adapter as? SectionedRecyclerAdapter?)?.updateFooter()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Follows the activity's internet state for the view's lifetime. Changes are ignored unless
     * the fragment is resumed. Reconnecting starts an unforced fetch that keeps the current feed;
     * losing the connection shows the message only when no feed is held.
     */
    private fun setConnectivityChangeListener() {
        try {
            val activity = (activity as? MainActivity)
            activity?.activeInternetState?.observe(
                viewLifecycleOwner,
            ) { connected: Boolean ->
                if (!isResumed) return@observe
                if (connected) {
                    fetchPlayContent(false)
                } else if (viewModel._playFeed.value == null) {
                    toggleConnectivityMessage(true)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun reloadData() {
        mainScope.launch {
            // A full rebind, used when session flags change how rows look but the section list
            // itself is unchanged.
            getRecyclerView()?.adapter?.notifyDataSetChanged()
        }
    }

    private fun setPlayFeedObserver() {
        try {
            viewModel._playFeed.observe(viewLifecycleOwner) { playFeed: SectionFeed? ->
                if (playFeed == null) return@observe
                setupPlayFeed(playFeed)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupPlayFeed(playFeed: SectionFeed) {
        try {
            // A feed whose sections are empty is ignored, so the previous list stays on screen.
            if (playFeed.sections?.isNotEmpty() == true) {
                setPlayRecyclerView(playFeed.sections)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Rebuilds the whole adapter for each new feed, after clearing scroll listeners left on the
     * shared view. On tablets every section gets a 66dp side margin.
     */
    private fun setPlayRecyclerView(sections: List<Section>) {
        val recyclerView = getRecyclerView()
        recyclerView?.clearOnScrollListeners()

        recyclerView?.let {
            recyclerView.layoutManager = LinearLayoutManager(
                OkPlayApplication.applicationContext()
            )
            val sectionViewModels: MutableList<SectionViewModel> =
                sections.sectionViewModels.toMutableList()
            for (sectionViewModel in sectionViewModels) {
                sectionViewModel.sideMargin = if (NavigationManager.isTablet) 66.dpToPx() else 0.dpToPx()
            }

            // Only the first horizontal module section with more than one item shows the tooltip.
            // For sections [horizontal module with 1 item, horizontal module with 3, horizontal
            // module with 5], the second one is chosen.
            val moduleToTrigger = sectionViewModels.firstOrNull { sectionViewModel ->
                sectionViewModel.section.contentType == ContentType.Module && sectionViewModel.section.layoutType == LayoutType.Horizontal && (sectionViewModel.section.items?.size ?: 0) > 1
            }
            moduleToTrigger?.showTooltip = true
            // Since setupPlayFeed passes only non-empty lists, a footer row is always appended
            // after the sections.
            if (sections.isNotEmpty()) {
                sectionViewModels.add(SectionViewModel(isPlayFooter = true))
            }

            recyclerView.adapter = SectionedRecyclerAdapter(sectionViewModels)
        }
    }

    /**
     * Chooses which notifier to observe from the current login state and the anonymous tweak. When
     * the state flips (LoggedIn or LoggingOut), the listener removes itself, forces a refetch and
     * calls this method again, so the branch is chosen anew for the new state.
     */
    private fun setUserSessionObserver() {
        if (!UserSessionManager.isLoggedIn && DebugTweaks.EnableAnonymousExperience.tweak.getBoolValue() == true) {
            anonSessionListener = listener@{ notification ->
                when (notification.key) {
                    ObserveKey.PlayTooltips,
                    ObserveKey.NewActivities -> reloadData()

                    ObserveKey.LoggedIn -> {
                        AnonymousUtil.anonymousNotifier.removeListener(anonSessionListener)
                        fetchPlayContent(true)
                        setUserSessionObserver()
                    }
                    else -> {}
                }
            }
            AnonymousUtil.anonymousNotifier.addListener(anonSessionListener)
        } else {
            userSessionListener = listener@{ notification ->
                when (notification.key) {
                    ObserveKey.LoggingOut -> {
                        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
                        fetchPlayContent(true)
                        setUserSessionObserver()
                        return@listener
                    }

                    ObserveKey.SelectedChild -> fetchPlayContent(true)
                    ObserveKey.Favorites -> updateFavorites()
                    ObserveKey.NewActivities -> reloadData()
                    ObserveKey.IsPlusUser -> reloadData()
                    ObserveKey.PlayTooltips -> reloadData()
                    else -> { }
                }
            }
            // With no user session the listener is built but not registered, so no session events
            // arrive.
            UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
        }
    }

    /**
     * Prepares a fetched feed before publishing it. The feed is cached, each section gets the Play
     * entry point and an index, and the items of any Favorites section become the session's
     * favorite modules and are passed to the offline helper for download. Finally the feed goes to
     * the view model, whose observer rebuilds the list, and the loading indicator is hidden.
     */
    fun setPlayFeedContent(playFeed: SectionFeed) {
        try {
            mainScope.launch {
                activeDocumentsCache?.cacheFeed(playFeed)
                // Only sections that have items advance the section number
                var sectionNumber = 0
                // Each section is given the current number before it may advance it. For sections
                // A with 3 items, B with 0 and C with 2, the indexes are 0, 1 and 1.
                for (section in playFeed.sections) {
                    section.entryPoint = EventsManager.EntryPoint.Play
                    section.entryPointMeta = EventsManager.EntryPointMeta(
                        section = section, sectionIndex = sectionNumber
                    )
                    if (section.sectionTypeEnum == SectionType.Favorites) {
                        section.items?.let {
                            UserSessionManager.userSession?.favoriteModules = it
                            UserSessionManager.offlineHelper.downloadModules(it)
                        }
                    }
                    if ((section.items?.size ?: 0) > 0) {
                        sectionNumber++
                    }
                }
                viewModel.setUpdatePlayFeed(playFeed)
                toggleLoading(false)
                // Called after the feed is handed over, so any onboarding permission popup shows
                // up after the feed has loaded.
                NavigationManager.presentOnboardingPermissionPopupIfNeeded()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the verification sheet only for unverified users. The image appears only on tablets,
     * and the email is underlined as a link; with no known email the link text is empty.
     */
    private fun checkVerifiedAccountStatus() {
        if (UserSessionManager.userUnverified) {
            binding?.emailVerificationSheet?.visibility = VISIBLE
            binding?.emailVerificationImage?.setVisible(NavigationManager.isTablet)
            binding?.emailVerificationLink?.paint?.isUnderlineText = true
            val email = UserSessionManager.userSession?.user?.email ?: ""
            binding?.emailVerificationLink?.text = email
        } else {
            binding?.emailVerificationSheet?.visibility = GONE
        }
    }
}
