package ai.literal.core.client.base

/**
 * Marker for the listeners a [LiteratorClient] accepts; the session and recording listeners
 * extend it with their callbacks.
 */
interface LiteratorListener
