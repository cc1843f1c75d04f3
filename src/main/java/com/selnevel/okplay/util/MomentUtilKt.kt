/*
 * Extension helpers that classify a file as an image or video by its lowercased extension and
 * convert between Base64 text and bytes.
 */
package com.selnevel.okplay.util

import android.util.Base64
import com.selnevel.okplay.data.models.moment.MomentMediaType
import java.io.File
import kotlin.io.extension

val File.mediaType: MomentMediaType get() {
    val imageExtensions = arrayOf("jpg", "png", "jpeg")
    val videoExtensions = arrayOf("mp4")
    // "PNG" maps to IMAGE, "mov" maps to UNKNOWN, and a name with no extension also maps to
    // UNKNOWN.
    return when (this.extension.lowercase()) {
        in imageExtensions -> MomentMediaType.IMAGE
        in videoExtensions -> MomentMediaType.VIDEO
        else -> MomentMediaType.UNKNOWN
    }
}

fun String.decode(): ByteArray {
    return Base64.decode(this.toByteArray(), Base64.NO_WRAP)
}

/**
 * DEFAULT wraps output at 76 characters and adds a trailing newline.
 */
fun ByteArray.encode(): String {
    return Base64.encodeToString(this, Base64.DEFAULT)
}
