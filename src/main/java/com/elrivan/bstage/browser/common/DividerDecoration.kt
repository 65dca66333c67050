/*
 * Paints a filled bar dividerHeight tall below each attached child except the last one, inset by
 * dividerInset inside the parent's horizontal padding.
 */
package com.elrivan.bstage.browser.common

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    private val dividerHeight: Float,
    private val dividerInset: Float,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {
    private val paint: Paint = Paint().apply {
        this.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart + dividerInset
        val right = parent.width - parent.paddingEnd - dividerInset
        // childCount counts only attached children, so the last visible row gets no divider even
        // when more items follow off screen.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the bottom margin, so a child ending at 200 with margin 4 and
            // height 2 gets a bar from 204 to 206.
            val top = (child.bottom + params.bottomMargin).toFloat()
            val bottom = top + dividerHeight
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }
}
