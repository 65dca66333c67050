/*
 * Spaces grid items evenly. Column-based left and right insets make equal gaps between columns,
 * and every row after the first gets a top gap.
 */
package com.elrivan.bstage.sdk.core.common

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration @JvmOverloads constructor(var spanCount: Int, var spacing: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = this.spacing
        super.getItemOffsets(outRect, view, parent, state)
        // Falls back to the layout position when the adapter position is unknown.
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
            ?: parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        var column = position % spanCount
        // With spanCount 3 and spacing 30, the columns get left/right insets of 0/20, 10/10 and
        // 20/0, so each inner gap is 30. A spanCount of 0 throws ArithmeticException at the
        // modulo.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
