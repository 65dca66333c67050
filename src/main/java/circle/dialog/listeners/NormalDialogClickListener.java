/*
 * Click listener holding only a type number from construction; onClick reads the type, but every
 * path returns without acting.
 */
package circle.dialog.listeners;

import android.view.View;

public final class NormalDialogClickListener implements View.OnClickListener {
    public final int type;

    public NormalDialogClickListener(int i) {
        this.type = i;
    }

    private final void ignoreClick(View view) {}

    // None of the click types does anything.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
            default:
                return;
        }
    }
}
