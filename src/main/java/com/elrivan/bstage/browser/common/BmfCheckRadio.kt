package com.elrivan.bstage.browser.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.WidgetCheckRadioBinding

/**
 * The round check of the media previews (widget_radio_check). A click toggles it while
 * clickEnabled is set; a press dims it. onCheckChangeCallback hears every change.
 */
class BmfCheckRadio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private val binding: WidgetCheckRadioBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_radio_check, this, true)
    private var checked = false
    var clickEnabled = true
    var onCheckChangeCallback: ((Boolean) -> Unit)? = null

    /** The call form of onCheckChangeCallback the lists use. */
    @JvmName("listenCheckChange")
    fun setOnCheckChangeCallback(callback: ((Boolean) -> Unit)?) {
        onCheckChangeCallback = callback
    }

    init {
        isClickable = true
        // What ClickDispatcher (23) and WebViewTouchListener (2) do for this view, set here so the
        // view builds without them: a click toggles while clickEnabled, a press dims.
        setOnClickListener { if (clickEnabled) toggle() }
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                alpha = 0.7f
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                alpha = 1.0f
            }
            false
        }
    }

    fun setButtonTintList(colorStateList: ColorStateList) {
        binding?.flBackground?.backgroundTintList = colorStateList
    }

    override fun isChecked(): Boolean = checked

    /** The check icon and the background's activated state follow the flag. */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding?.apply {
            ivCheck.visibility = if (checked) View.VISIBLE else View.GONE
            flBackground.isActivated = checked
        }
        onCheckChangeCallback?.invoke(checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
