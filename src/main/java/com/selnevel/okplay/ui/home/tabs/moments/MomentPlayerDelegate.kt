/*
 * Callback through which a moment player reports state changes, with optional progress.
 */
package com.selnevel.okplay.ui.home.tabs.moments

interface MomentPlayerDelegate {
    fun playerStateChanged(state: PlayerState, progress: Float? = null)
}
