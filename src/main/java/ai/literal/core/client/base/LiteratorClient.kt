package ai.literal.core.client.base

import android.os.Bundle
import org.json.JSONObject

/**
 * Client contract for recording control, session state queries, listener registration and
 * analytics. The three sendAnalytics overloads take the same event key and differ only in how the
 * properties are carried: a Bundle, a Map or a JSONObject.
 */
interface LiteratorClient {

    /**
     * [true] if permission granted.
     */
    fun isRecordingPermissionGranted(): Boolean

    /**
     * Request Media recording permission.
     */
    fun startRecordingRequest()

    /**
     * [true] if the client has been initialized.
     */
    fun isInitialized(): Boolean

    /**
     * [true] if the session is invalid.
     */
    fun isSessionInvalid(): Boolean

    /**
     * [true] if the session is ready for recording.
     */
    fun isSessionReady(): Boolean

    /**
     * Pause recording.
     */
    fun pauseRecording()

    /**
     * Resume recording.
     */
    fun resumeRecording()

    /**
     * Stop recording.
     */
    fun stopRecording()

    /**
     * Add a [LiteratorListener] .
     * @param listener The [LiteratorListener] to add.
     */
    fun addListener(listener: LiteratorListener)

    /**
     * Remove a [LiteratorListener].
     * @param listener The [LiteratorListener] to remove.
     */
    fun removeListener(listener: LiteratorListener)

    /**
     * Logs an analytics event.
     * @param key The name of the analytics event.
     * @param bundle The [Bundle] containing the properties of the event.
     */
    fun sendAnalytics(key: String, bundle: Bundle)

    /**
     * Logs an analytics event.
     * @param key The name of the analytics event.
     * @param map The properties of the event.
     */
    fun sendAnalytics(key: String, map: Map<String, Any>)

    /**
     * Logs an analytics event.
     * @param key The name of the analytics event.
     * @param jsonProperties The [JSONObject] containing the properties of the event.
     */
    fun sendAnalytics(key: String, jsonProperties: JSONObject)
}
