/*
 * Shows a module's explore gallery as a paginated grid of moments, backed by a MomentsDataSource
 * that is created anew on each bind. bind sets up the grid, adapter, scroll listener and
 * make-your-own button, and subscribes to the data source, user session and navigation notifiers.
 * handleNotification then reacts to data results, session changes and navigation events, and
 * onDetach undoes the subscriptions and the scroll listener. fetch does nothing before bind,
 * because the data source only exists from then on.
 */
package com.selnevel.okplay.ui.module

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailTabExploreBinding
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.popups.ModuleDetailTab
import com.selnevel.okplay.ui.home.popups.ModuleDetailTabViewHolder
import com.selnevel.okplay.ui.home.tabs.moments.ModuleDetailSpotlightViewHolder
import com.selnevel.okplay.ui.home.tabs.moments.MomentGridAdapter
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceNotification
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceStatus
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

/**
 * entryPoint and entryPointMeta are used only to build the ModulePlayInfo passed on when the
 * make-your-own button is tapped.
 */
class ModuleDetailTabExplore(
  private val binding: ModuleDetailTabExploreBinding,
  val entryPoint: EventsManager.EntryPoint,
  val entryPointMeta: EventsManager.EntryPointMeta?
): ModuleDetailTabViewHolder(binding), NotificationListener {

  override val recyclerView
    get() = binding.recyclerView
  
  override val tab
    get() = ModuleDetailTab.GALLERY

  private var module: Item? = null
  private var dataSource: MomentsDataSource? = null
  private var scrollListener: RecyclerView.OnScrollListener? = null

  override fun bind(module: Item) {
    this.module = module

    dataSource = MomentsDataSource(
      type = MomentsDataSourceType.Explore,
      moduleId = module.id,
    )

    // RecyclerView
    val cols = dataSource?.watchCellSpan ?: 3
    // The column count falls back to 3 only if dataSource is null, which cannot happen right after
    // the assignment above.
    recyclerView?.apply {
      layoutManager = GridLayoutManager(context, cols)
      adapter = MomentGridAdapter(dataSource!!)
      (layoutManager as? GridLayoutManager)?.let {
        // Header and footer rows take every column while each moment takes one, so with 3 columns
        // a header spans 3 and moments fill rows of three.
        it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position: Int): Int {
            return when (recyclerView.adapter?.getItemViewType(position)) {
              MomentGridAdapter.ViewType.FOOTER.ordinal, MomentGridAdapter.ViewType.HEADER.ordinal -> cols
              else -> 1
            }
          }
        }
      }
    }

    // fetch
    toggleLoading(true)
    // The loading indicator shown just above stays up until this listener receives DidUpdateData
    // or RequestFailed.
    dataSource?.notifier?.addListener(this)

    // pagination
    setUpScrollListener()

    binding.makeYourOwnButton.setOnSingleClickListener {
      val info = ModulePlayInfo(module, entryPoint, entryPointMeta)
      NavigationManager.playModule(info)
    }
    // The same styling is reapplied whenever the session reports an IsSuperCreator change.
    toggleMakeYourOwnButton(module)

    // notifier
    UserSessionManager.userSession?.notifier?.addListener(this)
    NavigationManager.notifier.addListener(this)
  }

  fun fetch() {
    dataSource?.fetch()
  }

  private fun getSpotlightViewHolder(): ModuleDetailSpotlightViewHolder? {
    // Returns null once onDetach has cleared the adapter, which makes togglePlayback a no-op after
    // detach.
    return (recyclerView.adapter as? MomentGridAdapter)?.spotlightViewHolder?.get()
  }

  fun togglePlayback(play: Boolean) {
    getSpotlightViewHolder()?.togglePlayback(play)
  }

  private fun toggleMakeYourOwnButton(module: Item) {
    // Make your own
    binding.makeYourOwnButton.apply {
      setCardBackgroundColor(ResourceUtil.getColor(R.color.green))
      binding.makeYourOwnButtonText.setTextColor(ResourceUtil.getColor(R.color.white))
      binding.makeYourOwnButtonText.text = ResourceUtil.getString(R.string.make_your_own)
      binding.makeYourOwnButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
  }

  /**
   * Destroys and drops the adapter, then unregisters from every notifier bind subscribed to, so a
   * detached holder gets no further notifications. Clearing scrollListener lets a later bind
   * install a fresh one.
   */
  override fun onDetach() {
    (recyclerView.adapter as? MomentGridAdapter)?.onDestroy()
    recyclerView.adapter = null
    dataSource?.notifier?.removeListener(this)
    UserSessionManager.userSession?.notifier?.removeListener(this)
    NavigationManager.notifier.removeListener(this)
    scrollListener?.let { recyclerView.removeOnScrollListener(it) }
    scrollListener = null
  }

  override fun handleNotification(notification: Notification) {

    if (notification is MomentsDataSourceNotification) when (notification.status) {
      MomentsDataSourceStatus.DidUpdateData, MomentsDataSourceStatus.RequestFailed -> {
        // Runs on success and on failure alike, so the spinner is hidden and the empty state
        // updated either way. Top padding is added only when there is no spotlight header.
        binding.emptyExploreMoments.setVisible(dataSource?.isEmpty == true)
        if (dataSource?.hasSpotlight == false) {
          recyclerView.setPadding(0, ResourceUtil.getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0)
        }
        recyclerView.reload()
        toggleLoading(false)
      }
      else -> {}
    }

    if (notification is UserSessionNotification) when (notification.key) {
      // Ignores the update if bind has not yet stored a module.
      ObserveKey.IsSuperCreator -> module?.let { toggleMakeYourOwnButton(it) }
      else -> {}
    }

    if (notification is NavigationManagerNotification) when (notification.status) {
      // Spotlight playback pauses while a popup is open or the app is in the background, and
      // resumes when either ends.
      NavigationManagerStatus.PopupDidOpen, NavigationManagerStatus.DidEnterBackground -> {
        togglePlayback(false)
      }
      NavigationManagerStatus.PopupDidClose, NavigationManagerStatus.DidEnterForeground -> {
        togglePlayback(true)
      }
      else -> {}
    }
  }

  private fun toggleLoading(show: Boolean) {
    binding.loadingIndicator.setVisible(show)
  }

  private fun setUpScrollListener() {

    scrollListener = object : RecyclerView.OnScrollListener() {

      // Handle pagination logic here
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // No further pages are requested while the moments popup is open or when the data source
        // reports no next page.
        if (NavigationManager.momentsPopup != null) return
        if (dataSource?.hasNext != true) return

        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return

        val totalItemCount = layoutManager.itemCount
        // The check runs only when the scroll state changes, not on every scrolled pixel. With 20
        // rows, a last fully visible position of 19 meets 19 >= 19 and triggers fetchNextIfNeeded.
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        // If the last visible item is the final item in the list
        if (lastVisible >= totalItemCount - 1) dataSource?.fetchNextIfNeeded()
      }
    }
    // The non-null assertion holds because scrollListener was assigned just above.
    recyclerView.addOnScrollListener(scrollListener!!)
  }
}
