/*
 * Removes any color filter from the popup's close button, if the binding exists.
 */
package com.selnevel.okplay.ui.home.popups

class CloseButtonTintOff(private val popup: SubscriptionPopup) {
    
    operator fun invoke() {
        popup.binding?.closeSubscriptionBtn?.colorFilter = null
    }
}
