/*
 * Pairs a module id with its download progress as a float.
 */
package com.selnevel.okplay.data.models.content

data class DownloadProgress(
    val moduleId: String,
    val progress: Float
)
