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
 * Round check mark (widget_radio_check) that toggles on click while [clickEnabled]. The check
 * background dims while pressed. Each change of state is passed to [onCheckChangeCallback].
 */
class BmfCheckRadio(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {

    val binding: WidgetCheckRadioBinding?
    private var checked = false

    /** Clicks toggle the state only while this is true. */
    var clickEnabled = true

    @set:JvmName("updateOnCheckChangeCallback")
    var onCheckChangeCallback: ((Boolean) -> Unit)? = null

    init {
        isClickable = true
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_radio_check, this, true)
        setOnClickListener {
            if (clickEnabled) toggle()
        }
        // Returning false leaves the click to the view.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding?.flBackground?.alpha = 0.7f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding?.flBackground?.alpha = 1.0f
            }
            false
        }
    }

    fun setOnCheckChangeCallback(callback: ((Boolean) -> Unit)?) {
        onCheckChangeCallback = callback
    }

    /** Tints the check background, per state (as BmfCheckBox does). */
    fun setButtonTintList(colorStateList: ColorStateList) {
        binding?.flBackground?.backgroundTintList = colorStateList
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        val changed = this.checked != checked
        this.checked = checked
        binding?.apply {
            ivCheck.visibility = if (checked) View.VISIBLE else View.GONE
            flBackground.isActivated = checked
        }
        if (changed) onCheckChangeCallback?.invoke(checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
