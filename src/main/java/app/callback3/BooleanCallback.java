/*
 * Adapts a one-argument callback into a no-argument function: invoke() calls the wrapped callback
 * with a fixed Boolean chosen by variant, then returns Unit.
 */
package app.callback3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function0 {
    // 0 passes false to the callback, any other value passes true
    public final int variant;
    public final Function1 callback;

    public BooleanCallback(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Only 0 maps to false; 1, -1 or any other int reaches the default branch, so the callback
        // gets true.
        switch (this.variant) {
            case 0:
                Function1 function1 = this.callback;
                Boolean bool = Boolean.FALSE;
                function1.invoke(bool);
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.callback;
                Boolean bool2 = Boolean.TRUE;
                function12.invoke(bool2);
                return Unit.INSTANCE;
        }
    }
}
