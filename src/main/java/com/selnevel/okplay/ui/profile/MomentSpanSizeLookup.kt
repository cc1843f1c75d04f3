/*
 * Gives the footer view type a full row of the grid and every other item a single column.
 */
package com.selnevel.okplay.ui.profile

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.ui.home.tabs.moments.MomentGridAdapter

private class MomentSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val span: Int
) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // For example, with span 3 a footer takes all 3 columns, while a null adapter or any other
        // view type gives 1.
        return when (recyclerView.adapter?.getItemViewType(position)) {
            MomentGridAdapter.ViewType.FOOTER.ordinal -> span
            else -> 1
        }
    }
}
