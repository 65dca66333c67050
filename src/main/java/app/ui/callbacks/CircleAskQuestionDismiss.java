/*
 * Wraps the dismissal of a question-info bottom sheet as a Function0, so it can be passed where a
 * no-argument callback is expected.
 */
package app.ui.callbacks;

import com.elrivan.bstage.browser.ui.bottomsheet.CircleAskQuestionInfoBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CircleAskQuestionDismiss implements Function0<Unit> {
    public final int mode;
    public final CircleAskQuestionInfoBottomSheet sheet;

    @Override
    public final Unit invoke() {
        int i = this.mode;
        // Both branches dismiss the sheet, so the mode has no effect on what happens.
        switch (i) {
            case 0:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            default:
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }

    public CircleAskQuestionDismiss(CircleAskQuestionInfoBottomSheet circleAskQuestionInfoBottomSheet, int i) {
        this.mode = i;
        this.sheet = circleAskQuestionInfoBottomSheet;
    }
}
