/*
 * Holds one receipt's identifiers, SKU and from/to values; to defaults to -1.
 */
package com.selnevel.okplay.util

data class SubscriptionRecord(
    val TO_DATE_NOT_SET: Int = -1,
    var amazonReceiptId: String,
    var from: Long,
    var to: Long = TO_DATE_NOT_SET.toLong(),
    var amazonUserId: String,
    var sku: String
)
