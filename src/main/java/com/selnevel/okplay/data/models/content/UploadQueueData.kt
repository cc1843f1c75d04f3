package com.selnevel.okplay.data.models.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All fields are mutable. Callers may omit caption, recovered and thumbnailSource, which default to null, false
 * and null.
 */
@Entity(tableName = "dream_upload_queue_table")
data class UploadQueueData(
  @PrimaryKey @ColumnInfo(name = "moment_id") var momentId: String,
  @ColumnInfo(name = "user_id") var userId: String?,
  var mediaPath: String,
  var momentThumbnailPath: String?,
  var bundlePath: String?,
  var childId: String,
  var module: Item?,
  var caption: String? = null,
  var timestamps: List<Float>?,
  var duration: Float?,
  var encryptionKey: String?,
  var encryptionIv: String?,
  var recovered: Boolean = false,
  var thumbnailSource: String? = null,
)
