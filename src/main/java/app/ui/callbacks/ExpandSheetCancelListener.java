/*
 * Passes a dialog cancel event on to the expand bottom sheet's own cancel handler; the
 * DialogInterface argument is not used.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.elrivan.bstage.browser.ui.bottomsheet.ExpandBottomSheet;

public final class ExpandSheetCancelListener implements DialogInterface.OnCancelListener {
    public final ExpandBottomSheet sheet;

    public ExpandSheetCancelListener(ExpandBottomSheet expandBottomSheet) {
        this.sheet = expandBottomSheet;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.sheet.onDialogCancelled();
    }
}
