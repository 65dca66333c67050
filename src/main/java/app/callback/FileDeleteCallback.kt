/*
 * Runs after a file operation in the private message screen, with both `type` branches behaving
 * the same. When the second flag is false, it shows a snackbar on the binding's root view and
 * deletes the file. When that flag is true, the file is deleted only if the third flag is exactly
 * false; a null third flag keeps it.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import java.io.File

/**
 * Shows an error and deletes [File] when the operation failed; also deletes it when it succeeded
 * but the last flag is `false`.
 */
class FileDeleteCallback(
    private val activity: PrivateMessageActivity,
    private val type: Int,
) : Function4<File, Boolean, Boolean, Boolean?, Unit> {

    override fun invoke(file: File, voiceAllow: Boolean, allowFlag: Boolean, multipleAllow: Boolean?) {
        when (type) {
            0 -> {
                if (!allowFlag) {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        (activity.binding as ActivityPrivateMessageBinding).root,
                    )
                    // Exceptions from `delete()` are swallowed, so a failed delete leaves the file
                    // in place without any signal.
                    try { file.delete() } catch (e: Exception) {}
                } else if (allowFlag) {
                    // The comparison is with `false`, so both `true` and `null` keep the file.
                    if (multipleAllow == false) {
                        try { file.delete() } catch (e: Exception) {}
                    }
                }
            }
            else -> {
                if (!allowFlag) {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        (activity.binding as ActivityPrivateMessageBinding).root,
                    )
                    try { file.delete() } catch (e: Exception) {}
                } else if (allowFlag) {
                    if (multipleAllow == false) {
                        try { file.delete() } catch (e: Exception) {}
                    }
                }
            }
        }
    }
}
