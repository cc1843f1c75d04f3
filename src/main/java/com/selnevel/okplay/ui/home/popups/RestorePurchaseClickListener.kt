/*
 * Makes a click on the restore button launch a coroutine on the popup's main scope, which reloads
 * purchases once parent gating allows it.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.ui.NavigationManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles click events for the restore purchases button.
 */
class RestorePurchaseClickListener(private val popup: SubscriptionPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            popup.mainScope.launch {
                NavigationManager.presentParentGatingIfNeeded {
                    popup.getPurchases()
                }
            }
        } catch(ex: Exception) {
            Timber.e(ex)
        }
    }
}
