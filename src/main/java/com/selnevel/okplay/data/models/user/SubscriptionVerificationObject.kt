/*
 * Holds the receipt, SKU and restore flag for verification; platform defaults to GOOGLE.
 */
package com.selnevel.okplay.data.models.user

data class SubscriptionVerificationObject(
    val receipt: String = "",
    val sku: String = "",
    val restore: Boolean,
    val platform: ProviderType? = ProviderType.GOOGLE,
    val externalId: String? = null
)
