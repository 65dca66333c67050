package com.elrivan.bstage.sdk.core.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** spacing (px) between items laid out count to a row; none after the last of a row. */
class ItemDecorationSpacing(private val spacing: Int, private val count: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (count <= 0 || position % count != count - 1) outRect.right = spacing
        if (count > 0 && position >= count) outRect.top = spacing
    }
}
