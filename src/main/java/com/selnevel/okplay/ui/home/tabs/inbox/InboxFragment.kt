/*
 * Shows the inbox tab as a vertical list built from an ExploreFeed that is fetched from the inbox
 * endpoint over OkHttp, parsed with Moshi and pushed into the view model's live data. init sets up
 * the list and two observers: one for connectivity and one for the feed, which swaps the list
 * adapter on each change. A fetch starts on resume if no feed has been fetched yet, when
 * connectivity returns while the tab is resumed, and on certain user session notifications. Each
 * request outcome posts state back on mainScope and stops the InboxLoad trace with a success flag,
 * while didFetchInboxFeed tells later resumes whether to fetch again.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ExploreFeed
import com.selnevel.okplay.databinding.FragmentInboxTabBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.persistState
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.toImmutableMap
import timber.log.Timber
import java.io.IOException

class InboxFragment: TabFragment<FragmentInboxTabBinding, InboxViewModel>(
InboxViewModel::class) {

    //region TabFragment
    override val title: String = ResourceUtil.getString(R.string.inbox)
    override val tabHeaderContainer: View?
        get() = binding?.tabHeader?.tabHeaderContainer

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun init() {
        super.init()
        setupUI()
        setConnectivityChangeListener()
        setUpInboxItemObserver()
    }

    override fun tabTapHandler() {
        super.tabTapHandler()
        // Tapping the already selected tab scrolls the list back to its first row.
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_inbox_tab

    //endregion

    /////////////////
    // SETUP

    private fun setupUI() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onResume() {
        super.onResume()
        try {
            val userSession = UserSessionManager.userSession
            // inboxItems maps each item to a Boolean seen flag; every value is set to true on the
            // copy.
            userSession?.sharedUserPreferences?.inboxItems?.let {
                // Mark every inbox item as seen
                val updatedList = it.toMutableMap()
                updatedList.entries.forEach { map ->
                    map.setValue(true)
                }
                val userSession = UserSessionManager.userSession
                // Assigning a new map, instead of changing the existing one in place, passes the
                // update through the inboxItems setter.
                userSession?.sharedUserPreferences?.inboxItems = updatedList
            }

           // After any failed fetch the flag is false again, so the next resume retries as long as
           // the device is online.
           if (!viewModel.didFetchInboxFeed && ConnectivityChecker.isOnline()) {
               fetchInboxContent()
           }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        (activity as? MainActivity)?.activeInternetState?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /////////////////
    // OBSERVERS

    private fun setUpInboxItemObserver() {
        try {
            // Each new value, including the null posted after a failed fetch, rebuilds the list
            // through loadData.
            viewModel?._inboxFeed?.observe(viewLifecycleOwner, {
                loadData(it)
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun handleUserSessionNotification(notification: UserSessionNotification) {
        super.handleUserSessionNotification(notification)
        // These keys refetch the feed even when didFetchInboxFeed is already true; every other key
        // is ignored here.
        when (notification.key) {
            ObserveKey.UserInfo,
            ObserveKey.WatchFeedUpdate,
            ObserveKey.InParentalReviewCount,
            ObserveKey.SelectedChild -> fetchInboxContent()
            else -> Unit
        }
    }

    private fun fetchInboxContent() {
        try {
            PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.InboxLoad)
            // The indicator appears only before the first successful fetch, so later refreshes
            // keep the current list on screen without a spinner.
            if (!viewModel.didFetchInboxFeed) {
                binding?.loadingIndicator?.setVisible(true)
            }

            val endpoint: EndPoint = EndPoint.InboxFeed
            try {
                val request: Request = Request.Builder()
                    .method(endpoint.method.name, endpoint.requestBody(null))
                    .url(endpoint.url(null, null))
                    .build()

                // Callbacks arrive on an OkHttp background thread, which is why every branch hands
                // live data and view changes to mainScope.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The popup is shown only when the device is online, so the failure is
                        // blamed on the API and not on a lost connection.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        mainScope.launch {
                            // Clearing the flag lets the next resume or reconnect try again.
                            viewModel._inboxFeed.value = null
                            viewModel.didFetchInboxFeed = false
                            binding?.loadingIndicator?.setVisible(false)
                        }
                        val traceParam = TraceParam(success = false)
                        PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response and its body on every path, including the early
                        // returns below.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                mainScope.launch {
                                    viewModel._inboxFeed.value = null
                                    viewModel.didFetchInboxFeed = false
                                    binding?.loadingIndicator?.setVisible(false)
                                }
                                val traceParam = TraceParam(success = false)
                                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                                return
                            }

                            // create result object from response body
                            val responseBody: ResponseBody? = response.body
                            if (responseBody == null) {
                                mainScope.launch {
                                    viewModel._inboxFeed.value = null
                                    viewModel.didFetchInboxFeed = false
                                    binding?.loadingIndicator?.setVisible(false)
                                }
                                val traceParam = TraceParam(success = false)
                                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                                return
                            }

                            //handle success
                            NavigationManager.apiNotReachablePopup?.hidePopup()

                            val adapter = MoshiInstance().adapter(ExploreFeed::class.java)
                            val feed: ExploreFeed? = try {
                                // string() reads the whole body into memory; any parse exception
                                // is handled exactly like a network failure.
                                adapter.lenient().fromJson(responseBody.string())
                            } catch (e: Exception) {
                                Timber.e(e)
                                mainScope.launch {
                                    viewModel._inboxFeed.value = null
                                    viewModel.didFetchInboxFeed = false
                                    binding?.loadingIndicator?.setVisible(false)
                                }
                                val traceParam = TraceParam(success = false)
                                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                                return
                            }

                            // A body that is the JSON literal null gives a null feed here, yet the
                            // fetch still counts as done and the list is emptied.
                            mainScope.launch {
                                viewModel._inboxFeed.value = feed
                                viewModel.didFetchInboxFeed = true
                                binding?.loadingIndicator?.setVisible(false)
                            }
                            val traceParam = TraceParam(success = true)
                            PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors while building or enqueuing the request reset the same state as a failed
                // response.
                mainScope.launch {
                    viewModel._inboxFeed.value = null
                    viewModel.didFetchInboxFeed = false
                    binding?.loadingIndicator?.setVisible(false)
                }
                val traceParam = TraceParam(success = false)
                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.InboxLoad, traceParam)
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setConnectivityChangeListener() {
        try {
            (activity as? MainActivity)?.activeInternetState?.observe(viewLifecycleOwner, Observer { isConnected ->
                if (!isResumed) {
                    return@Observer
                }
                if (isConnected) {
                    // A reconnect fetches again even if a feed was already loaded.
                    fetchInboxContent()
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun loadData(feed: ExploreFeed?) {
        binding?.recyclerView?.persistState {
            // A null feed detaches the adapter so the list shows nothing; otherwise a new adapter
            // is built from the whole feed.
            if (feed === null) binding?.recyclerView?.adapter = null
            else binding?.recyclerView?.adapter = SectionInboxRecyclerAdapter(feed)
        }
    }

    override fun didEnterForeground() {
        super.didEnterForeground()
        // Returning to the foreground reloads the list from the current adapter without starting a
        // new fetch.
        binding?.recyclerView?.reload(true)
    }
}
