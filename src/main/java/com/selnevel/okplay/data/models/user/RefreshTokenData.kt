/*
 * Moshi-serializable pair of grant_type and refresh_token fields, where grant_type defaults to the
 * string refresh_token.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenData(
   @Json(name = "grant_type")
   val grant_type: String = "refresh_token",
   @Json(name = "refresh_token")
   val refresh_token: String,
)
