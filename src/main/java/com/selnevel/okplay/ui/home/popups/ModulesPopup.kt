/*
 * Shows a popup with a grid of module items, either from a given Section or from an Item's
 * collection, and reuses SectionContentAdapter for the cells. showPopup(section) copies the
 * section and sets the view model right away. showPopup(item) uses item.collectionItems when
 * present. Otherwise it fetches the item's related link with OkHttp, parses a Section with Moshi,
 * and writes the items back into item.collectionItems before building the view model on the main
 * scope. Assigning sectionViewModel is what feeds the adapter. A session listener is added in
 * showPopup() and removed in didHidePopup(), which also detaches the adapter.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.data.models.content.SectionType
import com.selnevel.okplay.databinding.PopupCollectionBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.section.SectionContentAdapter
import com.selnevel.okplay.ui.section.SectionViewModel
import com.selnevel.okplay.ui.section.SortOrder
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.reload
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

class ModulesPopup(activity: AppCompatActivity) :
    BasePopup<PopupCollectionBinding>(activity), NotificationListener {
    private var item: Item? = null
    /**
     * The private setter forwards each new view model to the adapter, so assigning this property
     * fills the grid. If the recycler has no SectionContentAdapter at that moment, the value is
     * only kept in the field.
     */
    internal var sectionViewModel: SectionViewModel? = null
        private set(value) {
            field = value
            adapter?.sectionViewModel = value
        }

    init {
        binding?.modulesRecyclerview?.adapter = SectionContentAdapter()
        // The adapter starts in default order until the user picks another order from the header
        // sort button.
        adapter?.sortOrder = SortOrder.DEFAULT

        binding?.headerSort?.setOnClickListener {
            try {
                // The adapter shows the sort choices, and the callback passes the chosen order on
                // so the header icon matches it. Errors are logged, not rethrown.
                adapter?.showSortOptions { sortOrder ->
                    updateSortIcon(sortOrder)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // The grid uses 3 columns on tablets and 2 on other devices.
        binding?.modulesRecyclerview?.layoutManager = GridLayoutManager(
            OkPlayApplication.applicationContext(),
            if (NavigationManager.isTablet) 3 else 2
        )
    }

    override val layoutRes: Int get() {
        return R.layout.popup_collection
    }

    override val popup: ConstraintLayout? get() {
        return binding?.moduleDetailsPopup
    }

    override val popupBg: View? get() {
        return binding?.popupBg
    }

    override val closeButton: View? get() {
        return binding?.headerClose
    }

    /**
     * The adapter is read from the recycler view on each access and safely cast. It is therefore
     * null once didHidePopup() has cleared the recycler's adapter.
     */
    private val adapter: SectionContentAdapter?
        get() = binding?.modulesRecyclerview?.adapter as? SectionContentAdapter

    internal fun updateSortIcon(sortOrder: SortOrder?) {
        // Only A_TO_Z gets the ascending icon; every other order, including null, gets the plain
        // sort icon.
        val icon = if (sortOrder == SortOrder.A_TO_Z) R.drawable.sort_asc else R.drawable.sort
        binding?.headerSort?.setImageDrawable(ResourceUtil.getDrawable(icon))
    }

    /**
     * Clears the current item, detaches the adapter and unregisters from session notifications
     * before the base class finishes hiding.
     */
    override fun didHidePopup() {
        item = null
        binding?.modulesRecyclerview?.adapter = null

        UserSessionManager.userSession?.notifier?.removeListener(this)

        super.didHidePopup()
    }

    override fun showPopup() {
        super.showPopup()

        // Registered after the base show. This pairs with removeListener in didHidePopup(), so
        // notifications only arrive while the popup is shown.
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    /**
     * Only UserSessionNotification is handled. A Favorites change on a Favorites section replaces
     * the items with the session's favorite modules and reloads the adapter. Any other Favorites
     * case, or a null favorites list, only reloads the recycler. IsSuperCreator also reloads the
     * recycler.
     */
    override fun handleNotification(notification: Notification) {
        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.Favorites -> {
                    if (sectionViewModel?.section?.sectionTypeEnum == SectionType.Favorites) {
                        val favoriteModules = UserSessionManager.userSession?.favoriteModules
                        if (favoriteModules != null) {
                            sectionViewModel?.section?.items = favoriteModules
                            adapter?.reloadData()
                            // For example, unfavoriting the last module leaves an empty list, so
                            // the popup closes instead of showing an empty grid.
                            if (favoriteModules.isEmpty()) {
                                hidePopup()
                            }
                            // Returns early so the recycler reload below is skipped; the adapter
                            // was already reloaded.
                            return
                        }
                    }
                    binding?.modulesRecyclerview?.reload()
                }
                ObserveKey.IsSuperCreator -> {
                    binding?.modulesRecyclerview?.reload()
                }

                else -> {
                    // no op
                }
            }
        }
    }

    fun showPopup(section: Section) {
        try {
            // The vertical layout is set on the result of copy(), not on the caller's Section
            // object.
            val section = section.copy()
            section.layoutType = LayoutType.Vertical
            this.sectionViewModel = SectionViewModel(section)
            showPopup()
            // The title is set after showPopup() so it reflects the section now on display.
            binding?.headerTitle?.text = section.title
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // if the item has collection items, just use those
    // else, grab them from the related link
    fun showPopup(
        item: Item,
        entryPoint: EventsManager.EntryPoint? = null,
        entryPointMeta: EventsManager.EntryPointMeta? = null
    ) {
        try {
            this.item = item
            // Items already held by the item are used directly, with no network request.
            if (item.collectionItems != null) {
                showPopup()
                setUpModulePopup(item)
                binding?.loadingIndicator?.visibility = View.VISIBLE
                // The spinner shows for 500 ms. After that the section is built from the
                // collection items and assigned, and the setter passes it to the adapter.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding?.loadingIndicator?.visibility = View.GONE
                    this.sectionViewModel = SectionViewModel(section(item, entryPoint, entryPointMeta))
                }, 500)
            } else if (ConnectivityChecker.isOnline()) {
                showPopup()
                setUpModulePopup(item)
                binding?.loadingIndicator?.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    getItems(item, entryPoint, entryPointMeta)
                }, 500)
            } else {
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    private fun setUpModulePopup(item: Item) {
        binding?.headerTitle?.text = item.title

        // The description is shown only when it is non-empty, and is capped at 3 lines. Otherwise
        // its visibility is left as it was.
        if (!item.description.isNullOrEmpty()) {
            binding?.popupDescription?.text = item.description
            binding?.popupDescription?.maxLines = 3
            binding?.popupDescription?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a vertical Module section from the item's links, title, description and collection
     * items. It is called only after collectionItems is set non-null, because a null would make
     * the cast throw. The entry point values are attached to the new section.
     */
    internal fun section(
        item: Item,
        entryPoint: EventsManager.EntryPoint?,
        entryPointMeta: EventsManager.EntryPointMeta?
    ) = Section(
        item.collectionItems as MutableList<Item>,
        item.links,
        item.title,
        null,
        item.description,
        null,
        true,
        ContentType.Module,
        LayoutType.Vertical,
        entryPointMeta?.sectionTypeString,
        ""
    ).apply {
        this.entryPoint = entryPoint
        this.entryPointMeta = entryPointMeta
    }

    private fun getItems(
        item: Item,
        entryPoint: EventsManager.EntryPoint? = null,
        entryPointMeta: EventsManager.EntryPointMeta? = null
    ) {
        try {
            // With no related href, the method returns without making a request.
            val relatedLink = item.links?.related?.href ?: return
            val endPoint = EndPoint.Get
            try {
                // Builds a request with the method and body from EndPoint.Get and a URL built from
                // the related link.
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(listOf(relatedLink), null))
                // The request is enqueued through the Firebase Performance wrapper. Callbacks run
                // off the main thread, which is why every view change goes through
                // mainScope.launch.
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request.build()), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The API-unreachable popup is shown only when the device is online. An
                        // offline failure just hides the spinner.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        mainScope.launch {
                            binding?.loadingIndicator?.visibility = View.GONE
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every return path below.
                        response.use {
                            if (!response.isSuccessful) {
                                // On a non-success status the error message is parsed, the spinner
                                // is hidden and nothing else changes.
                                OKApi.parseErrorMessage(response)
                                mainScope.launch {
                                    binding?.loadingIndicator?.visibility = View.GONE
                                }
                                return
                            }

                            val responseBody = response.body
                            if (responseBody == null) {
                                mainScope.launch {
                                    binding?.loadingIndicator?.visibility = View.GONE
                                }
                                return
                            }

                            // A successful response with a body hides any API-unreachable popup
                            // that is open.
                            NavigationManager.apiNotReachablePopup?.hidePopup()

                            if (Section::class == Void::class) {
                                mainScope.launch {
                                    binding?.loadingIndicator?.visibility = View.GONE
                                }
                            } else {
                                // The body is parsed leniently. Only a non-null section with a
                                // non-empty items list changes the popup; otherwise just the
                                // spinner is hidden.
                                val section = MoshiInstance().adapter(Section::class.java).lenient()
                                    .fromJsonOrNull(responseBody)
                                if (section != null) {
                                    section.items?.let { items ->
                                        if (items.isNotEmpty()) {
                                            // The fetched items are stored on the item so
                                            // section() can build from them. A later
                                            // showPopup(item) with the same object then takes the
                                            // collection-items path without a request.
                                            item.collectionItems = items
                                            mainScope.launch {
                                                sectionViewModel = SectionViewModel(
                                                    this@ModulesPopup.section(item, entryPoint, entryPointMeta)
                                                )
                                            }
                                        }
                                    }
                                }
                                mainScope.launch {
                                    binding?.loadingIndicator?.visibility = View.GONE
                                }
                                return
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // This catches errors thrown while building or enqueuing the request, not errors
                // inside the callbacks.
                mainScope.launch {
                    binding?.loadingIndicator?.visibility = View.GONE
                }
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
