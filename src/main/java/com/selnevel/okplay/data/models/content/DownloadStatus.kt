/*
 * Pairs a module id with a flag that says whether it is downloaded.
 */
package com.selnevel.okplay.data.models.content

data class DownloadStatus(
    val moduleId: String,
    val downloaded: Boolean
)
