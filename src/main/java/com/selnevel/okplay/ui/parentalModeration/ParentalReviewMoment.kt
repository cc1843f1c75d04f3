/*
 * Shows one moment for parental review. It looks up the moment named by the momentId argument in
 * the documents cache and stores it in the view model, then fills in the child's avatar, name and
 * timestamp. Taps open the child editor, delete the moment, or open its popup. The main image is
 * never loaded directly: init first registers a download listener, then setUpUi requests the
 * download, and each finished download for this moment draws the matching local file.
 */
package com.selnevel.okplay.ui.parentalModeration

import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.FragmentParentalReviewMomentBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.moments.MomentItemViewModel
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.activeDocumentsCache
import com.selnevel.okplay.util.activeDownloadManager
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener

class ParentalReviewMoment :
    BaseFragment<FragmentParentalReviewMomentBinding, MomentItemViewModel>(MomentItemViewModel::class) {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_parental_review_moment
    }
    /**
     * Kept as a field so that the lambda handed to the download notifier stays reachable by
     * reference.
     */
    private var downloadStatusListener: ((DownloadStatusNotification) -> Unit)? = null

    override fun init() {
        // If the argument is missing or the cache has no such moment, viewModel.moment stays
        // unset, and the later moment-dependent steps are skipped.
        arguments?.getString("momentId")?.let { momentId ->
            activeDocumentsCache?.getMoment(momentId)
                ?.let { moment -> viewModel.setMomentData(moment) }
        }
        // Bundle.getInt returns 0 when the key is absent, so a missing position still sets
        // position to 0 unless arguments itself is null.
        arguments?.getInt("position")?.let { position -> viewModel.position = position }

        // Image moments show any finished asset; other moments only their thumbnail
        downloadStatusListener = { notification ->
            if (notification.momentId == viewModel.moment?.id) {
                if (viewModel.moment?.mediaType == MomentMediaType.IMAGE) {
                    if (notification.status == DownloadQueueItemStatus.FINISHED) {
                        setImage(notification.assetType)
                    }
                } else {
                    if (notification.assetType == MomentAssetType.THUMBNAIL) {
                        if (notification.status == DownloadQueueItemStatus.FINISHED) {
                            setImage(notification.assetType)
                        }
                    }
                }
            }
        }

        // The listener is added before setUpUi requests the download, so it is already in place
        // for that download's notifications.
        downloadStatusListener?.let {
            activeDownloadManager?.notifier?.addListener(it)
        }
        setUpUi()
    }

    private fun setUpUi() {
        // With no moment loaded, no download is requested and the main image view stays empty.
        viewModel.moment?.let { activeDownloadManager?.downloadImage(it) }
        binding?.momentChildImageView?.load(
            url = viewModel.moment?.child?.avatarUrl,
            circleCrop = true,
            override = ImageSize.Square.size(1)
        )

        binding?.momentChildName?.text = viewModel.subtitle
        binding?.momentTimestamp?.text = viewModel.moment?.relativeTimeStamp

        binding?.momentChildImageView?.setOnSingleClickListener {
            viewModel.moment?.child?.let { child -> NavigationManager.presentEditChild(child) }
        }
        binding?.momentAction?.setOnSingleClickListener {
            viewModel.moment?.let {
                NavigationManager.parentalReviewPopup?.deleteMoment(viewModel.moment!!)
            }
        }
        binding?.momentImageView?.setOnSingleClickListener {
            viewModel.moment?.let { NavigationManager.presentMomentPopup(it.id) }
        }
    }

    /**
     * Draws the moment's local file for the given asset type at portrait size; when file returns
     * null, the view is left unchanged.
     */
    private fun setImage(assetType: MomentAssetType) {
        viewModel.moment?.file(assetType)?.let {
            binding?.momentImageView?.load(
                file = it,
                override = ImageSize.Portrait.size()
            )
        }
    }
}
