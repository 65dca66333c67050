/*
 * Shows a private-message confirmation sheet. msg is displayed with every occurrence of the
 * fan-name string in blue semibold, above a tinted checkbox and OK and cancel buttons. Both
 * buttons go to MessageConfirmClick objects that receive this fragment, which also carries
 * onConfirm and onCancel. The OK button color and the checkbox tint come from the same color
 * resource.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import app.circle.askhandlers.MessageConfirmClick
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMessageConfirmBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.sdk.core.common.setSafeClickListener

class SheetCirclePMMessageConfirmFragment(
    val msg: String,
    val secondaryText: String?,
    val onConfirm: (Boolean) -> Unit,
    val onCancel: (Boolean) -> Unit,
) : BaseBindingFragment<BottomSheetCircleMessageConfirmBinding>(R.layout.bottom_sheet_circle_pm_message_confirm) {

    /** The circle of the hosting PM screen: the key of the stored "confirmed today" date. */
    val prefKey: String
        get() = (activity as? PrivateMessageActivity)?.circleId ?: (activity as? PrivateMessageThreadActivity)?.circleId ?: ""


    override fun onCreateView() {

        // 색상 설정
        val colors = intArrayOf(requireActivity().getColor(R.color.color_654BFF), requireActivity().getColor(R.color.color_654BFF))
        // The brand color passed here is the hex form of color_654BFF, and the text is white.
        Extension.setButtonColors(
            binding.buttonOk, brandColor = Extension.getColorHex(colors[0]),
            textColor = "#ffffff"
        )

        // A ColorStateList uses the first state set that matches. A checked box takes colors[0],
        // an unchecked but activated one takes colors[1], and an unchecked, non-activated one
        // takes the quaternary icon color. colors[0] and colors[1] come from one resource, so
        // checked and activated look the same.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // 체크된 상태
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_checked)
        ) // 체크되지 않은 상태

        val colorsList = intArrayOf(
            colors[0], // 체크된 상태의 색상
            colors[1],
            requireActivity().getColor(R.color.mode_icon_quaternary_a),
            requireActivity().getColor(R.color.mode_icon_quaternary_a)
        ) // 체크되지 않은 상태의 색상
        val colorStateList = ColorStateList(states, colorsList)
        binding.checkBox.setButtonTintList(colorStateList)

        binding.checkBox.setCheckVectorColor(Color.parseColor("#ffffff"))

        binding.checkBox.setText(requireActivity().getString(R.string.p00384))
        binding.checkBox.setTextColor(requireActivity().getColor(R.color.mode_text_secondary))


        binding.buttonOk.setSafeClickListener(MessageConfirmClick(this, 0))

        binding.buttonCancel.setSafeClickListener(MessageConfirmClick(this, 1))


        // 특정 텍스트 부분에 색상 적용
        // 팬 이름 색상 적용
        val fanName = getString(R.string.pm_mention_fan_name)

        // 색상 및 볼드체 적용
        val spannableStringBuilder = SpannableString(msg)
        // Each search resumes at endIndex, so matches never overlap. For example, a 3-character
        // name found at 4 and 10 gets spans over 4..7 and 10..13.
        var startIndex = msg.indexOf(fanName)
        while (startIndex != -1) {
            val endIndex = startIndex + fanName.length

            // 색상 적용
            val blueColor = ForegroundColorSpan(requireActivity().getColor(R.color.mode_text_blue))
            spannableStringBuilder.setSpan(blueColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 볼드체 적용
            val boldTypeFace = Typeface.create(ResourcesCompat.getFont(requireActivity(), R.font.pretendard_semibold), Typeface.NORMAL)
            val boldSpan = TypefaceSpan(boldTypeFace)
            spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 다음 일치 항목 찾기
            startIndex = msg.indexOf(fanName, endIndex)
        }

        // Both spans on each match share one range, so the shown text has the name blue and
        // semibold wherever it occurs.
        binding.descText.text = spannableStringBuilder

    }


}
