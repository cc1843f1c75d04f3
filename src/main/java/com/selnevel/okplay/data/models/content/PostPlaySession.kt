/*
 * Holds one play session's JSON fields: child id, integer duration and source. serverData is an
 * optional string map that defaults to null.
 */
package com.selnevel.okplay.data.models.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPlaySession(
        @Json(name = "childId")
        val childId: String?,
        @Json(name = "duration")
        val duration: Int,
        @Json(name = "source")
        val source: String?,
        @Json(name = "serverData")
        var serverData: Map<String, String>? = null)
