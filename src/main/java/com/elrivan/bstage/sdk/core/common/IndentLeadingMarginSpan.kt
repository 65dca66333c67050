package com.elrivan.bstage.sdk.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Hanging indent for a "· " bullet line: the first line starts at the margin, wrapped lines start
 * under the text after the bullet, as wide as the bullet in [paint], the text view's own.
 */
class IndentLeadingMarginSpan(paint: Paint, private val bullet: String = "\u00b7 ") : LeadingMarginSpan.LeadingMarginSpan2 {

    // Measured here, so the layout wraps the lines with the indent they are drawn at.
    private val indent = paint.measureText(bullet).toInt()

    override fun getLeadingMargin(first: Boolean): Int = if (first) 0 else indent

    override fun getLeadingMarginLineCount(): Int = 1

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
    }
}
