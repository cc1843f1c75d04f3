/*
 * A profile update that carries only a new email, which may be null.
 */
package com.selnevel.okplay.data.models.user

data class UpdateProfileEmailModel(
    val email: String?
) : UpdateProfileModel()
