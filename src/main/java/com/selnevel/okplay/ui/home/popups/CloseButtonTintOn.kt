/*
 * Tints the popup's close button grey_2, and does nothing while the binding or the button is null.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

class CloseButtonTintOn(private val popup: SubscriptionPopup) {
    
    operator fun invoke() {
        popup.binding?.closeSubscriptionBtn?.setColorFilter(ResourceUtil.getColor(R.color.grey_2))
    }
}
