/*
 * Wraps optional transcoding parameters; the field may be null.
 */
package com.selnevel.okplay.data.models.content

data class MetaData(
    val transcodingParams: TranscodingParamsDTO?
)
