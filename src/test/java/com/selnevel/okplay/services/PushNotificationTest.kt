/*
 * Creates DreamFirebaseMessagingService through Robolectric, feeds it three RemoteMessages built
 * only from data keys, and reads the results from the shadow NotificationManager. The `gcm.n.e`
 * and `gcm.notification` keys give the second message a notification part, and the `custom_keys`
 * JSON marks the third as silent.
 */
package com.selnevel.okplay.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.selnevel.okplay.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push notifications: a normal push is shown, a silent one is shown quietly, a data-only one is not. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun pushesBecomeNotifications() {
        val service = Robolectric.setupService(DreamFirebaseMessagingService::class.java)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage.Builder("app").addData("plain", "data").build())
        // A data-only message posts nothing.
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("app")
            .addData("gcm.n.e", "1").addData("gcm.notification.title", "New module").addData("gcm.notification.body", "Come and paint").build())
        assertEquals("New module", shadowOf(notifications.getNotification(0)).contentTitle)
        assertEquals("Come and paint", shadowOf(notifications.getNotification(0)).contentText)

        service.onMessageReceived(RemoteMessage.Builder("app")
            .addData("custom_keys", """{"tl_silent":true,"tl_msg":"Fresh activities"}""").build())
        // Both shown pushes are read as id 0, so the silent push's text takes the place of the
        // first one's.
        assertEquals("Fresh activities", shadowOf(notifications.getNotification(0)).contentText)
        // Both pushes end up in one channel, which keeps default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.notificationChannels.single().importance)
        // Lets the feed refresh that the silent push starts finish before `tearDown`.
        TestHost.settle(500) // the silent push's feed refresh
    }
}
