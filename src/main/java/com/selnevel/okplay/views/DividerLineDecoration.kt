/*
 * Reserves and paints a divider below list items, with getItemOffsets and onDraw working as a
 * pair: getItemOffsets adds the drawable's intrinsic height under each item, and onDraw paints the
 * drawable into that strip at the bottom of each child's decorated bounds. Both skip the adapter's
 * last position, so the space and the painting always cover the same items.
 */
package com.selnevel.okplay.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [setDrawable]'s drawable as a line below each item of a vertical list except the last.
 * Without a drawable nothing is drawn and no space is added.
 */
class DividerLineDecoration : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    /**
     * Reused for every child in onDraw, so drawing allocates no new Rect.
     */
    private val bounds = Rect()

    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // With 5 items this is 4; with an empty or missing adapter it is -1.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == lastPosition) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the line attached to an item while it moves in an
            // animation.
            val bottom = bounds.bottom + Math.round(child.translationY)
            // The line fills the reserved strip: a bottom of 300 and an intrinsic height of 2 give
            // top 298.
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        if (divider == null || position == lastPosition) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }
}
