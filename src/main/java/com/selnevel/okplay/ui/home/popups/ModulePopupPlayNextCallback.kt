/*
 * Answers the play-next prompt. True loads the module's load data into the popup's Unity frame
 * through the shared Unity manager, which does nothing while that manager is null. False closes
 * Unity in the popup.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ModulePlayInfo

class ModulePopupPlayNextCallback(
    private val modulePlayInfo: ModulePlayInfo,
    private val modulePopup: ModulePopup
) : (Boolean) -> Unit {
    override fun invoke(playNext: Boolean) {
        if (playNext) {
            NavigationManager.unityManager?.load(
                modulePlayInfo.getLoadData(), modulePopup.binding?.unityFrame
            )
        } else {
            modulePopup.closeUnity()
        }
    }
}
