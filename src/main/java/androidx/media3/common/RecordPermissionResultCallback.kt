package androidx.media3.common

import androidx.activity.result.ActivityResultCallback
import app.ui.callbacks.RecordSheetHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog

/**
 * The record sheet's permission result (mode 8, the one its callers use). All granted starts the
 * recording, or stops it while one runs. Otherwise a dialog leads to the app settings: the
 * RecordSheetHandler mode is 1 while a rationale may still be shown, 2 once it may not.
 */
class RecordPermissionResultCallback(private val sheet: AudioRecordBottomSheet, private val mode: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val denied = result.filter { !it.value }.map { it.key }
        if (denied.isEmpty()) {
            sheet.playingState.value = sheet.recorder == null
            return
        }
        val rationale = denied.any { sheet.shouldShowRequestPermissionRationale(it) }
        CircleDialog.newDialogWithHideOption(
            sheet.getString(R.string.p00043),
            sheet.getString(R.string.p00044),
            sheet.getString(R.string.p00045),
            false,
            RecordSheetHandler(sheet, if (rationale) 1 else 2)
        ).show(sheet.childFragmentManager, "dialog_circle")
    }
}
