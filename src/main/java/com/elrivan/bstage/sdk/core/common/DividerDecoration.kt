/*
 * Draws a flat colored bar, dividerHeight pixels tall, below laid-out RecyclerView children, inset
 * horizontally by the parent's padding plus horizontalPadding.
 */
package com.elrivan.bstage.sdk.core.common

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

// 마지막 아이템을 제외한 각 아이템 아래에 구분선을 그림
class DividerDecoration(color: Int, private val dividerHeight: Float, private val horizontalPadding: Float) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart + horizontalPadding
        val right = parent.width - parent.paddingEnd - horizontalPadding

        // The loop stops one short of childCount, so the last child currently attached gets no
        // divider, and zero or one child draws nothing.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight

            canvas.drawRect(left, top.toFloat(), right, bottom, paint)
        }
    }
}
