/*
 * Wraps each gesture entry point of BottomSheetBehavior in a check of isSwipeEnabled, so a locked
 * sheet ignores direct touches and nested scrolls from scrolling children inside it. The boolean
 * callbacks return false when locked, which leaves the event to the child views. The void
 * callbacks skip the super call instead.
 */
package com.selnevel.okplay.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A BottomSheetBehavior whose drag and swipe gestures can be switched off. Set on the popup
 * layouts through app:layout_behavior, so it keeps the (Context, AttributeSet) constructor.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * For creating the behavior in code and setting it on the sheet's layout params.
     */
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When false, touches and nested scrolls no longer move the sheet; state changes made in code
     * still apply.
     */
    var isSwipeEnabled = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // The short-circuit keeps super from seeing any event while locked, so it never starts
        // tracking a drag.
        return isSwipeEnabled && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return isSwipeEnabled && super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false declines the nested scroll, so CoordinatorLayout doesn't route the rest
        // of that scroll to this behavior.
        return isSwipeEnabled &&
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // This also covers a lock set in the middle of a scroll. consumed stays untouched, so the
        // scrolling child keeps the whole dy.
        if (isSwipeEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // Skipped while locked, so super doesn't settle the sheet after a scroll that it never
        // moved.
        if (isSwipeEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // False leaves the fling to the scrolling child instead of letting the sheet expand or
        // collapse.
        return isSwipeEnabled && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
}
