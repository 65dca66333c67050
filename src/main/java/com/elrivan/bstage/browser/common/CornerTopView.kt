/*
 * Clips its children to a rectangle with the top two corners rounded at a 16dp radius and square
 * bottom corners. onSizeChanged rebuilds the path for each new size, and dispatchDraw applies it
 * around the drawing of the children.
 */
package com.elrivan.bstage.browser.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class CornerTopView (context: Context, attributeSet: AttributeSet?): FrameLayout (context, attributeSet) {
    private val clipPath: Path = Path()
    private val cornerRadius : Float = Extension.convertDpToPixels(context, 16.0).toFloat()

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and restoring around the clip stops it from affecting anything drawn after the
        // children.
        val save = canvas.save()

        canvas.clipPath(clipPath)

        super.dispatchDraw(canvas)

        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipPath.apply {
            val rect = RectF()
            reset()
            rect.set(0f, 0f, w.toFloat(), h.toFloat())

            val radii = FloatArray(8)

            // Entries 0 to 3 are the x and y radii of the top-left and top-right corners, and the
            // four bottom entries stay 0.
            radii[0] = cornerRadius
            radii[1] = cornerRadius
            radii[2] = cornerRadius
            radii[3] = cornerRadius

            addRoundRect(RectF(0f,0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
            close()
        }

    }
}
