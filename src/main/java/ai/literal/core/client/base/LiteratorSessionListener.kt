package ai.literal.core.client.base

/**
 * Empty default bodies let implementers override either callback alone.
 */
interface LiteratorSessionListener : LiteratorListener {
    /**
     * Triggered when session starts with the designated [url].
     */
    fun onSessionStarted(url: String) {
    }

    /**
     * Triggered when session failed to start for a [failureReason].
     */
    fun onSessionFailed(failureReason: String) {
    }
}
