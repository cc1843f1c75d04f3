/*
 * Loads the explore feed over HTTP, parses it into an ExploreFeed with Moshi and stores it in the
 * view model. An observer on the view model's feed LiveData then builds the featured pager and the
 * section list from it. A fetch starts in onResume while no fetch has succeeded, and again
 * whenever the activity's connectivity LiveData reports online while the fragment is resumed. A
 * Timer posts through a Handler every 3 seconds to advance the featured pager; onPause cancels
 * both and onResume restarts them. Scrolling the section list shrinks the featured header, and
 * NavigationManager popup notifications switch isTabVisible, which is pushed into the section
 * adapter.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ExploreFeed
import com.selnevel.okplay.data.models.content.ExploreSection
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.FragmentExploreFeedBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.ui.section.SectionExploreRecyclerAdapter
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.SystemDisplaySize
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

class ExploreFragment : TabFragment<FragmentExploreFeedBinding, ExploreViewModel>(ExploreViewModel::class) {
    /**
     * Set to the success flag of the last fetch result, so onResume only starts a forced fetch
     * while the last attempt failed or none has run.
     */
    internal var didFetchFeed = false

    private lateinit var navigationManagerListener: (NavigationManagerNotification) -> Unit

    /**
     * Index the next auto-scroll tick moves the featured pager to; onPageSelected overwrites it
     * with the shown page, so a manual swipe also changes where auto-scroll continues.
     */
    var currentPage: Int = 0
    /**
     * Set to null in onPause so late timer ticks post nothing; activateFeaturedScroller creates a
     * new one.
     */
    var handler : Handler? = Handler()
    private var timer: Timer? = Timer("featured_scroll_task")

    override fun getLayoutRes() = R.layout.fragment_explore_feed

    override val title: String get() = ResourceUtil.getString(R.string.explore)

    override val tabHeaderContainer: View? get() = binding?.tabHeader?.tabHeaderContainer

    private var isTabVisible: Boolean = true
        set(value) {
            // Each assignment is copied into the section adapter and all rows are rebound; before
            // that adapter exists only the field changes, and setExploreRecyclerView passes the
            // current value into the new adapter.
            field = value
            (binding?.recyclerView?.adapter as? SectionExploreRecyclerAdapter)?.let { adapter ->
                adapter.isTabVisible = field
                adapter.notifyDataSetChanged()
            }
        }

    override fun init() {
        super.init()
        setExploreFeedObserver()
        setConnectivityChangeListener()
        setNavigationMangerListener()

        setHeaderTitleColor(ResourceUtil.getColor(R.color.white))

        // With no connection and no feed already held by the view model, the offline message is
        // shown and the title turns black, as it does everywhere else no feed content is shown.
        if (!ConnectivityChecker.isOnline() && viewModel._exploreFeed.value == null) {
            toggleConnectivityMessage(true)
            setHeaderTitleColor(ResourceUtil.getColor(R.color.black))
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // A forced fetch clears the view model's feed before loading.
            if (!didFetchFeed && ConnectivityChecker.isOnline())
                fetchExploreContent(true)
            // While a popup is open the tab stays hidden; the PopupDidClose listener shows it
            // later.
            if (!NavigationManager.isPopupPresented)
                this.isTabVisible = true
            activateFeaturedScroller()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun tabTapHandler() {
        super.tabTapHandler()
        try {
            this.binding?.recyclerView?.smoothScrollToPosition(0)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding?.recyclerView?.clearOnScrollListeners()

        // Removal needs the same lambda instance that was added in init, which is why it is kept
        // in a field.
        NavigationManager.notifier.removeListener(this.navigationManagerListener)
    }

    override fun onPause() {
        super.onPause()
        handler = null
        // purge drops the cancelled task from the timer's queue; activateFeaturedScroller later
        // builds a new timer.
        timer?.cancel()
        timer?.purge()
        timer = null

        this.isTabVisible = false
    }

    private fun activateFeaturedScroller() {
        // Does nothing until the view model holds a feed; setExploreFeatured calls this again when
        // the feed arrives while resumed.
        viewModel._exploreFeed.value?.let {
            if (handler == null) {
                handler = Handler()
            }

            val update = Runnable {
                // Wraps to the first page when currentPage reaches the item count: with 3 items
                // the ticks go 0, 1, 2 and then 3 resets to 0. If featured or items is null the
                // comparison is false and no wrap happens.
                if (currentPage == viewModel._exploreFeed.value?.featured?.items?.size) {
                    currentPage = 0
                }

                mainScope.launch {
                    // Moves to currentPage and then advances it after the page-selected callback has
                    // run, so the next tick targets the following page.
                    binding?.exploreFeaturedViewpager?.setCurrentItem(currentPage, true)
                    currentPage++
                }
            }

            // A fresh timer per start, so a second start does not double the pace
            timer?.cancel()
            timer = Timer("featured_scroll_task")

            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the timer's own thread, so it only posts the update to
                    // the handler; a null handler after onPause makes the post a no-op. The first
                    // tick comes 3000 ms after start, then one every 3000 ms.
                    handler?.post(update)
                }
            }, 3000, 3000)
        }
    }

    private fun setExploreFeedObserver() {
        try {
            viewModel
                    ._exploreFeed
                    .observe(viewLifecycleOwner, object : Observer<ExploreFeed?> {
                        override fun onChanged(exploreFeed: ExploreFeed?) {
                            if (exploreFeed != null) {
                                setupExploreFeed(exploreFeed)
                            }
                        }
                    })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setConnectivityChangeListener() {
        try {
            (activity as? MainActivity)?.activeInternetState?.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(isOnline: Boolean?) {
                    mainScope.launch {
                        // Changes that arrive while not resumed are dropped; onResume covers the
                        // fetch through didFetchFeed.
                        if (!isResumed) {
                            return@launch
                        }
                        if (isOnline == true) {
                            // Not forced, so the current feed stays on screen while it reloads;
                            // the offline branch only shows the message when there is no feed at
                            // all.
                            this@ExploreFragment.fetchExploreContent(false)
                            setHeaderTitleColor(ResourceUtil.getColor(R.color.white))
                        } else if (viewModel._exploreFeed.value == null) {
                            this@ExploreFragment.toggleConnectivityMessage(true)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setNavigationMangerListener() {
        // Each branch re-checks isPopupPresented, so the tab hides only while a popup is still
        // presented and shows only once none remains; both are ignored while not resumed, where
        // onResume and onPause set the value.
        this.navigationManagerListener = { notification ->
            when(notification.status) {
                NavigationManagerStatus.PopupDidOpen -> {
                    if (isResumed && NavigationManager.isPopupPresented) {
                        this.isTabVisible = false
                    }
                }
                NavigationManagerStatus.PopupDidClose -> {
                    if (isResumed && !NavigationManager.isPopupPresented) {
                        this.isTabVisible = true
                    }
                }
                else -> {

                }
            }
        }

        NavigationManager.notifier.addListener(this.navigationManagerListener)
    }

    /**
     * Starts a trace and the loading indicator; every exit path (network failure, non-success
     * status, empty body, parse error or an exception while building the request) goes through
     * onExploreFeedResult, which hides the indicator, stops the trace and records didFetchFeed.
     */
    internal fun fetchExploreContent(forced: Boolean) {
        try {
            if (forced) {
                viewModel._exploreFeed.value = null
            }

            PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.ExploreLoad)

            toggleLoading(true)

            val params = mutableMapOf("compact" to "true")

            // Applies the loaded feed (or its absence) on the main scope
            fun onExploreFeedResult(feed: ExploreFeed?, success: Boolean) {
                // OkHttp callbacks run off the main thread, so all view work is moved onto
                // mainScope. A null feed with success true, as when Moshi reads a JSON null,
                // changes no views but still marks the feed as fetched.
                mainScope.launch {
                    if (feed != null) {
                        binding?.exploreEmpty?.visibility = View.GONE
                        setHeaderTitleColor(ResourceUtil.getColor(R.color.white))
                        this@ExploreFragment.toggleConnectivityMessage(false)
                        // The feed goes to the view model, whose observer then calls
                        // setupExploreFeed to build the views.
                        setExploreFeedContent(feed)
                    } else if (!success) {
                        setHeaderTitleColor(ResourceUtil.getColor(R.color.black))
                        this@ExploreFragment.toggleConnectivityMessage(false)
                        binding?.exploreEmpty?.visibility = View.VISIBLE
                    }
                    this@ExploreFragment.toggleLoading(false)
                    didFetchFeed = success

                    PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.ExploreLoad, TraceParam(success = success))
                }
            }

            val endPoint = EndPoint.ExploreFeed
            try {
                val request = Request.Builder()
                        .method(endPoint.method.name, endPoint.requestBody(null))
                        .url(endPoint.url(null, params))
                        .build()
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        onExploreFeedResult(null, false)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every path, including the early return after
                        // a parse error.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                onExploreFeedResult(null, false)
                            } else {
                                val body = response.body
                                if (body != null) {
                                    // On a parse exception the failure result is sent and the
                                    // block returns, so no second result call follows.
                                    val feed = try {
                                        MoshiInstance().adapter(ExploreFeed::class.java).fromJson(body.string())
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                        onExploreFeedResult(null, false)
                                        return@use
                                    }
                                    onExploreFeedResult(feed, true)
                                } else {
                                    onExploreFeedResult(null, false)
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                onExploreFeedResult(null, false)
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun setExploreFeedContent(exploreFeed: ExploreFeed) {
        try {
            viewModel.setUpdateExploreFeed(exploreFeed)
            this.toggleLoading(false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupExploreFeed(exploreFeed: ExploreFeed) {
        try {
            val featuredItems = exploreFeed.featured?.items
            val sections = exploreFeed.sections
            // The empty state shows only when both lists are present and empty; if either is null
            // the check is false, e.g. a null featured with empty sections goes on and builds
            // neither.
            if (featuredItems?.isEmpty() == true && sections?.isEmpty() == true) {
                setHeaderTitleColor(ResourceUtil.getColor(R.color.black))
                binding?.exploreEmpty?.visibility = View.VISIBLE
                return
            }

            binding?.exploreEmpty?.visibility = View.GONE
            setHeaderTitleColor(ResourceUtil.getColor(R.color.white))

            exploreFeed.featured?.let {
                setExploreFeatured(it)
            }

            exploreFeed.sections?.let {
                if (it.isNotEmpty()) {
                    setExploreRecyclerView(it)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setExploreFeatured(featured: Section) {
        val featuredItems = featured.items
        if (featuredItems == null) {
            setHeaderTitleColor(ResourceUtil.getColor(R.color.black))
            return
        }

        binding?.exploreFeaturedViewpager?.let {
            // Keeps one page on each side of the current one built, so the animated step to the
            // next page has its view ready.
            it.offscreenPageLimit = 1
            it.adapter = ExploreFeaturedAdapter(featuredItems)
        }

        binding?.exploreFeaturedViewpager?.let { binding?.exploreFeaturedDotsIndicator?.setViewPager2(it) }

        // Keeps currentPage in step with the page shown, whether it changed by swipe or by
        // auto-scroll.
        binding?.exploreFeaturedViewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                currentPage = position
            }
        })
        // When not resumed, onResume starts the scroller instead.
        if (isResumed) activateFeaturedScroller()

        setHeaderTitleColor(ResourceUtil.getColor(R.color.white))
    }

    private fun setExploreRecyclerView(exploreSections: List<ExploreSection>) {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.VERTICAL, false)
            it.adapter = SectionExploreRecyclerAdapter(exploreSections, this.isTabVisible)
        }
        setUpRecyclerViewScrollListener()
    }

    internal fun toggleLoading(show: Boolean) {
        try {
            binding?.feedLoadingIndicator?.setVisible(show)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateFeaturedHeader(ratio: Float) {
        binding?.exploreFeaturedDotsIndicator?.alpha = ratio

        // Swiping the pager works only at ratio 1, when the header is fully expanded at scroll
        // offset 0.
        binding?.exploreFeaturedViewpager?.isUserInputEnabled = (ratio >= 1)

        // The title fades with the header only on tablets.
        if (NavigationManager.isTablet) {
            binding?.tabHeader?.headerTitle?.alpha = ratio
        }
    }

    private fun setUpRecyclerViewScrollListener() {
        // A top padding of SystemDisplaySize().x pixels makes the first rows start below the
        // featured header at its full height.
        binding?.recyclerView?.setPadding(
                0,
                SystemDisplaySize().x,
                0,
                0
        )

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The header height is maxHeight minus the scroll offset, floored at 16dp on
                // tablets or 105dp otherwise. With maxHeight 1080 and minHeight 315, an offset of
                // 300 gives 780 and a ratio of (780 - 315) / (1080 - 315) ≈ 0.61; an offset of 900
                // gives 180, clamped to 315, so the ratio is 0.
                val minHeight = if (NavigationManager.isTablet) 16.dpToPx() else 105.dpToPx()
                val maxHeight = NavigationManager.screenSize.x
                val height = maxHeight - recyclerView.computeVerticalScrollOffset()
                val currentHeight = max(height, minHeight)
                binding?.exploreFeaturedContainer?.layoutParams?.height = currentHeight
                binding?.exploreFeaturedContainer?.requestLayout()

                updateFeaturedHeader((currentHeight - minHeight.toFloat()) / (maxHeight - minHeight))
            }
        })
    }

    internal fun toggleConnectivityMessage(show: Boolean) {
        try {
            if (show) {
                // Showing the message also turns the loading indicator on; hiding the message
                // leaves the indicator as it is.
                toggleLoading(show)
            }
            binding?.noConnection?.setVisible(show)
            binding?.exploreEmpty?.setVisible(!show)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun setHeaderTitleColor(color: Int) {
        binding?.tabHeader?.headerTitle?.setTextColor(color)
    }
}
