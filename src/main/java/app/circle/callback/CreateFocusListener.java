package app.circle.callback;

import android.view.View;

import com.elrivan.bstage.browser.ui.circle.CircleCreateActivity;

/**
 * Focus changes have no effect for any kind; kind 0 only reads a constant and returns.
 */
public final class CreateFocusListener implements View.OnFocusChangeListener {
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateFocusListener(int kind) {
        this.kind = kind;
    }

    private final void handleFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                int code = CircleCreateActivity.DEFAULT_CODE;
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
