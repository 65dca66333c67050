/*
 * Takes a boolean result and either stores the given audio record sheet on the activity (true) or
 * shows a snackbar on its root view (false). It then forwards the negated value to the wrapped
 * function. Both branch arms run the same steps.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity

class RecordSheetToggleCallback(
    private val activity: PrivateMessageActivity,
    private val sheet: AudioRecordBottomSheet,
    private val function: (mic: Boolean) -> Unit,
    private val branch: Int
) : Function1<Boolean, Unit> {

    override fun invoke(mic: Boolean) {
        when (branch) {
            0 -> {
                if (mic) {
                    activity.recordBottomSheet = sheet
                } else {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        activity.binding.root
                    )
                }
                // The wrapped function gets the inverse of the flag, so it receives true exactly
                // when the snackbar was shown and false when the sheet was stored.
                function(!mic)
            }
            else -> {
                if (mic) {
                    activity.recordBottomSheet = sheet
                } else {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        activity.binding.root
                    )
                }
                function(!mic)
            }
        }
    }
}
