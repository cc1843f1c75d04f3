/*
 * A profile update that carries only a new password, which may be null.
 */
package com.selnevel.okplay.data.models.user

data class UpdateProfilePasswordModel(
    val password: String?
) : UpdateProfileModel()
