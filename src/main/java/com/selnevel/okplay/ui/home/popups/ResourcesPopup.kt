/*
 * A full-screen list popup, with swipe-to-dismiss turned off, shows either the Programs or the
 * Articles section feed. showResourcesPopup records the page and sets the title, then opens the
 * popup only when online. The didShowPopup callback starts the fetch. The fetch sends an OkHttp
 * request through FirebasePerfOkHttpClient, parses the body into a SectionFeed with Moshi, and
 * passes its sections to updateFeed, which builds a SectionedRecyclerAdapter on mainScope. Hiding
 * the popup drops the adapter, so every later show rebuilds the list from a new request.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.databinding.PopupResourcesBinding
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.section.SectionedRecyclerAdapter
import com.selnevel.okplay.ui.section.sectionViewModels
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ResourcesPopup(activity: AppCompatActivity) : BasePopup<PopupResourcesBinding>(activity) {

    /**
     * Set by showResourcesPopup and read in didShowPopup; while it is null no fetch starts, and
     * its value is kept between shows.
     */
    private var resourcePage: ResourcePage? = null

    override val popup: ConstraintLayout? get() {
        return binding?.popup
    }

    override val swipeEnabled: Boolean get() {
        return false
    }

    override val popupBg: View? get() {
        return binding?.popupBg
    }

    override val closeButton: View? get() {
        return binding?.headerClose
    }

    override val layoutRes: Int get() {
        return R.layout.popup_resources
    }

    fun showResourcesPopup(resourcePage: ResourcePage) {
        this.resourcePage = resourcePage
        // The header shows the raw enum name, for example "Programs".
        binding?.headerTitle?.text = resourcePage.name
        if (ConnectivityChecker.isOnline()) {
            showPopup()
            // The spinner stays visible until a failure path or updateFeed hides it.
            toggleLoading(true)
        } else {
            NavigationManager.presentNoInternetToast()
        }
    }

    override fun didShowPopup() {
        super.didShowPopup()
        // The request starts only after the popup has finished showing, not when
        // showResourcesPopup is called.
        resourcePage?.let { getItems(it) }
    }

    private fun getItems(resourcePage: ResourcePage) {
        try {
            ioScope.launch {
                val endpoint = getEndpoint(resourcePage)
                try {
                    //TODO Put in map pairs if needed
                    val params = null
                    val requestBuilder = Request.Builder()
                        .method(endpoint.method.name, endpoint.requestBody(params))
                        .url(endpoint.url(null, params))
                    val call = OKApi.client.newCall(requestBuilder.build())
                    // enqueue is asynchronous and its callbacks run on an OkHttp thread, so all UI
                    // changes below go through toggleLoading or updateFeed, which post to
                    // mainScope.
                    FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Failures are logged and the spinner hides.
                            Timber.e(e)
                            toggleLoading(false)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response on every branch, including when parsing
                            // throws.
                            response.use {
                                if (!response.isSuccessful) {
                                    // On a non-success status only the parsed error message is
                                    // logged, and the list keeps whatever it showed before.
                                    Timber.w("Resources request failed: %s", OKApi.parseErrorMessage(response))
                                    toggleLoading(false)
                                } else {
                                    val responseBody = response.body
                                    if (responseBody != null) {
                                        if (SectionFeed::class.java != Void::class.java) {
                                            val data = try {
                                                // The whole body is read as a string and parsed in
                                                // one step; a parse exception is logged, hides the
                                                // spinner and yields null.
                                                MoshiInstance().adapter<SectionFeed>(SectionFeed::class.java)
                                                    .fromJson(responseBody.string())
                                            } catch (e: Exception) {
                                                Timber.e(e)
                                                toggleLoading(false)
                                                null
                                            }
                                            if (data != null) {
                                                // Only the sections list is passed on; any other
                                                // SectionFeed data is dropped.
                                                updateFeed(data.sections)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Always posts to mainScope, so it can be called from OkHttp callback threads.
     */
    private fun toggleLoading(show: Boolean) {
        try {
            mainScope.launch {
                binding?.loadingIndicator?.setVisible(show)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each call tags every section with the Explore entry point and replaces both the layout
     * manager and the adapter. Repeated calls therefore rebuild the list instead of appending to
     * it.
     */
    internal fun updateFeed(feed: List<Section>?) {
        try {
            mainScope.launch {
                feed?.forEach {
                    it.entryPoint = EventsManager.EntryPoint.Explore
                }
                binding?.resourceRecycleView?.apply {
                    layoutManager =
                        LinearLayoutManager(OkPlayApplication.applicationContext(), RecyclerView.VERTICAL, false)
                    // A null feed becomes an empty list, which leaves the list showing nothing.
                    val homeSections = feed?.sectionViewModels ?: emptyList()
                    //Adjust margin if we are using tablet
                    homeSections.forEach {
                        // Example: on a tablet every section gets a 66 dp side margin converted to
                        // pixels; on other devices it gets 0.
                        it.sideMargin = if (NavigationManager.isTablet) 66.dpToPx() else 0.dpToPx()
                    }
                    adapter =
                        SectionedRecyclerAdapter(homeSections)
                }
                // The spinner is hidden in the same coroutine, after the adapter is in place.
                toggleLoading(false)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun didHidePopup() {
        try {
            // Clearing the adapter before the base hide releases the section views; the next show
            // refills them through a new fetch.
            binding?.resourceRecycleView?.adapter = null
            super.didHidePopup()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
