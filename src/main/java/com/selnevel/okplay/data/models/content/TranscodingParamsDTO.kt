/*
 * Groups frame rate, bitrate, keyframe interval and resolution scale as plain values.
 */
package com.selnevel.okplay.data.models.content

data class TranscodingParamsDTO(
    val framerate: Int,
    val bitrate: Int,
    val keyframeInterval: Int,
    val resScalar: Double
)
