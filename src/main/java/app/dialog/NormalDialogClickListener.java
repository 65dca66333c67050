/*
 * Handles a click on a NormalDialog by calling one of its static dismiss helpers, chosen by the
 * action number that was given when the listener was created.
 */
package app.dialog;

import android.view.View;

import com.elrivan.bstage.browser.ui.dialog.NormalDialog;

public final class NormalDialogClickListener implements View.OnClickListener {
    public final int action;
    public final NormalDialog dialog;

    public NormalDialogClickListener(NormalDialog normalDialog, int i) {
        this.action = i;
        this.dialog = normalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 confirms and action 1 cancels; any other value takes the path that cancels only
        // when the dialog allows cancelling.
        switch (this.action) {
            case 0:
                NormalDialog.dismissAndConfirm(this.dialog);
                return;
            case 1:
                NormalDialog.dismissAndCancel(this.dialog);
                return;
            default:
                NormalDialog.dismissAndCancelIfCancelable(this.dialog);
                return;
        }
    }
}
