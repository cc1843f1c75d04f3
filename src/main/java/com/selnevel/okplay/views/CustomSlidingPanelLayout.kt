/*
 * Sliding pane layout that never intercepts or handles touch events, so drag gestures never move
 * the pane; touches go to child views or back to the parent.
 */
package com.selnevel.okplay.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.slidingpanelayout.widget.SlidingPaneLayout

class CustomSlidingPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlidingPaneLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
