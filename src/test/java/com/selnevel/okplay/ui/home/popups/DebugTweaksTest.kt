package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.TestHost
import com.selnevel.okplay.network.OKApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Debug tweaks: outside internal builds a stored tweak is ignored, so the app keeps its own server. */
@RunWith(RobolectricTestRunner::class)
class DebugTweaksTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun storedTweaksStayLocked() {
        // as the tweaks popup's switches store them
        @Suppress("UNCHECKED_CAST")
        listOf(DebugTweaks.UseStaging, DebugTweaks.SimulateBrokenAPI).forEach { (it.tweak as DebugTweak<Boolean>).value = true }
        assertEquals(System.getProperty("okplay.api.url"), OKApi.baseApiUrl)
    }
}
