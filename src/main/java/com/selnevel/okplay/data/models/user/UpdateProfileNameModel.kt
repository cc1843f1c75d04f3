package com.selnevel.okplay.data.models.user

/**
 * Renames the account owner; sent with Gson as {"name": …}.
 */
data class UpdateProfileNameModel(
    val name: String
) : UpdateProfileModel()
