package com.selnevel.okplay.data.models.content

/**
 * {@link UnityNotification} parameter data model.
 */
data class UnityNotificationParams(
    val path: String?,
    val bundlePath: String?,
    val exitPoint: String?,
    val destructiveExit: Boolean?,
    val key: String?,
    val eventName: String?,
    val properties: Map<String, Any>?,
    val timestamps: List<Float>?,
    val momentThumbnailPath: String?,
    val value: String?,
    val duration: Float?,
    val elapsedTime: Double?,
    val isCameraRequired: Boolean,
    val isMicrophoneRequired: Boolean,
    val callbackId: String?,
    val completed: Boolean?,
    val success: Boolean?,
    val message: String?,
    val parameters: Any?,
    val url: String?,
    val avatarId: String?,
    val childId: String?,
    val avatarPath: String?,
    val thumbnailPath: String,
    val pendingChanges: Boolean?,
    val avatarID: String?,
    val metaData: String?
)
