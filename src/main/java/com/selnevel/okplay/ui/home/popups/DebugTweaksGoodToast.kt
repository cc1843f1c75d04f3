/*
 * A no-argument debug action that shows a short "You are good!" toast on the application context.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.util.toastShort

object DebugTweaksGoodToast : () -> Unit {
    override fun invoke() {
        OkPlayApplication.applicationContext().toastShort("You are good!")
    }
}
