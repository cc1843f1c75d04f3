/*
 * Code redemption request body, written by Moshi with a code key.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemCodeRequest(
    @Json(name = "code") val code: String
)
