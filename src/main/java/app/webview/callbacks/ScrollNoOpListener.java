/*
 * A scroll listener whose callback has no observable effect. kind decides only which activity
 * class's static defaultIndex is read, and the value read is discarded.
 */
package app.webview.callbacks;

import android.view.View;

import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout;

public final class ScrollNoOpListener implements View.OnScrollChangeListener {
    /**
     * 0 reads from WebViewActivity, 1 reads from WebViewActivityForEnterpriseLogout, and any other
     * value returns at once without reading anything.
     */
    public final int kind;

    public ScrollNoOpListener(int i) {
        this.kind = i;
    }

    private final void ignoreScroll(View view, int i, int i2, int i3, int i1) {
    }

    // Scroll changes are ignored; only the owning activity's static state is touched.
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 0:
                int activityIndex = WebViewActivity.defaultIndex;
                return;
            case 1:
                int logoutIndex = WebViewActivityForEnterpriseLogout.defaultIndex;
                return;
            default:
                return;
        }
    }
}
