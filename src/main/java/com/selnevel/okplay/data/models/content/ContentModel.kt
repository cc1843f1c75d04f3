/*
 * Maps a transcoding DTO to ScreenRecordParams, passing the one resScalar as both float scale
 * arguments.
 */
package com.selnevel.okplay.data.models.content

fun TranscodingParamsDTO.getScreenRecordingParams(): ScreenRecordParams =
    ScreenRecordParams(
        framerate,
        bitrate,
        keyframeInterval,
        resScalar.toFloat(),
        resScalar.toFloat()
    )
