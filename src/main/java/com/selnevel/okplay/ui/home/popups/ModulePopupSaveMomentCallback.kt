/*
 * Handles the save-moment answer. On yes, it copies the queued media file to the gallery on the IO
 * scope. Only after that copy does it switch to the main scope to show the saved toast and report
 * true. On no, it reports false at once.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.UploadQueueItem
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import java.io.File
import kotlinx.coroutines.launch

class ModulePopupSaveMomentCallback(
    private val completion: (Boolean) -> Unit,
    private val uploadQueueItem: UploadQueueItem
) : (Boolean) -> Unit {
    override fun invoke(save: Boolean) {
        if (save) {
            ioScope.launch {
                MomentUtil.saveMediaToGallery(File(uploadQueueItem.mediaPath))

                mainScope.launch {
                    NavigationManager.presentMomentSavedToast(uploadQueueItem.pendingMoment.mediaType)

                    completion(true)
                }
            }
        } else {
            completion(false)
        }
    }
}
