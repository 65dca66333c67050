/*
 * Handles the results of a multiple-permission request for room creation. If nothing was denied,
 * it goes on to the creatability check. Otherwise the denied permissions are split by whether the
 * system says to show a rationale. One dialog is shown per group that has members, and the dialogs
 * differ only in the callback kind passed, 4 or 5.
 */
package com.elrivan.bstage.browser.ui.circle

import androidx.activity.result.ActivityResultCallback
import app.circle.callback.CircleCreateCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

class PermissionResultHandler(val activity: CircleCreateActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(results: Map<String, Boolean>) {
        // Despite its name, grant keeps only the entries whose value is false, which are the
        // denied permissions.
        val grant = results.filter {
            !it.value
        }
        // An empty result map also lands here, so an empty result counts as "all granted".
        if (grant.isEmpty()) {
            activity.viewModel.circleCreatable(CircleActivity.bookMarkViewItem)
        } else {
            var dialog: CircleDialog
            val deniedList = grant.map { it.key }
            when {
                deniedList.isNotEmpty() -> {
                    val map = deniedList.groupBy { permission ->
                        when {
                            // Permissions for which a rationale should be shown go under DENIED;
                            // all others go under EXPLAINED.
                            activity.shouldShowRequestPermissionRationale(permission) -> DENIED
                            else -> EXPLAINED
                        }
                    }
                    // Both groups can be present at once, so two dialogs with the same
                    // "dialog_circle" tag may be shown together.
                    map[DENIED]?.let {
                        dialog = CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00172),
                            null,
                            activity.getString(R.string.p00174),
                            false,
                            CircleCreateCallback(activity, 4)
                        )
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    // Shown when at least one denied permission did not call for a rationale; its
                    // callback uses kind 5 instead of 4.
                    map[EXPLAINED]?.let {
                        dialog = CircleDialog.newDialogWithHideOption(
                            activity.getString(R.string.p00172),
                            null,
                            activity.getString(R.string.p00174),
                            false,
                            CircleCreateCallback(activity, 5)
                        )
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                }
            }
        }
    }

    /**
     * These constants serve only as the grouping keys for the map above.
     */
    companion object {
        private const val DENIED = "DENIED"
        private const val EXPLAINED = "EXPLAINED"
    }
}
