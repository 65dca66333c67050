/*
 * Reacts to the platform's screen capture callback by recording the capture on the activity and
 * showing a confirmation dialog. It does nothing if the activity is in picture-in-picture mode or
 * if a capture was already handled within the last second. The dialog's result goes to
 * DispatchingCallback with kind 2.
 */
package app.ui.callbacks2

import android.app.Activity
import app.callbacks.DispatchingCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

class ScreenCaptureHandler(private val activity: BaseActivity) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        if (!activity.isInPictureInPictureMode) {
            val currentTimeMillis = System.currentTimeMillis()
            // Captures reported within a second of the previous one are ignored
            if (currentTimeMillis - activity.lastScreenCaptureTime >= 1000L) {
                // The time is saved before the dialog is shown, so a burst of captures, for
                // example at 0 ms and 600 ms, shows one dialog.
                activity.lastScreenCaptureTime = currentTimeMillis
                activity.onScreenCaptureDetected()
                CircleDialog()
                val dialog = CircleDialog.newDialogWithMessage(
                    activity.getString(R.string.p00217),
                    activity.getString(R.string.p00218),
                    true
                ) { DispatchingCallback(activity, 2)(it) }
                dialog.show(activity.supportFragmentManager, "dialog_stage_delete")
            }
        }
    }
}
