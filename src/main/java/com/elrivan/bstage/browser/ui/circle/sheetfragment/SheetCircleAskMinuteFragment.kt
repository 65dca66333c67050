/*
 * Lets the user pick one of six steps labelled 5 to 30 minutes and hands the picked step to
 * onConfirm on a container tap.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskMinuteBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

class SheetCircleAskMinuteFragment(
    val minute: Int,
    val onConfirm: (minute: Int) -> Unit,
    val onCancel: () -> Unit,
) : BaseBindingFragment<BottomSheetCircleAskMinuteBinding>(R.layout.bottom_sheet_circle_ask_minute) {

    override fun onCreateView() {
        // Values are indexes 1 to 6, not minutes: value 3 shows the 15-minute label, and minute
        // must be such an index.
        binding.nbPic.maxValue = 6
        binding.nbPic.minValue = 1
        binding.nbPic.setWrapSelectorWheel(true)

        val display = arrayOf(
            String.format(getString(R.string.p00238), "5"),
            String.format(getString(R.string.p00238), "10"),
            String.format(getString(R.string.p00238), "15"),
            String.format(getString(R.string.p00238), "20"),
            String.format(getString(R.string.p00238), "25"),
            String.format(getString(R.string.p00238), "30")
        )

        // The array length must match maxValue - minValue + 1, here 6.
        binding.nbPic.displayedValues = display
        binding.nbPic.value = minute

        binding.flContainer.setSafeClickListener {
            onConfirm(binding.nbPic.value)
        }

        // 解除编辑
        try {
            // Child 1 is cast to EditText and made unfocusable and untypable, so only the wheel
            // changes the value; a failed cast is swallowed.
            binding.nbPic.getChildAt(1).apply {
                (this as EditText).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) view.clearFocus()
                }
                (this as EditText).inputType = InputType.TYPE_NULL
            }
        } catch (e: Exception) {
        }
    }
}
