package com.selnevel.okplay.util

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.data.domain.local.PlayContentLocalDBUseCase
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.ModulePopup
import com.selnevel.okplay.ui.home.popups.MomentsHost
import com.selnevel.okplay.ui.home.popups.MomentsHost.call
import com.selnevel.okplay.ui.home.popups.MomentsHost.settle
import com.selnevel.okplay.ui.home.popups.OfflineContentPopup
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import kotlin.random.Random

/**
 * Moment uploads and offline content: the upload queue keeps a moment that may not go up
 * yet (in Room, with a failed mark and notification) and uploads it once it may (progress, commit);
 * a played module is kept in Room and can be played again offline.
 */
@RunWith(RobolectricTestRunner::class)
class UploadQueueTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    /** The device loses its connection, or gets it back. */
    private fun online(on: Boolean) {
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().apply {
            if (on) shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            if (on) shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { if (on) it.onCapabilitiesChanged(network, capabilities) else it.onLost(network) }
        settle(1000)
    }

    private fun uploadNotice(momentId: String): String? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(momentId.hashCode())
            ?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString()

    /** The shown text views under [view]. */
    private fun texts(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun momentWaitsInTheQueueUntilItMayGoUp() {
        val activity = MomentsHost.launch()
        val session = UserSessionManager.userSession!!
        val badge = activity.findViewById<TextView>(R.id.new_moments_count)

        // a recording saved in a module, queued as the module popup queues it; the account is not verified yet
        val video = File(activity.filesDir, "queued.mp4").apply { writeBytes(Random.nextBytes(4000)) }
        val thumbnail = File(activity.filesDir, "queued.jpg").apply { writeBytes(Random.nextBytes(300)) }
        val item = UploadQueueItem(mediaPath = video.path, momentThumbnailPath = thumbnail.path, bundlePath = null,
            childId = session.selectedChildId!!, module = null, timestamps = listOf(1f), duration = 2f)
        session.uploadQueueManager.addToQueue(item)
        settle(2000)
        assertEquals("!", badge.text.toString())
        assertEquals(app.getString(R.string.upload_failed), uploadNotice(item.momentId))
        val db = KoinContextHandler.get().get<PlayContentLocalDBUseCase>()
        val kept = runBlocking(Dispatchers.IO) { db.getUploadQueueDataList(session.user.id).first() }
        assertEquals(listOf(item.momentId), kept.map { it.momentId })
        assertEquals(0, call("GET", "/moments").getInt("count"))

        // the parent verifies the account; when the connection comes back, the queue uploads it
        MomentsHost.verify()
        online(false)
        online(true)
        settle(3000)
        val moment = call("GET", "/moments/${item.momentId}")
        assertEquals(7, moment.getInt("status"))
        assertEquals(app.getString(R.string.upload_complete), uploadNotice(item.momentId))
        assertEquals("1", badge.text.toString())
        assertTrue(runBlocking(Dispatchers.IO) { db.getUploadQueueDataList(session.user.id).first() }.isEmpty())
    }

    @Test
    fun playedModuleIsKeptForOfflinePlay() {
        val activity = MomentsHost.launch()
        NavigationManager.playModule("m-build", EventsManager.EntryPoint.Play)
        settle(3000)
        NavigationManager.unityManager?.handleUnityCommand("""{"action":"exit","parameters":{"destructiveExit":false}}""")
        settle(2000)

        // offline, the Create tab offers the offline content: the module just played
        online(false)
        activity.findViewById<View>(R.id.access_offline_content).performClick()
        settle(2000)
        val offline = NavigationManager.topPopup as OfflineContentPopup
        var cell: View = texts(offline.binding!!.root).first { it.text.toString() == "Build a Tower" }
        while (cell.findViewById<View>(R.id.item_card_view) == null) cell = cell.parent as View

        // and plays it without a connection
        cell.findViewById<View>(R.id.item_card_view).performClick()
        settle(2000)
        assertTrue(NavigationManager.topPopup is ModulePopup)
    }
}
