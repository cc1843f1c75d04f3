/*
 * Request body for single sign-on: token and provider are required, while email, name and a
 * free-form attribution map may be null or missing.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSOAuthenticate(
    @Json(name = "token")
    val token: String,
    @Json(name = "provider")
    val provider: ProviderType,
    @Json(name = "email")
    val email: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "conversionAttributionData")
    val conversionAttributionData: Map<String, Any?>?,
)
