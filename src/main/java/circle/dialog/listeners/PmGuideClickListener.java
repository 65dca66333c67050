/*
 * Routes a click to one of PmGuideDialog's static handlers by the type given at construction. Type
 * 0 calls onGuideButtonClick, and any other value calls onOkButtonClick, each with the stored
 * dialog.
 */
package circle.dialog.listeners;

import android.view.View;

import com.elrivan.bstage.browser.ui.circle.dialog.PmGuideDialog;

public final class PmGuideClickListener implements View.OnClickListener {
    public final int type;
    public final PmGuideDialog dialog;

    public PmGuideClickListener(PmGuideDialog pmGuideDialog, int i) {
        this.type = i;
        this.dialog = pmGuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PmGuideDialog.onGuideButtonClick(this.dialog);
                return;
            default:
                PmGuideDialog.onOkButtonClick(this.dialog);
                return;
        }
    }
}
