package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.EventsManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.random.Random

/**
 * Recording a moment in a playing module: the engine's saveMoment and previewMoment open
 * the preview, and the user's upload choice creates the moment on the server through the upload
 * queue (POST /moments, media and thumbnail uploads, commits).
 */
@RunWith(RobolectricTestRunner::class)
class ModuleMomentTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun recordedMomentIsPreviewedAndUploaded() {
        val activity = MomentsHost.launch(verified = true)
        NavigationManager.playModule("m-paint", EventsManager.EntryPoint.Play)
        TestHost.settle(3000)
        val popup = NavigationManager.topPopup as ModulePopup

        // the engine's recording: a video and its thumbnail
        val video = File(activity.filesDir, "recording.mp4").apply { writeBytes(Random.nextBytes(5000)) }
        val thumbnail = File(activity.filesDir, "recording.jpg").apply { writeBytes(Random.nextBytes(300)) }
        val params = JSONObject().put("path", video.path).put("momentThumbnailPath", thumbnail.path).put("duration", 2.5)
        for (command in listOf("saveMoment", "previewMoment"))
            NavigationManager.unityManager?.handleUnityCommand(JSONObject().put("action", command).put("parameters", params).toString())
        TestHost.settle(2000)
        assertEquals(View.VISIBLE, popup.binding?.preview?.visibility)

        // the user uploads it and confirms in the exit dialog
        popup.binding?.previewUpload?.performClick()
        TestHost.settle(1000)
        val dialog = NavigationManager.topPopup as ConfirmationPopup
        assertEquals("Save and upload", dialog.binding?.popupYes?.text.toString())
        dialog.binding?.popupYes?.performClick()
        TestHost.settle(5000)
        assertFalse(NavigationManager.topPopup is ModulePopup)

        // the server holds the finished moment of this module
        val moments = MomentsHost.call("GET", "/moments").getJSONArray("items")
        assertEquals(1, moments.length())
        val moment = moments.getJSONObject(0)
        assertEquals("m-paint", moment.getString("moduleId"))
        assertEquals(7, moment.getInt("status"))
        assertTrue(moment.getString("mediaDownloadUrl").endsWith("/media"))
    }
}
