package com.selnevel.okplay.data.models.user

/**
 * Sent with Gson, which leaves null fields out of the body.
 */
data class UpdateChildModel(
    val nickname: String?,
    val plan: String?,
    val group: String?
)
