/*
 * Routes a click to one of CircleDialog's static handlers by the type fixed at construction. Type
 * 0 calls onRetryButtonClick, 1 calls onStartButtonClick, and any other value calls
 * onDismissButtonClick, each with the stored dialog.
 */
package circle.dialog.listeners;

import android.view.View;

import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog;

public final class CircleDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CircleDialog dialog;

    public CircleDialogClickListener(CircleDialog circleDialog, int i) {
        this.type = i;
        this.dialog = circleDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CircleDialog.onRetryButtonClick(this.dialog);
                return;
            case 1:
                CircleDialog.onStartButtonClick(this.dialog);
                return;
            // Unknown type values fall through to the dismiss handler instead of being ignored.
            default:
                CircleDialog.onDismissButtonClick(this.dialog);
                return;
        }
    }
}
