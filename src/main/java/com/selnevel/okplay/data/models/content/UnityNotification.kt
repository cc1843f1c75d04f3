package com.selnevel.okplay.data.models.content

/**
 * Data model for Unity notifications.
 */
data class UnityNotification(
        val action: UnityCommand?,
        val parameters: UnityNotificationParams?)
