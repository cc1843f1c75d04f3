/*
 * Holds an Amazon user's id and marketplace, with optional subscription records and active state.
 */
package com.selnevel.okplay.util

data class AmazonUserIapData(
    var subscriptionRecords: List<SubscriptionRecord>? = null,
    var subsActive: Boolean? = null,
    var subsFrom: Long? = null,
    val amazonUserId: String,
    val amazonMarketplace: String
)
