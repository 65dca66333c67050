package com.elrivan.bstage.browser.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.ClickDispatcher
import app.webview.WebViewTouchListener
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

    init {
        isClickable = true
        setOnClickListener(ClickDispatcher(this, 23))
        setOnTouchListener(WebViewTouchListener(this, 2))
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
