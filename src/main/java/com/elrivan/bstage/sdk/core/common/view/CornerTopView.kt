/*
 * FrameLayout that clips its children to a rectangle with rounded top corners and square bottom
 * corners. onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies it
 * around child drawing, so nothing is drawn before the first size change.
 */
package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class CornerTopView(
    context: Context,
    attributes: AttributeSet?,
) : FrameLayout(context, attributes) {

    private val cornerRadius: Float
    private val clipPath = Path()

    init {
        // dp16
        cornerRadius = (16.0 * context.resources.displayMetrics.density + 0.5).toInt().toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and restoring limits the clip to the children's drawing.
        val saveCount: Int = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val viewRect = RectF()
        clipPath.apply {
            reset()
            viewRect.set(0F, 0F, w.toFloat(), h.toFloat())
            // Radii are x,y pairs clockwise from top-left: the top two corners get cornerRadius,
            // the bottom two get 0.
            addRoundRect(
                RectF(0F, 0F, this@CornerTopView.width.toFloat(), this@CornerTopView.height.toFloat()),
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0F, 0F,
                    0F, 0F,
                ),
                Path.Direction.CW
            )
            close()
        }
    }

}
