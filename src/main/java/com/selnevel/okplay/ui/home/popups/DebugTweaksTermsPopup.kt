/*
 * A no-argument debug action that presents the terms of use and privacy policy popup.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager

object DebugTweaksTermsPopup : () -> Unit {
    override fun invoke() {
        NavigationManager.presentTermsOfUsePrivacyPolicyPopup()
    }
}
