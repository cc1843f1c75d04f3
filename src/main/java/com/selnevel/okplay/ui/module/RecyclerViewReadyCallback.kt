/*
 * Declares a one-method callback, onLayoutReady, that takes no arguments and returns nothing.
 */
package com.selnevel.okplay.ui.module

interface RecyclerViewReadyCallback {
    fun onLayoutReady()
}
