/*
 * A profile update that carries only the promo opt-in flag, which may be null.
 */
package com.selnevel.okplay.data.models.user

data class UpdateProfilePromoOptInModel(
    val promoOptIn: Boolean?
) : UpdateProfileModel()
