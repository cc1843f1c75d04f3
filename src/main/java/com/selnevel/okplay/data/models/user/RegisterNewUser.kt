/*
 * Moshi model of registration data. name, email and password are required strings,
 * conversionAttributionData defaults to null, and analytics must be passed but may be null.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterNewUser(
   @Json(name = "name")
   val name: String,
   @Json(name = "email")
   val email: String,
   @Json(name = "password")
   val password: String,
   @Json(name = "conversionAttributionData")
   val conversionAttributionData: Map<String, Any?>? = null,
   @Json(name = "analytics")
   val analytics: MutableMap<String, String>?,
)
