/*
 * Handles a click on a TutorialDialog by calling one of its static dismiss helpers, chosen by the
 * action number fixed in the constructor.
 */
package app.dialog;

import android.view.View;

import com.elrivan.bstage.browser.ui.dialog.TutorialDialog;

public final class TutorialDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TutorialDialog dialog;

    public TutorialDialogClickListener(TutorialDialog tutorialDialog, int i) {
        this.action = i;
        this.dialog = tutorialDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 confirms and action 1 takes the logging dismiss path. Every other value
        // dismisses as a cancel.
        switch (this.action) {
            case 0:
                TutorialDialog.dismissWithConfirm(this.dialog);
                return;
            case 1:
                TutorialDialog.dismissWithLog(this.dialog);
                return;
            default:
                TutorialDialog.dismissAsCancel(this.dialog);
                return;
        }
    }
}
