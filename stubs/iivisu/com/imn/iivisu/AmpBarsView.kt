// Stand-in for iiVisu (com.github.ImnIrdst:iiVisu): what the two visualizer views share.
package com.imn.iivisu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt

/**
 * Draws [amps] as vertical bars centred on the middle line, scaled to [maxAmp]; bars left of
 * [cursorX] are drawn in the played colour.
 */
abstract class AmpBarsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The amplitudes shown, one a bar, already normalized. */
    val amps: MutableList<Int> = ArrayList()

    /** Turns a raw amplitude into a bar height unit; the square root by default. */
    var ampNormalizer: (Int) -> Int = { sqrt(it.toFloat()).toInt() }

    /** The largest amplitude seen; the bars are scaled to it. */
    var maxAmp: Int = 1

    /** How many bars fit in the view. */
    val maxVisibleBars: Int
        get() = maxOf(1, (width / (barWidth + barSpace)).toInt())

    private val density = context.resources.displayMetrics.density
    private val barWidth = 3 * density
    private val barSpace = 2 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val playedColor = Color.rgb(255, 82, 82)
    private val idleColor = Color.GRAY

    /** The x, in pixels, left of which bars count as played; drawn with the idle colour at 0. */
    protected abstract val cursorX: Float

    /** The first of [amps] to draw. */
    protected open fun firstBar(): Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        paint.strokeWidth = barWidth
        var x = barWidth / 2
        for (i in firstBar() until amps.size) {
            val half = maxOf(barWidth / 2, mid * amps[i] / maxOf(1, maxAmp))
            paint.color = if (x < cursorX) playedColor else idleColor
            canvas.drawLine(x, mid - half, x, mid + half, paint)
            x += barWidth + barSpace
        }
    }
}
