package com.selnevel.okplay.data.models.user

/**
 * Body of a profile update: one of the UpdateProfile*Model classes, sent with Gson as its own fields.
 */
sealed class UpdateProfileModel
