/*
 * Answers the unplayable dialog. The positive button opens the Play Store, and then the optional
 * completion runs for every button, positive or not.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.DialogInterface
import com.selnevel.okplay.ui.NavigationManager

class ModulePopupUnplayableCallback(
    private val completion: (() -> Unit)?
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            NavigationManager.openPlayStore()
        }
        completion?.invoke()
    }
}
