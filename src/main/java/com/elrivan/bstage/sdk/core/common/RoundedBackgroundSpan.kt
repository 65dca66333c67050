/*
 * Replaces a range of spanned text with a pill. getSize gives the width the layout reserves, and
 * draw paints into that space. Both copy the line's paint and set textSize on the copy, so the
 * text view's paint is left as it was and both measure the same way. getSize leaves fm untouched,
 * so the line keeps the height of the surrounding text.
 */
package com.elrivan.bstage.sdk.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a pill: a rounded rectangle of backgroundColor around the text in textColor
 * and textSize (px), centred on the line. Paddings are in px.
 */
class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val textSize: Float,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val cornerRadius: Float
) : ReplacementSpan() {

    /**
     * Takes an Int size in px and only converts it to Float.
     */
    constructor(
        backgroundColor: Int,
        textColor: Int,
        textSize: Int,
        horizontalPadding: Int,
        verticalPadding: Int,
        cornerRadius: Float
    ) : this(backgroundColor, textColor, textSize.toFloat(), horizontalPadding, verticalPadding, cornerRadius)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val spanPaint = Paint(paint).also { it.textSize = textSize }
        // Width is the text at textSize plus the padding on both sides, cut to Int; for example,
        // 40.6 px of text with 8 px padding gives 56.
        return (spanPaint.measureText(text, start, end) + 2 * horizontalPadding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val spanPaint = Paint(paint).also { it.textSize = textSize }
        val width = spanPaint.measureText(text, start, end)
        val metrics = spanPaint.fontMetrics
        // The pill is centred on the centre of the surrounding text.
        val centerY = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        // Half the span font's ascent-to-descent height plus verticalPadding; ascent -30, descent
        // 8 and padding 4 give 19 + 4 = 23, so the pill is 46 px tall.
        val halfHeight = (metrics.descent - metrics.ascent) / 2 + verticalPadding
        val rect = RectF(x, centerY - halfHeight, x + width + 2 * horizontalPadding, centerY + halfHeight)
        spanPaint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, spanPaint)
        spanPaint.color = textColor
        // Places the baseline so the midpoint of the span text's ascent and descent falls on
        // centerY; with ascent -30 and descent 8 it sits 11 px below centerY.
        val baseline = centerY - (metrics.ascent + metrics.descent) / 2
        // Null text draws as an empty string, and the text starts inside the left padding.
        canvas.drawText(text ?: "", start, end, x + horizontalPadding, baseline, spanPaint)
    }
}
