package ai.literal.core.client.base

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface LiteratorRecordingListener : LiteratorListener {
    /**
     * Triggered when recording starts.
     */
    fun onRecordingStarted() {
    }

    /**
     * Triggered when recording failed to initialize.
     * @param error The designated [error] in human-readable form.
     */
    fun onRecordingFailed(error: String) {
    }

    /**
     * Triggered when the recording upload has finished.
     * @param success [true] if the recording was uploaded.
     */
    fun onRecordingUploaded(success: Boolean) {
    }
}
