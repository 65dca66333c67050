/*
 * Image span that centres its drawable on the middle of the text's ascent-to-descent box. It does
 * this both when getSize sets the line metrics and when draw paints the image.
 */
package com.elrivan.bstage.sdk.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 이미지를 정중앙에 위치시키는 ImageSpan impl 목적으로 만든 클래스.
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint,
    ) {

        val drawable = drawable
        canvas.save()

        // Take ascent -28, descent 7 and bounds 0..20: textHeight is 35 and the text centre is
        // 7-17 = -10. The image top therefore lands 20 above the baseline, so its centre sits at
        // -10.
        val transY = paint.fontMetricsInt.let { fontMetrics ->
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            ((fontMetrics.descent - textHeight / 2) - (drawable.bounds.bottom - drawable.bounds.top) / 2)
        }

        canvas.translate(x, (y + transY).toFloat())

        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int, fmi: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds

        // The line extents are rewritten only when metrics are requested; they become the drawable
        // height around the text centre. The width is bounds.right, so the bounds should start at
        // x 0.
        fmi?.let {
            val fmPaint = paint.fontMetricsInt

            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = fmPaint.ascent + fontHeight / 2

            fmi.top = centerY - drHeight / 2
            fmi.ascent = centerY - drHeight / 2
            fmi.descent = centerY + drHeight / 2
            fmi.bottom = centerY + drHeight / 2
        }

        return rect.right
    }
}
