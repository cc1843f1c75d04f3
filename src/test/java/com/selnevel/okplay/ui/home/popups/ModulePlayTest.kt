/*
 * Creates an anonymous account and launches the app, then plays the m-paint module through
 * NavigationManager. The test checks that the module popup is on top and that Unity playback is
 * marked as presented. An exit command, passed to the Unity manager as JSON, must then take the
 * popup down.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Play a module: the module popup loads it in Unity, and the engine's exit closes it. */
@RunWith(RobolectricTestRunner::class)
class ModulePlayTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun moduleLoadsPlaysAndExits() {
        // The account is made before launch so that a session exists when the activity starts.
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        TestHost.launch()
        NavigationManager.playModule("m-paint", EventsManager.EntryPoint.Play)
        TestHost.settle(3000)
        assertTrue(NavigationManager.topPopup is ModulePopup)
        assertTrue(NavigationManager.isUnityModulePlaybackPresented)

        // the engine's own exit button
        NavigationManager.unityManager?.handleUnityCommand("""{"action":"exit","parameters":{"destructiveExit":false}}""")
        TestHost.settle(2000)
        // This passes whether another popup or none is on top, as long as it is not a ModulePopup.
        assertFalse(NavigationManager.topPopup is ModulePopup)
    }
}
