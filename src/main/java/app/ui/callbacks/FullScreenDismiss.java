/*
 * Wraps the dismissal of a full-screen bottom sheet as a Function0.
 */
package app.ui.callbacks;

import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenDismiss implements Function0<Unit> {
    public final int mode;
    public final FullScreenBottomSheet sheet;

    public FullScreenDismiss(FullScreenBottomSheet fullScreenBottomSheet, int i) {
        this.mode = i;
        this.sheet = fullScreenBottomSheet;
    }

    @Override
    public final Unit invoke() {
        // Every mode, including values other than 0 and 1, ends in the same dismiss call, so the
        // mode does not change the result.
        switch (this.mode) {
            case 0:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            case 1:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            default:
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
