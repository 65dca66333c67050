// Stand-in for xtooltip (it.sephiroth.android.library.targettooltip): a small popup tooltip. The
// builder's fields and the show call carry the names the app uses (their real names are not known).
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text in a popup under its anchor view (or at its anchor point), closed by the touches its
 * [Builder.b] policy names.
 */
class Tooltip(context: Context, private val builder: Builder) {
    private val popup: PopupWindow

    init {
        val density = context.resources.displayMetrics.density
        val text = TextView(context).apply {
            text = builder.c
            setTextColor(Color.WHITE)
            val pad = (8 * density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
            if (builder.e > 0) maxWidth = builder.e
            background = GradientDrawable().apply {
                setColor(Color.argb(230, 33, 33, 33))
                cornerRadius = 8 * density
            }
        }
        popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = builder.b.outside
        popup.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && builder.b.inside) popup.dismiss()
            false
        }
    }

    val isShowing: Boolean
        get() = popup.isShowing

    fun dismiss() {
        popup.dismiss()
    }

    /** What a tooltip shows and where. */
    class Builder {
        /** The anchor point, in the parent, used when there is no anchor view. */
        @JvmField
        var a: Point? = null

        /** Which touches close the tooltip. */
        @JvmField
        var b: ClosePolicy = ClosePolicy.b

        /** The text. */
        @JvmField
        var c: CharSequence? = null

        /** The anchor view. */
        @JvmField
        var d: View? = null

        /** The largest width in pixels; 0 for no limit. */
        @JvmField
        var e: Int = 0

        /** The style resource (the stand-in draws its own look). */
        @JvmField
        var f: Int = 0

        /** The default style attribute (the stand-in draws its own look). */
        @JvmField
        var g: Int = 0

        /** A flag the app sets; the stand-in does not use it. */
        @JvmField
        var h: Boolean = false
    }

    companion object {
        /** Shows [tooltip] over [parent]: under its anchor view, or at its anchor point. */
        @JvmStatic
        fun e(tooltip: Tooltip, parent: View) {
            val anchor = tooltip.builder.d
            if (anchor != null) {
                tooltip.popup.showAsDropDown(anchor)
            } else {
                val point = tooltip.builder.a ?: Point()
                tooltip.popup.showAtLocation(parent, Gravity.NO_GRAVITY, point.x, point.y)
            }
        }
    }
}
