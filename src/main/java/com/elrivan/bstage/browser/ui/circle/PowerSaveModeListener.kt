/*
 * Acts as a dialog listener: confirm opens the system battery saver settings through the host
 * fragment, and cancel leaves everything as it is.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Intent
import android.provider.Settings

import com.elrivan.bstage.browser.ui.dialog.NormalDialog

class PowerSaveModeListener(
    val host: CircleLiveHostFragment) : NormalDialog.NormalDialogListener {

    override fun onConfirm() {
        val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        host.startActivity(intent)
    }

    override fun onCancel() {
        // Do nothing...
    }
}
