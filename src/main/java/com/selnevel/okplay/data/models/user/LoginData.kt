/*
 * Login request body; its generated Moshi adapter writes the username and password keys.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
