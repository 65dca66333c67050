/*
 * Shows a bottom sheet with one switch that stores the translate preference and reports each
 * change to a callback. Its title ends in a tappable phrase that opens Google Translate. Build it
 * with newInstance so the switch state and the callback are set before initView reads them. The
 * fragment recreated by the system through its no-argument constructor gets the defaults false,
 * true and null.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetCircleTranslateSettingBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.common.view.SwitchButton

class CircleTranslateSettingBottomSheet :
  BaseBottomSheetDialogFragment<BottomSheetCircleTranslateSettingBinding>(R.layout.bottom_sheet_circle_translate_setting),
  View.OnClickListener {

  private var switchChecked = false
  private var translateEnabled = true
  private var onTranslateChanged: ((Boolean) -> Unit)? = null

  companion object {
    /**
     * Always sets translateEnabled to true. Only the switch state and the callback come from the
     * caller.
     */
    fun newInstance(
      isChecked: Boolean,
      onTranslateChanged: ((Boolean) -> Unit)?,
    ): CircleTranslateSettingBottomSheet {
      val bottomSheet = CircleTranslateSettingBottomSheet()
      bottomSheet.switchChecked = isChecked
      bottomSheet.translateEnabled = true
      bottomSheet.onTranslateChanged = onTranslateChanged
      return bottomSheet
    }
  }

  /**
   * Does nothing on purpose. Showing goes through show(manager, tag).
   */
  override fun showDialog(manager: FragmentManager) {
    // do nothing
    return
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.mTranslateEnabled = translateEnabled

    // The initial state is set before the listener is attached, so this call does not trigger a
    // save.
    binding.translateSwitch.setChecked(switchChecked)
    SwitchButton.applyTint(binding.translateSwitch, Color.parseColor(CircleActivity.H1))

    binding.translateSwitch.setOnCheckedChangeListener { isChecked ->
      if (!isAdded) { return@setOnCheckedChangeListener }
      GlobalConfig.Prefs.setUseTranslate(requireContext(), isChecked)
      onTranslateChanged?.invoke(isChecked)
    }

    binding.rootLayout.setOnClickListener(this)

    val text = getString(R.string.p00205) + " " + getString(R.string.p00206)

    val spannableString = SpannableStringBuilder(text)
    // This finds the first occurrence of the second string. If the first string already contains
    // it, the link starts there instead. Example: "A" and "B" give "A B", so the link spans 2..3.
    val linkStart = text.indexOf(getString(R.string.p00206), 0)
    val linkEnd = text.length

    val clickableSpan = object : ClickableSpan() {
      override fun onClick(v: View) {
        Extension.openGoogleTranslate(this@CircleTranslateSettingBottomSheet)
      }

      // Does not call super, so the link gets no underline and only this colour.
      override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = BrowserApplication.getAppContext().getColor(R.color.mode_text_blue)
      }
    }

    spannableString.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    binding.titleText.text = spannableString
    // Without a LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
    binding.titleText.movementMethod = LinkMovementMethod()

    if (dialog != null && dialog?.window != null) {
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

      Extension.setWindowTransparent(requireContext(), dialog?.window!!)
    }
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.layoutRoot -> {
        dismiss()
      }
    }
  }

  /**
   * Adds the sheet under the fixed tag "circle_translate" and ignores the passed tag. The commit
   * allows state loss, as in the other sheets.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    prepareShow(manager)
    val ft = manager.beginTransaction()
    ft.add(0, this, "circle_translate")
    ft.commitAllowingStateLoss()
  }
}
