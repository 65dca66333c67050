/*
 * Spaces grid items by giving each one left and right offsets from its column, plus a top offset
 * on every row after the first. spanCount and spacing must be set before layout, because a
 * spanCount of zero divides by zero.
 */
package com.elrivan.bstage.browser.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration () : RecyclerView.ItemDecoration() {

    var spanCount = 0
    var spacing = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val holder = parent.getChildViewHolder(view)
        val position = holder?.absoluteAdapterPosition?.takeIf { it != RecyclerView.NO_POSITION }
            ?: holder?.layoutPosition ?: -1
        if (position == RecyclerView.NO_POSITION) return

        val column  = position % spanCount

        // With spanCount 3 and spacing 12, the columns get left and right offsets of 0/8, 4/4 and
        // 8/0, so each gap between neighbours totals 12.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = spacing
        }

    }
}
