/*
 * Lets a parent page through moments awaiting review in a carousel and approve, reject or delete
 * them. Construction wires the pager, buttons and policy link once; showing the popup (only when
 * online) shows a loading indicator. Once shown, it subscribes to the shared data source's
 * notifier and starts a fetch, and each DidUpdateData notification either shows the empty section
 * or loads the merged moments into the adapter. Page selection tracks which moment the approve and
 * reject buttons act on. Hiding detaches the adapter and the listener.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.PopupParentalReviewBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceNotification
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceStatus
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.CarouselPageTransformer
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.activeDocumentsCache
import com.selnevel.okplay.util.canDelete
import com.selnevel.okplay.util.notifyDataSetChanged
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The data source is shared with the adapter's content: pager positions index directly into its
 * mergedMoments list.
 */
class ParentalReviewPopup(
    private val activity: AppCompatActivity,
    private val dataSource: MomentsDataSource
) : BasePopup<PopupParentalReviewBinding>(activity) {
    override val popup: ConstraintLayout?
        get() = binding?.popup

    override val popupBg: View?
        get() = binding?.popupBg

    override val closeButton: View?
        get() = binding?.headerClose

    override val layoutRes: Int
        get() = R.layout.popup_parental_review

    override val swipeEnabled: Boolean
        get() = false

    /**
     * Set only by page selection; while null the approve and reject buttons do nothing.
     */
    private var activeMoment: Moment? = null
    /**
     * Held so didHidePopup can remove the same instance that didShowPopup added.
     */
    private var momentsDataSourceListener: NotificationListener? = null

    private fun setUpViewPager() {
        binding?.parentalModerationViewpager?.setPageTransformer(CarouselPageTransformer())
        binding?.parentalModerationViewpager?.offscreenPageLimit = 1

        // Starts empty; updateData later swaps in the moments, and it finds the adapter by casting
        // to ParentalReviewAdapter.
        binding?.parentalModerationViewpager?.adapter = ParentalReviewAdapter(
            activity,
            emptyList()
        )

        binding?.parentalModerationViewpager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 2 selects the third merged moment; a null entry there leaves the
                // previous activeMoment in place, while an empty list clears it.
                if (dataSource.mergedMoments.isNotEmpty()) {
                    dataSource.mergedMoments[position]?.let { activeMoment = it }
                } else {
                    activeMoment = null
                }
            }
        })

        binding?.rejectButton?.setOnSingleClickListener {
            parentalMomentRejection()
        }

        binding?.approveButton?.setOnSingleClickListener {
            parentalMomentAcceptance()
        }
    }

    /**
     * Offline, only a toast appears, so didShowPopup never runs and no fetch starts.
     */
    fun showParentalReviewPopup() {
        if (ConnectivityChecker.isOnline()) {
            showPopup()
            toggleLoading(true)
        } else {
            NavigationManager.presentNoInternetToast()
        }
    }


    private fun setVideoPolicyLink() {
        binding?.headerPolicy?.setOnSingleClickListener {
            NavigationManager.presentWebView("https://app.example/video_review_policy/")
            EventsManager.viewVideoReviewPolicy()
        }
    }

    /**
     * Visibility changes are posted to mainScope so notification handlers can call this; the catch
     * only sees errors raised while launching, not inside the coroutine.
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
     * Dropping the adapter releases its pages, and removing the listener stops later fetches from
     * updating this hidden popup.
     */
    override fun didHidePopup() {
        try {
            super.didHidePopup()
            binding?.parentalModerationViewpager?.adapter = null
            dataSource.notifier.removeListener(momentsDataSourceListener)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun didShowPopup() {
        super.didShowPopup()
        // A new listener is built on each show and replaces the stored reference.
        momentsDataSourceListener = object : NotificationListener { override fun handleNotification(notification: Notification) {
            val it = notification as? MomentsDataSourceNotification ?: return
            // Any other status is ignored, so the loading indicator stays as it was.
            if (it.status == MomentsDataSourceStatus.DidUpdateData) {
                if (dataSource.mergedMoments.isEmpty()) {
                    activeMoment = null
                    binding?.parentalModerationViewpager?.visibility = View.GONE
                    binding?.noVideosToReviewSection?.visibility = View.VISIBLE
                    toggleLoading(false)
                } else {
                    binding?.noVideosToReviewSection?.visibility = View.GONE
                    binding?.parentalModerationViewpager?.visibility = View.VISIBLE
                    updateData()
                }
            }
        } }
        dataSource.notifier.addListener(momentsDataSourceListener)
        // The listener is registered first so updates triggered by this fetch reach it.
        dataSource.fetch()
        EventsManager.viewsParentQueue()
    }

    private fun updateData() {
        mainScope.launch {
            binding?.loadingIndicator?.setVisible(false)
            // The same list handed to the adapter is also cached for other screens.
            activeDocumentsCache?.cacheMoments(dataSource.mergedMoments)
            (binding?.parentalModerationViewpager?.adapter as? ParentalReviewAdapter)?.let { adapter ->
                adapter.moments = dataSource.mergedMoments
                // Lets the adapter know more moments can still be loaded.
                adapter.hasMore = dataSource.hasNext
                binding?.parentalModerationViewpager?.notifyDataSetChanged(true)
                // With no active index the pager keeps its current page; otherwise it jumps there
                // without animation.
                dataSource.getActiveIndex()?.let {
                    binding?.parentalModerationViewpager?.setCurrentItem(
                        it,
                        false
                    )
                }
            }
            toggleLoading(false)
        }
    }

    private fun parentalMomentRejection() {
        activeMoment?.let {
            // The result of the rejection is ignored.
            dataSource.parentalMomentRejection(it) {
            }
        }
    }

    private fun parentalMomentAcceptance() {
        activeMoment?.let {
            dataSource.parentalMomentApproval(it) {
                // Here it is the approval result; the promotional popup appears only after a
                // successful approval by a user who has not opted in, and the flag set afterwards
                // keeps it from appearing again.
                if (it && UserSessionManager.userSession?.user?.promoOptIn == false && !Tooltip.PromoOptInPopupShown.completed) {
                    mainScope.launch {
                        NavigationManager.presentPromotionalUsePopup()
                        Tooltip.PromoOptInPopupShown.completed = true
                    }
                }
            }
        }
    }

    /**
     * Runs once per popup instance, so these click handlers and the page callback persist across
     * repeated show and hide cycles.
     */
    init {
        setVideoPolicyLink()
        setUpViewPager()
    }

    /**
     * A null moment is ignored, and a moment that cannot be deleted only gets a toast. Otherwise a
     * confirmation dialog opens, and only its positive button removes the moment; cancel or
     * dismissal does nothing.
     */
    fun deleteMoment(moment: Moment?) {
        moment?.let {
            if (it.canDelete) {
                NavigationManager.showDialog(
                    messageId = R.string.delete_this_video,
                    positiveButtonId = R.string.moment_delete_action,
                    negativeButtonId = R.string.cancel,
                ) { which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dataSource.removeMoment(it)
                        }
                    }
                }
            } else {
                OkPlayApplication.applicationContext().toastShort(R.string.cannot_delete_moment)
            }
        }
    }
}
