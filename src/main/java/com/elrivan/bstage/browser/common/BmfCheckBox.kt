/*
 * Custom checkbox built as a FrameLayout that implements Checkable. It inflates widget_check_box
 * into itself and keeps its state in a private flag. setChecked mirrors that flag to the check
 * icon's visibility and the background's activated state. Touch and click paths both end in
 * toggle, and the styling setters do nothing while binding is null.
 */
package com.elrivan.bstage.browser.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.WidgetCheckBoxBinding

@Suppress("JoinDeclarationAndAssignment")
class BmfCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr), Checkable {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Nullable because DataBindingUtil.inflate is typed to allow null; every setter guards with a
     * safe call.
     */
    val binding: WidgetCheckBoxBinding?
    private var checked = false

    init {
        isClickable = true
        // The touch listener below consumes all touches, so this listener is reached only through
        // performClick calls that do not come from a touch.
        setOnClickListener {
            this@BmfCheckBox.toggle()
        }
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the layout's views direct children of the FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_check_box, this, true)
        // Returning true consumes every touch event. Toggling happens on ACTION_UP only; a
        // cancelled gesture leaves the state as it was.
        setOnTouchListener { _, paramMotionEvent ->
            when (paramMotionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    this@BmfCheckBox.toggle()
                }
            }
            true
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun setButtonTintList(colorStateList: ColorStateList) {
        binding?.apply {
            flBackground.backgroundTintList = colorStateList
        }
    }

    fun setCheckVectorColor(@ColorInt color: Int) {
        binding?.apply {
            ivCheck.imageTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * The field is set before the views, so isChecked matches the view state even when binding is
     * null.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding?.apply {
            // GONE, not INVISIBLE, so the unchecked icon takes no space in the layout.
            ivCheck.visibility = if (checked) View.VISIBLE else View.GONE
            flBackground.isActivated = checked
        }
    }

    fun setText(msg: String) {
        binding?.apply {
            // text is a nullable view from the binding; inside apply the assignment sets that
            // view's text, not a property of this class.
            text?.apply {
                text = msg
            }
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        binding?.apply {
            text?.apply {
                setTextColor(color)
            }
        }
    }

    override fun toggle() {
        // Going through setChecked keeps the views in step with the flag on every toggle.
        setChecked(isChecked.not())
    }
}
