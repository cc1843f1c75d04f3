/*
 * Pairs a nullable int reason with a nullable comment for Moshi serialization.
 */
package com.selnevel.okplay.data.models.moment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlagMoment(
        val reason: Int?,
        val comment: String?
)
