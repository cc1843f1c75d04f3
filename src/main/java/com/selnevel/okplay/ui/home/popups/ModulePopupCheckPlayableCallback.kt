/*
 * Turns a connectivity result into a play decision for callback. When online, it shows a dialog
 * and reports false if the item is unsupported or needs AR the device lacks. Otherwise it reports
 * true, including when there is no item. When offline, it reports false and shows a no-internet
 * toast.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.isArSupported

class ModulePopupCheckPlayableCallback(
    private val modulePlayInfo: ModulePlayInfo,
    private val callback: (Boolean) -> Unit,
    private val modulePopup: ModulePopup
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) {
            // Check if we can play the current module locally
            modulePlayInfo.item?.run {
                // This check runs before the AR check, so an unsupported AR-only item shows only
                // the unplayable dialog.
                if (notSupported) {
                    modulePopup.showUnplayableDialog(
                        this, EventsManager.UpdateReason.Unplayable
                    )
                    callback(false)

                    return
                }

                if (requiresAR && !isArSupported()) {
                    modulePopup.showArUnsupportedDialog()
                    callback(false)

                    return
                }
            }

            callback(true)
        } else {
            callback(false)
            NavigationManager.presentNoInternetToast()
        }
    }
}
