package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * TextView whose width shrinks to its longest line when the text wraps, so a bubble around
 * wrapped text leaves no empty space on the right.
 */
class AccurateWidthTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (layout.lineCount < 2) return
        var maxLine = 0f
        for (i in 0 until layout.lineCount) maxLine = maxOf(maxLine, layout.getLineWidth(i))
        val width = ceil(maxLine).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) setMeasuredDimension(width, measuredHeight)
    }
}
