package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import java.io.File

/**
 * Result of the image upload request of the room's chat (getFileUploadRequest): the file sent,
 * whether it is a converted copy, and whether the request went through. A failed request shows
 * the upload error; a converted copy is removed then.
 */
class CircleImageUploadCallback(private val mode: Int, private val activity: CircleActivity) : (File, Boolean, Boolean) -> Unit {
    override fun invoke(file: File, converted: Boolean, success: Boolean) {
        if (success) return
        if (converted) file.delete()
        if (!activity.isFinishing) {
            CircleDialog.newDialogWithMessage(activity.getString(R.string.p00221), activity.getString(R.string.p00222), true, null)
                .show(activity.supportFragmentManager, "dialog_circle")
        }
    }
}
