/*
 * Two player states: ready to play, or still downloading.
 */
package com.selnevel.okplay.ui.home.tabs.moments

enum class PlayerState {
    Ready,
    Downloading
}
