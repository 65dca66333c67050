/*
 * Drives the nickname settings sheet. Kind 0 validates the form and sends it through the view
 * model, kind 1 runs the fragment's action, and any other kind reacts to an error type. Kind 0
 * passes a CircleResultHandler for the result and a new NicknameSettingHandler with kind 2 for
 * errors, so errors come back into this class.
 */
package app.circle.askhandlers

import android.view.View
import app.circle.callback.CircleResultHandler
import com.elrivan.bstage.browser.databinding.BottomSheetPmNicknameSettingBinding
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmNicknameSettingFragment
import kotlin.jvm.internal.Ref

class NicknameSettingHandler(val fragment: SheetPmNicknameSettingFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val useNickname = (fragment.binding as BottomSheetPmNicknameSettingBinding).switchUserCount.isChecked
                // The nickname is held in a Ref so the same holder can be shared with the
                // CircleResultHandler created below.
                val nicknameRef = Ref.ObjectRef<String>()
                val nickname = (fragment.binding as BottomSheetPmNicknameSettingBinding).etNickname.text.toString()
                nicknameRef.element = nickname
                // An enabled nickname must not be empty
                if (useNickname && nickname.length > 0 || !useNickname) {
                    fragment.viewModel.putOfflineRoomNickname(
                        fragment.bookMarkViewItem, fragment.roomKey ?: "", useNickname, nicknameRef.element,
                        CircleResultHandler(fragment, useNickname, nicknameRef, 6),
                        NicknameSettingHandler(fragment, 2)
                    )
                }
            }
            1 -> {
                val callback = fragment.action
                callback?.invoke()
            }
            else -> {
                // Here p1 must be an ErrorType, as sent back by the view model call made in kind
                // 0.
                val type = p1 as BaseViewModel.ErrorType
                val ordinal = type.ordinal
                // Only these two error ordinals show the inline error text; any other error
                // changes nothing on the sheet.
                if (ordinal == 16 || ordinal == 30) {
                    (fragment.binding as BottomSheetPmNicknameSettingBinding).textError.visibility = View.VISIBLE
                }
            }
        }
    }
}
