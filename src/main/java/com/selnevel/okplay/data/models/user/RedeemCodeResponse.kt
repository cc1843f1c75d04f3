/*
 * Holds a required message and an optional title that is null by default.
 */
package com.selnevel.okplay.data.models.user

data class RedeemCodeResponse (
        val message: String,
        val title: String? = null
)
