/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification along one
 * of two paths. onMessageReceived reads the custom_keys JSON from the data payload. When its
 * tl_silent flag is true, it posts a quiet notification built from tl_title and tl_msg and then
 * triggers a background refresh of the play content feed. Otherwise it shows the message's own
 * notification title and body with sound. Both paths post to the same channel id and the same
 * notification id 0, so a newer notification replaces the one already shown.
 */
package com.selnevel.okplay.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.util.BackgroundContent
import com.selnevel.okplay.util.ResourceUtil

import org.json.JSONObject

import timber.log.Timber

/**
 * Push notification implementation.
 */
class DreamFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        Timber.d("From: $from, $notification, $data ")
        // Check content available indicator
        val keys = remoteMessage.data["custom_keys"] as String?
        if (keys != null && JSONObject(keys).optBoolean("tl_silent", false)) {
            // A missing tl_title falls back to a localized default string, and a missing tl_msg
            // falls back to empty text.
            val title = JSONObject(keys).optString("tl_title", getString(R.string.checkout_our_new_activities))
            val msg = JSONObject(keys).optString("tl_msg", "")
            setSilentNotification(title, msg)
        } else {
            remoteMessage.notification?.let {
                // A null title or body becomes an empty string, so the builder always gets text.
                sendNotification(it.title ?: "", it.body ?: "")
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(title: String, messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. Tapping opens MainActivity, and
        // CLEAR_TOP drops any activities above an existing instance.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT)

        val channelId = getString(R.string.NOTIFICATION_CHANNEL_ID)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_okplay_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This and setSilentNotification register the same channel id with the same
            // importance. The system never raises an existing channel's importance, so the
            // silent path mutes its own notifications instead of lowering the channel.
            val androidChannel = NotificationChannel(channelId, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(androidChannel)
        }

        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun setSilentNotification(title: String, msg: String) {
        val channelId = getString(R.string.NOTIFICATION_CHANNEL_ID)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_ok_play_push_icon)
            .setContentTitle(title)
            .setContentText(msg)
            .setAutoCancel(true)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSilent(true)

        // The purple accent tints the small icon. This path sets no content intent, sound or
        // defaults.
        notificationBuilder.color = ResourceUtil.getColor(R.color.purple)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val androidChannel = NotificationChannel(channelId, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(androidChannel)
        }

        notificationManager.notify(0, notificationBuilder.build())

        // Only the silent path refreshes the feed, and the visible path leaves it untouched.
        BackgroundContent.backgroundUpdatePlayContentFeed()
    }
}
