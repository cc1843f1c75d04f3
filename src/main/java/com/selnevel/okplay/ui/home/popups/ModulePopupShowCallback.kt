/*
 * Handles the answer to the asset-download prompt for an automation item. On yes, it downloads the
 * assets. On success it loads the module into the popup's Unity frame. On failure it hides the
 * popup on the main scope and shows a long toast. On no, it does nothing.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.AutomationDownloadItem
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.toastLong
import kotlinx.coroutines.launch

class ModulePopupShowCallback(
    private val automationItem: AutomationDownloadItem,
    private val modulePlayInfo: ModulePlayInfo,
    private val modulePopup: ModulePopup
) : (Boolean) -> Unit {
    override fun invoke(download: Boolean) {
        if (download) {
            automationItem.downloadAssets { success ->
                if (success) {
                    NavigationManager.unityManager?.load(
                        modulePlayInfo.getLoadData(), modulePopup.binding?.unityFrame
                    )
                } else {
                    mainScope.launch {
                        modulePopup.hidePopup()
                    }

                    // Unlike hidePopup, the toast is not moved to the main scope here.
                    OkPlayApplication.applicationContext().run {
                        toastLong("Could not prepare required assets")
                    }
                }
            }
        }
    }
}
