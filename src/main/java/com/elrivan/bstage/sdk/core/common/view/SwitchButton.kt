package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * On/off switch drawn as a rounded track with a round thumb. A click toggles it; every change of
 * state, by click or by [setChecked], is reported to [onCheckedChangeListener].
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var onColor = Color.parseColor("#654BFF")
    private val offColor = Color.parseColor("#D0D0D0")

    @set:JvmName("updateChecked")
    var isChecked: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
            onCheckedChangeListener?.onCheckedChanged(value)
        }

    val checked: Boolean
        get() = isChecked

    @set:JvmName("updateOnCheckedChangeListener")
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        isClickable = true
        setOnClickListener { isChecked = !isChecked }
    }

    fun setChecked(checked: Boolean) { isChecked = checked }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) { onCheckedChangeListener = listener }

    /** Colour of the track while on. */
    fun setSwitchColor(color: Int) { onColor = color; invalidate() }

    fun setThemeColor(color: Int) = setSwitchColor(color)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        paint.color = if (isChecked) onColor else offColor
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val r = h / 2 - h / 10
        canvas.drawCircle(if (isChecked) w - h / 2 else h / 2, h / 2, r, paint)
    }

    companion object {
        /** Tints the on-state track of [view] with [color]. */
        @JvmStatic
        fun applyTint(view: SwitchButton, color: Int) = view.setSwitchColor(color)

        /** Colours the on-state track of [view] with [color], as [applyTint]. */
        @JvmStatic
        fun applyColor(view: SwitchButton, color: Int) = view.setSwitchColor(color)
    }
}
