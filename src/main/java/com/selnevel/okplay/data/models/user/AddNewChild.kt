/*
 * A Moshi-serialized body for adding a child; name must be present and non-null, while birthday
 * and relationship may be null.
 */
package com.selnevel.okplay.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNewChild(
    @Json(name = "name")
    var name: String,
    @Json(name = "birthday")
    var birthday: String?,
    @Json(name = "relationship")
    var relationship: String?
)
