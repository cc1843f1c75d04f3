/*
 * Shows one progress notification per upload, keyed by a string id, on a dedicated upload channel.
 * The expected sequence is start, any number of setProgress calls, then setComplete or
 * setCancelled, and each call reposts under notificationId.hashCode(). All calls share one lazily
 * built builder, so every call overwrites the progress, text and ongoing flag left by the previous
 * call, whichever upload that call was for. The object's init block registers the channel the
 * first time the helper is accessed, before the builder is ever used.
 */
package com.selnevel.okplay.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

object ProgressNotificationHelper {
    /**
     * The builder begins as an indeterminate, ongoing bar with a max of 100, and each public
     * method then changes only the fields it needs.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        val context = OkPlayApplication.applicationContext()
        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(), 0)

        NotificationCompat.Builder(context, ResourceUtil.getString(R.string.UPLOAD_CHANNEL_ID))
            .setSmallIcon(R.drawable.ic_ok_play_push_icon)
            .setColor(ResourceUtil.getColor(R.color.purple))
            .setContentTitle(ResourceUtil.getString(R.string.save_to_moments))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setAutoCancel(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setProgress(100, 0, true)
    }

    init {
        // Notification channels only exist on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = ResourceUtil.getString(R.string.upload_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(ResourceUtil.getString(R.string.UPLOAD_CHANNEL_ID), name, importance)
            channel.setShowBadge(false)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = OkPlayApplication.applicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun start(notificationId: String) {
        // Indeterminate mode shows an animated bar while no percentage is known yet, and it resets
        // any state left over from an earlier upload.
        notificationBuilder.setProgress(100, 0, true)
            .setContentText(ResourceUtil.getString(R.string.preparing_upload))
            .setOngoing(true)

        with(NotificationManagerCompat.from(OkPlayApplication.applicationContext())) {
            notify(notificationId.hashCode(), notificationBuilder.build())
        }
    }

    fun setProgress(notificationId: String, progress: Float) {
        // progress is expected as a fraction from 0 to 1 and is scaled to the 0..100 range,
        // truncating toward zero; for example, 0.427 becomes 42.
        notificationBuilder
            .setProgress(100, (progress * 100).toInt(), false)
            .setContentText(ResourceUtil.getString(R.string.uploading))
        with(NotificationManagerCompat.from(OkPlayApplication.applicationContext())) {
            notify(notificationId.hashCode(), notificationBuilder.build())
        }
    }

    fun setComplete(notificationId: String, success: Boolean) {

        val notificationText =
            if (success) ResourceUtil.getString(R.string.upload_complete) else ResourceUtil.getString(R.string.upload_failed)

        notificationBuilder
            .setProgress(0, 0, false)
            .setContentText(notificationText)
            .setOngoing(false)

        val notificationManagerCompat =
            NotificationManagerCompat.from(OkPlayApplication.applicationContext())

        notificationManagerCompat.notify(notificationId.hashCode(), notificationBuilder.build())

        // Only success is removed automatically, so a failure message stays until it is dismissed
        // or replaced.
        if (success) {
            // remove after 10s
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed cancel uses the same hashed id, so if a new upload reuses that id
                // within 10 s, its notification is cancelled too.
                notificationManagerCompat.cancel(notificationId.hashCode())
            }, 10000)
        }
    }

    fun setCancelled(notificationId: String) {
        notificationBuilder
            .setProgress(0, 0, false)
            .setContentText(ResourceUtil.getString(R.string.upload_cancelled))
            .setOngoing(false)

        val notificationManagerCompat =
            NotificationManagerCompat.from(OkPlayApplication.applicationContext())

        notificationManagerCompat.notify(notificationId.hashCode(), notificationBuilder.build())

        // remove after 10s
        Handler(Looper.getMainLooper()).postDelayed({
            notificationManagerCompat.cancel(notificationId.hashCode())
        }, 10000)
    }
}
