package com.elrivan.bstage.sdk.core.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of gridSize columns: top, bottom, start and end (px) around the whole grid, horizontalSpace
 * and verticalSpace between cells; the four *ContentOnly values are added on that side of every
 * cell.
 */
class GridItemDecorationSpacing(
    private val gridSize: Int,
    private val top: Int,
    private val bottom: Int,
    private val start: Int,
    private val end: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val startContentOnly: Int,
    private val topContentOnly: Int,
    private val endContentOnly: Int,
    private val bottomContentOnly: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || gridSize <= 0) return
        val column = position % gridSize
        val lastRow = (state.itemCount - 1) / gridSize
        // Each cell loses the same width to the gaps, as in GridSpacingItemDecoration.
        outRect.left = startContentOnly + if (column == 0) start else column * horizontalSpace / gridSize
        outRect.right = endContentOnly +
            if (column == gridSize - 1) end else horizontalSpace - (column + 1) * horizontalSpace / gridSize
        outRect.top = topContentOnly + if (position < gridSize) top else verticalSpace
        outRect.bottom = bottomContentOnly + if (position / gridSize == lastRow) bottom else 0
    }
}
