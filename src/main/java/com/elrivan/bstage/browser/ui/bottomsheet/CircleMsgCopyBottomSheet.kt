/*
 * Shows a copy action for a chat message, with the layout bound to whether the message is the
 * user's own. The caller sets isOwnMessage and message. onSaveInstanceState stores both values so
 * that initView can restore them after recreation. The copy button forwards its taps to a
 * ClickDispatcher with index 0.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.ClickDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.databinding.BottomSheetHistoryMsgCopyBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment

class CircleMsgCopyBottomSheet : BaseBottomSheetDialogFragment<BottomSheetHistoryMsgCopyBinding>(R.layout.bottom_sheet_history_msg_copy) {

    var isOwnMessage = false
    var message: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let { isOwnMessage = it.getBoolean("own_msg", isOwnMessage) }
        dataBinding.isOwnMessage = isOwnMessage
        dataBinding.executePendingBindings()

        // Replaces message only when a saved string exists, so a freshly created sheet keeps the
        // value the caller set.
        savedInstanceState?.getString("msg")?.let { message = it }

        dataBinding.buttonCopy.setOnClickListener(ClickDispatcher(this, 0))
    }

    override fun showDialog(manager: FragmentManager) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("msg", message)
        outState.putBoolean("own_msg", isOwnMessage)
        super.onSaveInstanceState(outState)
    }
}
