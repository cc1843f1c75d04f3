/*
 * Maps a moment id and asset type to a file in the app cache directory, and maps an asset type to
 * the moment's download URL. Thumbnails are always named with a jpg extension. Other assets use
 * zip for video bundles, mp4 for other video assets and jpg otherwise. The encrypted flag inserts
 * ".encrypted" before the extension.
 */
@file:JvmName("DownloadQueueManagerKt")

package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import java.io.File

/**
 * For example, "42" with VIDEO, BUNDLE and encrypted gives moment_media_42.encrypted.zip, and "42"
 * with THUMBNAIL gives moment_thumbnail_42.jpg.
 */
private fun String.filename(mediaType: MomentMediaType?, assetType: MomentAssetType, encrypted: Boolean = false): String {
    // A null or non-video media type falls through to jpg.
    val extension = when (mediaType) {
        MomentMediaType.VIDEO -> {
            if (assetType == MomentAssetType.BUNDLE) {
                "zip"
            } else {
                "mp4"
            }
        }
        else -> {
            "jpg"
        }
    }
    val encryptedExtension = if (encrypted) {
        ".encrypted"
    } else {
        ""
    }
    return when (assetType) {
        MomentAssetType.THUMBNAIL -> {
            "moment_thumbnail_$this$encryptedExtension.jpg"
        }
        else -> {
            "moment_media_$this$encryptedExtension.${extension}"
        }
    }
}

fun String.file(mediaType: MomentMediaType?, assetType: MomentAssetType, encrypted: Boolean = false): File {
    val filename = this.filename(mediaType, assetType, encrypted)
    return File(OkPlayApplication.applicationContext().cacheDirectory().absolutePath, filename)
}

fun Moment.bundleFolder(): File {
    // This uses the same moment_media_ prefix as media file names but has no extension.
    return File(OkPlayApplication.applicationContext().cacheDirectory().absolutePath, "moment_media_$id")
}

fun Moment.file(assetType: MomentAssetType, encrypted: Boolean = false): File {
    return id.file(this.mediaType, assetType, encrypted)
}

fun Moment.downloadUrl(assetType: MomentAssetType): String? {
    return when (assetType) {
        MomentAssetType.THUMBNAIL -> this.thumbnailDownloadUrl
        MomentAssetType.BUNDLE -> this.bundleDownloadUrl
        // UNKNOWN shares the media URL.
        MomentAssetType.MEDIA, MomentAssetType.UNKNOWN -> this.mediaDownloadUrl
    }
}
