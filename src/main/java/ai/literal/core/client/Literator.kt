/*
 * Implements every LiteratorClient method as a no-op on one object: the status checks report no
 * permission, not initialized and not ready, and listener, recording and analytics calls do
 * nothing.
 */
package ai.literal.core.client

import ai.literal.core.client.base.LiteratorClient
import ai.literal.core.client.base.LiteratorConfig
import ai.literal.core.client.base.LiteratorListener
import android.app.Application
import android.os.Bundle
import org.json.JSONObject

object Literator : LiteratorClient {
    @Synchronized
    @JvmStatic
    fun start(
        application: Application,
        accessToken: String,
        literatorConfig: LiteratorConfig
    ): Literator {
        // Hands back the object itself without reading any argument or setting any state, so
        // callers can chain client calls after start.
        return this
    }


    override fun isRecordingPermissionGranted(): Boolean {
        return false
    }

    override fun startRecordingRequest() {
    }

    override fun isInitialized(): Boolean {
        return false
    }

    override fun isSessionInvalid(): Boolean {
        // This is the only status check that returns true.
        return true
    }

    override fun isSessionReady(): Boolean {
        return false
    }

    override fun pauseRecording() {
    }

    override fun resumeRecording() {
    }

    override fun stopRecording() {
    }

    override fun addListener(listener: LiteratorListener) {
    }

    override fun removeListener(listener: LiteratorListener) {
    }

    override fun sendAnalytics(key: String, bundle: Bundle) {
    }

    override fun sendAnalytics(key: String, map: Map<String, Any>) {
    }

    override fun sendAnalytics(key: String, jsonProperties: JSONObject) {
    }
}
