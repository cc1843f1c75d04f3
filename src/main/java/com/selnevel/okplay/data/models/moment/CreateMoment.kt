/*
 * Holds the fields sent to create a moment, which Moshi turns into JSON under the key names given.
 */
package com.selnevel.okplay.data.models.moment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class; id, moduleId, timestamps and duration have no
 * defaults, so every caller must pass them, though each may be null.
 */
@JsonClass(generateAdapter = true)
data class CreateMoment(
    @Json(name = "capturedAt") val capturedAt: String = "",
    @Json(name = "childId") val childId: String = "",
    @Json(name = "encryptionIv") val encryptionIv: String = "",
    @Json(name = "encryptionKey") val encryptionKey: String = "",
    @Json(name = "id") val id: String?,
    @Json(name = "mediaType") val mediaType: String = "",
    @Json(name = "moduleId") val moduleId: String?,
    @Json(name = "size") val size: Int = 0,
    @Json(name = "timestamps") val timestamps: List<Float>?,
    @Json(name = "duration") val duration: Float?,
)
