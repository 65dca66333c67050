/*
 * Presents a bottom sheet where the user turns a nickname on or off and edits it. The switch
 * listener and the text watcher both set the OK button's enabled state and show or hide the
 * nickname field, counter and error text. Constructor values are applied only after these
 * listeners are registered, so setting the saved nickname runs through the text watcher. Clicks on
 * the root, OK and back views go to ClickDispatcher and NicknameSettingHandler, which receive this
 * fragment and an index.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import app.callback.SheetIndexCallback
import app.ui.callbacks.ClickDispatcher
import app.circle.askhandlers.NicknameSettingHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPmNicknameSettingBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageViewModel
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.common.view.SwitchButton
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class SheetPmNicknameSettingFragment(
    val nicknameEnabled: Boolean,
    val nickname: String?,
    val nicknameHint: String?,
    val bookMarkViewItem: BookMarkViewItem,
    val roomKey: String?,
    val action: (() -> Any?)?,
    val onSelectListener: SheetIndexCallback?
) : BaseBindingFragment<BottomSheetPmNicknameSettingBinding>(R.layout.bottom_sheet_pm_nickname_setting) {


    /**
     * Scoped to the hosting activity, so it is the same instance that the activity and its other
     * fragments get.
     */
    val viewModel: PrivateMessageViewModel by activityViewModels()


    override fun onCreateView() {


        binding.switchUserCount.setSwitchColor(Color.parseColor(CircleActivity.COLOR_CODE_1))
        binding.switchUserCount.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // Switching on enables OK only when the field holds text. Switching off enables OK
            // only if a nickname was passed in; otherwise the button keeps its current state.
            override fun onCheckedChanged(isOn: Boolean) {
                if (isOn) {
                    binding.nicknameLayout.visibility = View.VISIBLE
                    val name = binding.etNickname.text.toString()
                    binding.buttonOk.isEnabled = name.isNotEmpty()
                } else {
                    binding.nicknameLayout.visibility = View.GONE
                    if (!nickname.isNullOrEmpty()) {
                        binding.buttonOk.isEnabled = true
                    }
                }
            }
        })

        binding.etNickname.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit, including the setText below. Typing "abc" shows "3/20" and
            // enables OK, while clearing the field hides the counter and disables OK. Any edit
            // hides an error that was shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                if (length > 0) {
                    binding.counterText.text = "${s?.length}/20"
                    binding.counterText.visibility = View.VISIBLE
                    binding.buttonOk.isEnabled = true
                } else {
                    binding.counterText.visibility = View.GONE
                    binding.buttonOk.isEnabled = false
                }
                binding.textError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Placed after the watcher is added, so the counter and the OK button match the preset
        // nickname.
        if (!nickname.isNullOrEmpty()) {
            binding.etNickname.setText(nickname)
        }

        // In the enabled case the nickname area is also made visible directly, rather than left to
        // the switch listener.
        if (nicknameEnabled) {
            binding.switchUserCount.isChecked = true
            binding.nicknameLayout.visibility = View.VISIBLE
        } else {
            binding.switchUserCount.isChecked = false
        }

        // A null hint keeps the hint defined in the layout.
        if (nicknameHint != null) {
            binding.etNickname.hint = nicknameHint
        }
        Extension.setButtonColors(
            binding.buttonOk,
            CircleActivity.COLOR_CODE_1,
            CircleActivity.COLOR_CODE_2
        )
        // Each handler gets this fragment plus an index: 16 for the root, 0 for OK and 1 for back.
        binding.rootLayout.setOnClickListener(ClickDispatcher(this, 16))
        binding.buttonOk.setSafeClickListener(NicknameSettingHandler(this, 0))
        binding.btnBack.setSafeClickListener(NicknameSettingHandler(this, 1))
    }

}
