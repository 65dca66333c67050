/*
 * Backs the question-send sheet. Type 0 updates the send button and the character counter as the
 * text changes, and type 1 submits the question through the view model. The fallback handles the
 * submit result. Type 1 passes a new type-2 handler as the completion callback, and type 2 lands
 * in the fallback. There, a null error calls the fragment's listener, while an error code selects
 * the snackbar message.
 */
package app.circle.askhandlers

import android.widget.TextView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQSendBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskQuestionSendFragment
import com.elrivan.bstage.sdk.core.network.ApiResult

class SheetAskSendHandler(
    private val fragment: SheetCircleAskQuestionSendFragment,
    private val type: Int
) : ((Any?) -> Unit) {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // p1 must be the TextView whose text changed.
                val text = (p1 as TextView).text
                if (text != null) {
                    // The counter shows the raw length out of 100, so 37 characters gives
                    // "37/100". Whitespace is counted.
                    val length = text.length
                    (fragment.binding as BottomSheetCircleAskQSendBinding).let { binding ->
                        binding.buttonOk.isEnabled = length > 0
                        binding.tvCount.text = "$length/100"
                    }
                }
                // This runs after the length check and overrides it: text of three spaces has
                // length 3 but still leaves the button disabled.
                if (text == null || text.trim().isEmpty()) {
                    (fragment.binding as BottomSheetCircleAskQSendBinding).buttonOk.isEnabled = false
                }
            }

            1 -> {
                // Two separate texts are sent: the fragment's questionText and the current
                // contents of the message field.
                fragment.hideKeyboard()
                val viewModel = fragment.viewModel
                val room = CircleActivity.selectedRoom
                val roomId = CircleActivity.getRoomInfo().id
                val text = fragment.questionText
                val gradientId = fragment.selectedGradientId
                // The completion handler is built with type 2, which falls into the else branch
                // below.
                viewModel.setCircleAskQuestion(
                    room,
                    roomId,
                    text,
                    (fragment.binding as BottomSheetCircleAskQSendBinding).etMessage.text.toString(),
                    gradientId,
                    SheetAskSendHandler(
                        fragment,
                        2
                    )
                )
            }

            else -> {
                // A null error is treated as success, and only then is the listener invoked.
                val err = p1 as ApiResult.Error?
                if (err == null) {
                    fragment.listener.invoke()
                } else when (err.code) {
                    -5300074 -> {
                        Extension.showSnackBar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.p00275),
                            (fragment.binding as BottomSheetCircleAskQSendBinding).root
                        )
                    }

                    -5300073 -> {
                        // This code and -5300059 show the same message.
                        Extension.showSnackBar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.p00265),
                            (fragment.binding as BottomSheetCircleAskQSendBinding).root
                        )
                    }

                    -5300059 -> {
                        Extension.showSnackBar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.p00265),
                            (fragment.binding as BottomSheetCircleAskQSendBinding).root
                        )
                    }

                    else -> {
                        // Any code not matched above gets the p00168 message.
                        Extension.showSnackBar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.p00168),
                            (fragment.binding as BottomSheetCircleAskQSendBinding).root
                        )
                    }
                }
            }
        }
    }
}
