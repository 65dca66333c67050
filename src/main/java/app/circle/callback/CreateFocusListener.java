/*
 * Focus-change listener configured by a kind number: kind 0 goes through a private handler, and
 * every other kind returns at once without reading the view or the focus flag.
 */
package app.circle.callback;

import android.view.View;

/**
 * Focus changes have no effect for any kind.
 */
public final class CreateFocusListener implements View.OnFocusChangeListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateFocusListener(int kind) {
        this.kind = kind;
    }

    /**
     * The handler has a branch only for kind 0, and that branch returns without touching its
     * arguments.
     */
    private final void handleFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                handleFocusChange(view, z);
                return;
            default:
                return;
        }
    }
}
