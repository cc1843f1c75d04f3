/*
 * Shows a popup listing a program's sections, with a header that shrinks as the list scrolls. The
 * sections come either from the caller, from a copy cached on an Item, or from an HTTP GET on the
 * item's related link. A network response arrives on OkHttp's callback thread, so every view
 * change is posted through mainScope. Showing the popup registers it for user-session
 * notifications and adds a scroll listener; didHidePopup undoes both and detaches the adapter.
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
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.ProgramMeta
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionFeed
import com.selnevel.okplay.databinding.PopupProgramsBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.section.SectionedRecyclerAdapter
import com.selnevel.okplay.ui.section.sectionViewModels
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.reload
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import kotlin.math.max

/**
 * Listens for session notifications only between showPopup and didHidePopup.
 */
class ProgramsPopup(activity: AppCompatActivity) : BasePopup<PopupProgramsBinding>(activity), NotificationListener {

    /**
     * Set by the showPopup overloads and copied onto every section in setupUI, so it must be
     * assigned before setupUI runs.
     */
    private var entryPoint:EventsManager.EntryPoint? = null
    private var programId: String? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override val layoutRes get() = R.layout.popup_programs

    override val popup: ConstraintLayout? get() = binding?.programsPopup

    override val popupBg get() = binding?.popupBg

    override val closeButton: View? get() = binding?.headerClose

    /**
     * A null link returns before the loading indicator is shown. Loaded sections, or null on
     * failure, are cached on the item.
     */
    private fun getItems(link: String?, item: Item?) {
        if(link == null) return

        // Stores the loaded sections on the item, shows them and hides the loading indicator
        fun showSections(sections: List<Section>?) {
            // Caching here lets the next showPopup(item) skip the request. A failed load stores
            // null, so the next call tries the request again.
            item?.discoverSections = sections
            setupUI( sections, item?.id)
            // This runs on the OkHttp callback thread, and setupUI does nothing for null sections,
            // so the indicator is hidden separately here.
            mainScope.launch {
                binding?.programLoadingIndicator?.visibility = View.GONE
            }
        }

        try {
            binding?.programLoadingIndicator?.visibility = View.VISIBLE
            val endPoint = EndPoint.Get
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(listOf(link), null))
                    .build()
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The API popup appears only when the device is online. An offline failure
                        // just clears the list.
                        if(ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        showSections(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every branch.
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                showSections(null)
                            } else {
                                val body = response.body
                                if (body == null) {
                                    showSections(null)
                                } else {
                                    // Any successful response with a body dismisses an earlier
                                    // api-not-reachable popup, even if parsing then fails.
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                    // Lenient parsing. A null feed passes null sections, which
                                    // clears the cache and hides the indicator.
                                    val feed = MoshiInstance().adapter(SectionFeed::class.java).lenient().fromJsonOrNull(body)
                                    showSections(feed?.sections)
                                }
                            }
                        }
                    }
                })
            }
            catch (e: Exception) {
                // Building or enqueuing the request failed. This does the same as
                // showSections(null).
                item?.discoverSections = null
                setupUI( null, item?.id)
                mainScope.launch {
                    binding?.programLoadingIndicator?.visibility = View.GONE
                }
                Timber.e(e)
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Null sections do nothing. Otherwise all view work is posted to the main scope, because this
     * is also called from the network callback thread.
     */
    internal fun setupUI(sections: List<Section>?, programId: String?) {
        try {
            sections?.let {

                mainScope.launch {
                    // The first section supplies the header image and both titles.
                    binding?.programHeaderBgImageView?.load(sections.firstOrNull()?.thumbnailUrls?.square, override = ImageSize.Square.size())
                    binding?.headerTitle?.text = sections.firstOrNull()?.title
                    binding?.headerTopTitle?.text = sections.firstOrNull()?.title

                    // The first section is not counted. For example, 4 sections give episodeCount
                    // 3. An empty list gives -1, but then there is no first view model, so no
                    // ProgramMeta is attached.
                    val episodeCount = sections.size - 1
                    var length = 0
                    val sectionViewModels = sections.sectionViewModels
                    sectionViewModels.forEach {
                        it.hideSeeAll = true
                        // length totals the items across all sections. For example, sections with
                        // 5, 3 and 0 items give 8.
                        length += it.section.items?.size ?: 0
                        it.section.entryPoint = entryPoint
                    }
                    sectionViewModels.firstOrNull()?.programMeta = ProgramMeta(programId, episodeCount, length)
                    val adapter = SectionedRecyclerAdapter(sectionViewModels)
                    binding?.programRecyclerView?.adapter = adapter

                    binding?.programLoadingIndicator?.visibility = View.GONE
                }
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reverses showPopup: detaches the adapter and scroll listener and unregisters from session
     * notifications before the base class hides the popup.
     */
    public override fun didHidePopup() {
        try {
            programId = null
            binding?.programRecyclerView?.adapter = null
            if(scrollListener != null) {
                binding?.programRecyclerView?.removeOnScrollListener(scrollListener!!)
            }
            scrollListener = null
            UserSessionManager.userSession?.notifier?.removeListener(this)
            super.didHidePopup()
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The session listener and a new scroll listener are added on every show. didHidePopup must
     * run before the next show, or a second scroll listener is added.
     */
    override fun showPopup() {
        super.showPopup()
        UserSessionManager.userSession?.notifier?.addListener(this)
        setupRecyclerView()
    }

    override fun updateLayout(notchHeight: Int) {
        // Width -1 is MATCH_PARENT. The height reserves room for the notch.
        binding?.topSpacer?.layoutParams = ConstraintLayout.LayoutParams(-1, notchHeight)
    }

    /**
     * The accumulated scroll offset lives in this closure, so it restarts at 0 each time the popup
     * is shown.
     */
    private fun setupRecyclerView() {
        try {
            binding?.programRecyclerView?.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext())
            val maxHeight = ResourceUtil.getDimension(R.dimen.program_header)
            val delta = ResourceUtil.getDimension(R.dimen.program_header_max_delta)
            val minHeight = maxHeight - delta
            var position = 0
            // The header shrinks from maxHeight down to minHeight as the list scrolls. The large
            // title fades out while the top title and overlay fade in. For example, with maxHeight
            // 200, delta 80 and position 50: newHeight = 150, scale = 30 / 80 = 0.375, so
            // headerTitle alpha is 0.375 and headerTopTitle alpha is 0.625.
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    position += dy
                    val newHeight = max(maxHeight - position, minHeight)
                    val trueHeight = newHeight - minHeight
                    val trueMax = maxHeight - minHeight
                    val scale = trueHeight / trueMax
                    binding?.header?.layoutParams?.apply {
                        // Scrolling back past the top makes position negative and newHeight exceed
                        // maxHeight, so the height is capped at maxHeight. Scale can then rise
                        // above 1, which makes the fading alphas negative.
                        height = if(newHeight > maxHeight) maxHeight.toInt() else newHeight.toInt()
                    }
                    binding?.header?.requestLayout()
                    binding?.headerTitle?.alpha = scale
                    binding?.headerTopTitle?.alpha = 1 - scale
                    binding?.headerOverlay?.alpha = 1 - scale
                }
            }
            binding?.programRecyclerView?.addOnScrollListener(scrollListener!!)
        }
        catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Shows sections supplied by the caller with no network request. entryPoint is set before
     * setupUI so that it reaches the sections.
     */
    fun showPopup(sections: List<Section>, programId: String, entryPoint: EventsManager.EntryPoint) {
        try {
            this@ProgramsPopup.entryPoint = entryPoint
            this@ProgramsPopup.programId = programId
            showPopup()
            setupUI(sections, programId)
        }
        catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Cached sections are shown at once. Otherwise the popup opens with a loading request only
     * when online. Offline with no cache, it shows a toast and the popup stays closed.
     */
    fun showPopup(item: Item, entryPoint: EventsManager.EntryPoint) {
        try {
            this.entryPoint = entryPoint
            this.programId = item.id
            when {
                item.discoverSections != null -> {
                    showPopup()
                    setupUI(item.discoverSections, item.id)
                }
                ConnectivityChecker.isOnline() -> {
                    showPopup()
                    getItems(item.links?.related?.href, item)
                }
                else -> {
                    NavigationManager.presentNoInternetToast()
                }
            }
        }
        catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Changes to favorites or the super-creator flag can alter how rows look, so the list is
     * reloaded in place. Other keys are ignored.
     */
    override fun handleNotification(notification: Notification) {
        if(notification is UserSessionNotification) {
            when(notification.key) {
                ObserveKey.IsSuperCreator,
                ObserveKey.Favorites -> {
                    binding?.programRecyclerView?.reload()
                }
                else -> Unit
            }
        }
    }
}
