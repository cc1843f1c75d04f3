/*
 * Gives image dimensions for one of span columns across the screen, or null when a column would be
 * wider than 1125 pixels.
 */
package com.selnevel.okplay.util

import android.util.Size
import com.selnevel.okplay.ui.NavigationManager

enum class ImageSize {
    Landscape,
    Square,
    Portrait;

    fun size(span: Int = 1): Size? {
        val width = NavigationManager.screenSize.x / span
        val pixelLimit = 1125
        return if (width > pixelLimit) null else when (this) {
            // Landscape is 3:2, so a width of 900 gives 900x600.
            Landscape -> Size(width, width * 2 / 3)
            Square -> Size(width, width)
            Portrait -> Size(width, NavigationManager.screenSize.y / span)
        }
    }
}
