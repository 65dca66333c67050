/*
 * Handles a click on a button of a dialog-styled activity by finishing it. Action 0 first sets
 * RESULT_OK so the caller gets a positive result. Action 1 and any other value only finish, so the
 * caller gets whatever result was set before, RESULT_CANCELED if none was.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.elrivan.bstage.browser.ui.dialog.NormalDialogActivity;

public final class NormalDialogActivityClickListener implements View.OnClickListener {
    public final int action;
    public final NormalDialogActivity activity;

    public NormalDialogActivityClickListener(NormalDialogActivity normalDialogActivity, int i) {
        this.action = i;
        this.activity = normalDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NormalDialogActivity dialogActivity = this.activity;
                // The result must be set before finish() for the caller to receive it.
                dialogActivity.setResult(Activity.RESULT_OK);
                dialogActivity.finish();
                return;
            case 1:
                NormalDialogActivity dialogActivity2 = this.activity;
                dialogActivity2.finish();
                return;
            default:
                NormalDialogActivity dialogActivity3 = this.activity;
                dialogActivity3.finish();
                return;
        }
    }
}
