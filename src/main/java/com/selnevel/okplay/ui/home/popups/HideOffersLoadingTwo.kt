/*
 * Invoking hides the popup's offers loading view; a null binding or view changes nothing.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View

/**
 * Hiding offers loading bar.
 *
 */
class HideOffersLoadingTwo(
    private val popup: SubscriptionPopup
) {

    operator fun invoke() {
        popup.binding?.offersLoadingView?.visibility = View.GONE
    }
}
