/*
 * Handles the results of multiple-permission requests made from a PrivateMessageActivity, where
 * mode picks which request is being answered. Every mode collects the permissions that came back
 * false and splits them by shouldShowRequestPermissionRationale, then shows one CircleDialog for
 * each non-empty group, each wired to a PrivateMessageCallback2 with its own mode, so a mixed
 * result shows two dialogs. When nothing is denied, mode 0 opens CircleActivity as a live
 * participant, mode 1 launches the activity's image-and-video picker, and the other modes do
 * nothing. An empty result map counts as nothing denied.
 */
package app.callback

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity

class PrivateMessagePermissionCallback(activity: PrivateMessageActivity, type:Int) : ActivityResultCallback<Map<String, Boolean>> {
    val activity = activity
    /**
     * Any value other than 0 to 2 takes the last branch, which differs from mode 2 only in the
     * callback modes it passes.
     */
    val mode = type
    override fun onActivityResult(result: Map<String, Boolean>) {
        when(mode) {
            0 -> {
                // Keeps only the keys whose grant flag is false, so {A=true, B=false} gives [B].
                val deniedPermissions =
                    result.filter { !it.value }.map { it.key }
                // When this list is empty, every requested permission was granted, or nothing was
                // returned at all.
                if (deniedPermissions.isNotEmpty()) {
                    // split the denied permissions by whether a rationale may still be shown
                    val groupedPermissions = deniedPermissions.groupBy { permission ->
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }
                    // This group holds the permissions for which a rationale may be shown, and its
                    // dialog passes the user's choice to PrivateMessageCallback2 mode 3.
                    groupedPermissions["DENIED"]?.let {
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00173),
                            message = null,
                            positiveText = activity.getString(R.string.p00045),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 3)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }

                    // This group holds the permissions with no rationale available, which after a
                    // denial includes those the system no longer asks for, and its dialog uses
                    // callback mode 5. Both dialogs share the tag "dialog_circle".
                    groupedPermissions["EXPLAINED"]?.let {
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00173),
                            message = null,
                            positiveText = activity.getString(R.string.p00045),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 5)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                } else {
                    // webStageInfo and baseResponse must already be set on the activity, because
                    // the !! throws if either is null.
                    CircleActivity.start(
                        activity = activity,
                        item = CircleActivity.bookMarkItem,
                        webStageInfo = activity.webStageInfo!!,
                        baseResponse = activity.baseResponse!!,
                        type = CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
            }

            // Same flow as mode 0, but with title p00043 and message p00044, callback modes 12 and
            // 13, and a different action on success.
            1 -> {
                val deniedPermissions =
                    result.filter { !it.value }.map { it.key }
                if (deniedPermissions.isNotEmpty()) {
                    val groupedPermissions = deniedPermissions.groupBy { permission ->
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }
                    groupedPermissions["DENIED"]?.let {
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00043),
                            message = activity.getString(R.string.p00044),
                            positiveText = activity.getString(R.string.p00045),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 12)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }

                    groupedPermissions["EXPLAINED"]?.let {
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00043),
                            message = activity.getString(R.string.p00044),
                            positiveText = activity.getString(R.string.p00045),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 13)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                } else {
                    // Only reached when every requested permission was granted, and the picked
                    // media is delivered to whatever callback mediaPickerLauncher was registered
                    // with.
                    activity.mediaPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                }
            }

            // Shows dialogs only when something is denied, and a fully granted result does nothing
            // here.
            2 -> {
                val deniedPermissions =
                    result.filter { !it.value }.map { it.key }
                if (deniedPermissions.isNotEmpty()) {
                    val groupedPermissions = deniedPermissions.groupBy { permission ->
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }
                    groupedPermissions["DENIED"]?.let {
                        // Rationale group uses callback mode 8 and the other group uses mode 9,
                        // both with p00208 and p00174.
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00208),
                            message = null,
                            positiveText = activity.getString(R.string.p00174),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 8)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }

                    groupedPermissions["EXPLAINED"]?.let {
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00208),
                            message = null,
                            positiveText = activity.getString(R.string.p00174),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 9)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                }
            }

            else -> {
                // Same as mode 2 except that the dialogs pass callback modes 10 and 11.
                val deniedPermissions =
                    result.filter { !it.value }.map { it.key }
                if (deniedPermissions.isNotEmpty()) {
                    val groupedPermissions = deniedPermissions.groupBy { permission ->
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }
                    groupedPermissions["DENIED"]?.let {
                        // Dialog for the rationale group, with callback mode 10.
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00208),
                            message = null,
                            positiveText = activity.getString(R.string.p00174),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 10)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }

                    groupedPermissions["EXPLAINED"]?.let {
                        // Dialog for the no-rationale group, with callback mode 11.
                        CircleDialog.newDialogWithHideOption(
                            title = activity.getString(R.string.p00208),
                            message = null,
                            positiveText = activity.getString(R.string.p00174),
                            hideNegativeButton = false,
                            callback = PrivateMessageCallback2(activity, 11)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                }
            }
        }
    }
}
