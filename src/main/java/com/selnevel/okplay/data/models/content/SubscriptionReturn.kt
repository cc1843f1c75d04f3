/*
 * Holds one subscription's SKU, type, name, platform and expiration date, all as plain strings.
 */
package com.selnevel.okplay.data.models.content

data class SubscriptionReturn(
    val sku: String,
    val type: String,
    val name: String,
    val platform: String,
    val expirationDate: String
)
