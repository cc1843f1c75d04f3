/*
 * Lists the discount information kinds: none, percentage, amount or text.
 */
package com.selnevel.okplay.data.models.content

enum class DiscountInfoType {
    NONE,
    PERCENTAGE,
    AMOUNT,
    TEXT
}
