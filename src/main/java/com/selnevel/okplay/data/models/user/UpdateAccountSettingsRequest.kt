/*
 * Request body that carries only the promoOptIn account setting.
 */
package com.selnevel.okplay.data.models.user

data class UpdateAccountSettingsRequest(
    val promoOptIn: Boolean
)
