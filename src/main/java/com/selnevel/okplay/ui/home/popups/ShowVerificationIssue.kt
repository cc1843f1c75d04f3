/*
 * Ends the offers loading state and shows the verification issue error, either through an
 * invokable class or through a suspend extension on SubscriptionPopup.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.R

class ShowVerificationIssue(private val popup: SubscriptionPopup) {
    
    operator fun invoke() {
        // Nothing is hidden if the binding or the loading view is null, but the error message is
        // still shown.
        popup.binding?.offersLoadingView?.visibility = View.GONE
        popup.showErrorMessage(R.string.subscription_verfication_issue_message)
    }
}

/**
 * Hides the offers loading view and shows the verification issue message.
 */
internal suspend fun SubscriptionPopup.showVerificationIssue() {
    binding?.offersLoadingView?.visibility = View.GONE
    showErrorMessage(R.string.subscription_verfication_issue_message)
}
