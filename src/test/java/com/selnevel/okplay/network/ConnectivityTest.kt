/*
 * Covers two flows, each starting with a launch of MainActivity through TestHost. The first test
 * points the API base URL at a closed port just around one click, then checks which popup is
 * shown. The second test feeds the module engine its load commands by hand, then checks the
 * permission pre-prompt and the system request made after it.
 */
package com.selnevel.okplay.network

import android.Manifest
import android.view.View
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.ApiNotReachablePopup
import com.selnevel.okplay.ui.home.popups.PermissionPrepromptPopup
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** Connectivity and permissions: the API-not-reachable popup, and the pre-prompt before a module's camera and microphone. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun unreachableApiShowsItsPopup() {
        // No session, so the launch starts signed out.
        UserSessionManager.userSession = null
        val activity = TestHost.launch()
        val server = System.getProperty("okplay.api.url")
        // Port 0 binds some free port, and use closes it again, so nothing listens there and
        // connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Set after the launch and before the click, so only the request the click starts goes to
        // the closed port.
        System.setProperty("okplay.api.url", "http://127.0.0.1:$closedPort")
        try {
            activity.findViewById<View>(R.id.create_avatar_btn).performClick()
            TestHost.settle(2000)
        } finally {
            // Restoring matters: TestHost.start sets the property only when it is null, so a
            // leftover closed-port URL would carry over to later tests.
            System.setProperty("okplay.api.url", server)
        }
        assertTrue(NavigationManager.topPopup is ApiNotReachablePopup)
        assertFalse(UserSessionManager.isLoggedIn)
    }

    @Test
    fun modulePermissionsArePromptedFor() {
        // The callback is empty; the settle gives the account request time to finish before the
        // launch.
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        val activity = TestHost.launch()
        NavigationManager.playModule("m-paint", EventsManager.EntryPoint.Play)
        TestHost.settle(3000)
        // the engine reports that the module records with camera and microphone
        NavigationManager.unityManager?.handleUnityCommand("""{"action":"activityDidLoad","parameters":{"isCameraRequired":true,"isMicrophoneRequired":true}}""")
        // The popup is expected only after moduleReady, so both commands are sent before the
        // check.
        NavigationManager.unityManager?.handleUnityCommand("""{"action":"moduleReady","parameters":{"success":true}}""")
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is PermissionPrepromptPopup)

        activity.findViewById<View>(R.id.permission_yes).performClick()
        TestHost.settle(500)
        // The shadow records the activity's last permission request.
        val request = shadowOf(activity).lastRequestedPermission
        // Compared as sets, so the order of the requested permissions doesn't matter.
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toSet())
    }
}
