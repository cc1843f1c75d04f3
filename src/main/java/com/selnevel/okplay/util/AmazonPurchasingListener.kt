/*
 * Routes Amazon in-app purchasing callbacks to the AmazonIapManager it was built with, switching
 * on each response's request status. Successes pass user, product or receipt data to the manager.
 * Failures log, clear the user id or disable purchases. A purchase-updates response sets the user
 * id before its receipts are handled.
 */
package com.selnevel.okplay.util

import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.UserDataResponse

import timber.log.Timber

class AmazonPurchasingListener(var amazonIapManager: AmazonIapManager) : PurchasingListener {

    /**
     * A FAILED lookup is only logged and keeps whatever id the manager had, while NOT_SUPPORTED
     * also clears both the user id and marketplace to null.
     */
    override fun onUserDataResponse(response: UserDataResponse) {
        when (response.requestStatus) {
            UserDataResponse.RequestStatus.SUCCESSFUL -> {
                amazonIapManager.setAmazonUserId(response.userData.userId, response.userData.marketplace)
            }
            UserDataResponse.RequestStatus.FAILED -> Timber.e("AmazonIapManager *onUserDataResponse* FAILED " + response)
            UserDataResponse.RequestStatus.NOT_SUPPORTED -> {
                Timber.e("AmazonIapManager *onUserDataResponse* NOT_SUPPORTED " + response)
                amazonIapManager.setAmazonUserId(null,null)
            }
        }
    }

    /**
     * Loaded product data enables purchase for the returned SKUs; a FAILED or NOT_SUPPORTED
     * request calls disableAllPurchases instead.
     */
    override fun onProductDataResponse(response: ProductDataResponse) {
        when (response.requestStatus) {
            ProductDataResponse.RequestStatus.SUCCESSFUL -> {
                amazonIapManager.enablePurchaseForSkus(response.productData)
            }
            ProductDataResponse.RequestStatus.FAILED, ProductDataResponse.RequestStatus.NOT_SUPPORTED -> amazonIapManager.disableAllPurchases()
        }
    }

    override fun onPurchaseResponse(response: PurchaseResponse) {
        when (response.requestStatus) {
            PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                amazonIapManager.handleReceipt(response.requestId.toString(), response.receipt, response.userData)
            }
            // ALREADY_PURCHASED skips receipt handling and asks the manager's popup to check
            // premium status using the receipt id and SKU.
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> amazonIapManager.popup.verifyUserAccountIsPremium(response.receipt.receiptId, response.receipt.sku)
            PurchaseResponse.RequestStatus.INVALID_SKU -> {
                HashSet<String>().add(response.receipt.sku)
            }
            PurchaseResponse.RequestStatus.FAILED -> amazonIapManager.purchaseFailed(response.receipt.sku)
            else -> {}
        }
    }

    override fun onPurchaseUpdatesResponse(response: PurchaseUpdatesResponse) {

        when (response.requestStatus) {

            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                amazonIapManager.setAmazonUserId(response.userData.userId, response.userData.marketplace)
                // Each receipt in the batch takes the same handleReceipt path as a single
                // purchase, tagged with this response's request id.
                for (receipt in response.receipts) {
                    amazonIapManager.handleReceipt(response.requestId.toString(), receipt, response.userData)
                }

            }
            PurchaseUpdatesResponse.RequestStatus.FAILED, PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> amazonIapManager.disableAllPurchases()
        }
    }
}
