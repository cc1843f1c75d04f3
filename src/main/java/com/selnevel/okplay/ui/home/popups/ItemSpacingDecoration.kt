package com.selnevel.okplay.ui.home.popups

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.util.dpToPx

/**
 * Even gaps between the cells of a grid with spanCount columns: columns share the horizontal gap,
 * and every row after the first gets a top gap.
 */
class ItemSpacingDecoration(private val spanCount: Int, private val spacing: Int = 8.dpToPx()) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
