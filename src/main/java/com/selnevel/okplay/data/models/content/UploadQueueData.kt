package com.selnevel.okplay.data.models.content

/**
 * All fields are mutable. Callers may omit recovered and thumbnailSource, which default to false
 * and null.
 */
data class UploadQueueData(
  var momentId: String,
  var userId: String?,
  var mediaPath: String,
  var momentThumbnailPath: String?,
  var bundlePath: String?,
  var childId: String,
  var module: Item?,
  var caption: String?,
  var timestamps: List<Float>?,
  var duration: Float?,
  var encryptionKey: String?,
  var encryptionIv: String?,
  var recovered: Boolean = false,
  var thumbnailSource: String? = null,
)
