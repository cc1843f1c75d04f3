/*
 * Pads the bottom of a content view by the on-screen keyboard height, measured as how far the
 * window's visible frame has shrunk from the tallest frame seen so far. KeyboardUtil(...) must be
 * called first to set decorView and contentView and register the layout listener; enable and
 * disable then add or remove that same listener.
 */
package com.selnevel.okplay.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.selnevel.okplay.MainActivity

/**
 * Manages resizing of app layout when the keyboard is opened.
 */
class KeyboardUtil {
    private lateinit var decorView: View
    private lateinit var contentView: View
    private var screenHeight = 0

    /**
     * An ordinary method, not a constructor, so the lateinit fields stay unset until it is called.
     * Calling enable afterwards registers the listener a second time.
     */
    fun KeyboardUtil(act: MainActivity, contentView: View) {
        decorView = act.window.decorView
        this.contentView = contentView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun enable() {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun disable() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        // The tallest visible frame seen is kept as the full height, so a frame that is already
        // shrunk when the first layout happens sets a lower baseline.
        if (screenHeight == 0 || r.height() > screenHeight) {
            screenHeight = r.height()
        }
        // For example, a screenHeight of 2000 and a visible height of 1200 give 800 px of bottom
        // padding.
        val keyboardHeight = screenHeight - r.height()
        if (keyboardHeight != 0) {
            if (contentView.paddingBottom != keyboardHeight) {
                contentView.setPadding(0, 0, 0, keyboardHeight)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                // With the keyboard closed the bottom padding becomes 16, not 0; setPadding also
                // zeroes the left, top and right padding.
                contentView.setPadding(0, 0, 0, 16)
            }
        }
    }
}
