/*
 * Key listener that consumes the Enter key and passes every other key on. Every kind, whatever its
 * value, runs the same check, so the kind number has no effect on the result.
 */
package app.circle.callback;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ EnterKeyListener(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only for KEYCODE_ENTER. The event action is not checked, so both the down and
     * up events of Enter are consumed and never reach the view's own key handling.
     */
    private final boolean handle(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                return true;
            case 1:
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                return true;
            case 2:
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                return true;
            default:
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                return handle(view, keyCode, keyEvent);
            case 1:
                return handle(view, keyCode, keyEvent);
            case 2:
                return handle(view, keyCode, keyEvent);
            default:
                return handle(view, keyCode, keyEvent);
        }
    }
}
