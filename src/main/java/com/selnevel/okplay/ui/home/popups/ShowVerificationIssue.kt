package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.R

class ShowVerificationIssue(private val popup: SubscriptionPopup) {
    
    operator fun invoke() {
        // With no binding, only the error message is shown.
        popup.binding?.offersLoadingView?.visibility = View.GONE
        popup.showErrorMessage(R.string.subscription_verfication_issue_message)
    }
}
