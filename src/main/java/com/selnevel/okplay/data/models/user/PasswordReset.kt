/*
 * Holds a reset token, a new password and its confirmation, each under the same-named JSON key.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordReset (
        @Json(name = "token") val token: String,
        @Json(name = "password") val password: String,
        @Json(name = "passwordConfirmation") val passwordConfirmation: String
)
