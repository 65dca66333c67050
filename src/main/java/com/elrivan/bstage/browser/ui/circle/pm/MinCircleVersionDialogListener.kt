/*
 * Handles the two buttons of a NormalDialog: confirming opens the URI from Extension.getStoreUri
 * with an ACTION_VIEW intent, while cancelling does nothing.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.Intent
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.dialog.NormalDialog

class MinCircleVersionDialogListener(
    val activity : PrivateMessageActivity
) : NormalDialog.NormalDialogListener {
    override fun onConfirm() {
        Intent(Intent.ACTION_VIEW).also {
            it.data = Extension.getStoreUri(activity)
            activity.startActivity(it)
        }
    }
    override fun onCancel() {}
}
