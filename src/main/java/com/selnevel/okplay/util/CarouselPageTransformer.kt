/*
 * Shifts neighbouring ViewPager2 pages toward the centre so they peek in by up to peekWidth,
 * passed through dpToPx.
 */
package com.selnevel.okplay.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CarouselPageTransformer(
    private val peekWidth: Int = 8
) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        if (position == 0f) {
            view.translationX = 0f
            return
        }

        // Pages beyond one position away are left untouched.
        when (position) {
            in -1f..1f -> view.translationX = -position * peekWidth.dpToPx()
        }
    }
}
