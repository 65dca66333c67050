package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Fills itself with a left-to-right linear gradient from [start] to [end].
 */
class GradientView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Start colour; setStart(color) and `start = color` both redraw. */
    @set:JvmName("updateStart")
    var start: Int = 0
        set(value) { field = value; invalidate() }

    /** End colour; setEnd(color) and `end = color` both redraw. */
    @set:JvmName("updateEnd")
    var end: Int = 0
        set(value) { field = value; invalidate() }

    fun setStart(color: Int) { start = color }

    fun setEnd(color: Int) { end = color }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, start, end, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
