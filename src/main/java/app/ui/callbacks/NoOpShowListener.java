/*
 * Dialog show listener whose callback does nothing when a dialog appears.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class NoOpShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
    }
}
