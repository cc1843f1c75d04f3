/*
 * Completes a verified Google Play purchase by acknowledging its token, hiding the loading view
 * and refreshing the user's profile. It then opens the add-children flow when needed and finally
 * closes the popup.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager

class VerifyPurchaseAcknowledge(private val request: VerifyPurchaseRequest) {
    
    suspend operator fun invoke() {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(request.subVerificationObj.receipt).build()
        // The acknowledgement is skipped when billingClient is null.
        request.popup.billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        request.popup.binding?.offersLoadingView?.visibility = View.GONE
        request.popup.updateUserProfileInfo()
        
        // Only when a session exists and its child info was not customized yet
        val didCustomizeChildInfo = (UserSessionManager.userSession)?.didCustomizeChildInfo()
        // With no session the value is null and ?: true turns it into true, so nothing opens. Only
        // a session returning false reaches presentAddChildren.
        if (!(didCustomizeChildInfo ?: true)) {
            NavigationManager.presentAddChildren()
        }

        request.popup.hidePopup()
    }
}
