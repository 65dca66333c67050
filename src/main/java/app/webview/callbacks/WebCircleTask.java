/*
 * A Runnable that hands a WebCircleInfo to WebAppInterface: kind 0 calls showCircleInfo, and any
 * other value calls updateCircleInfo.
 */
package app.webview.callbacks;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;
import com.elrivan.bstage.sdk.core.ui.model.WebCircleInfo;

public final class WebCircleTask implements Runnable {
    public final int kind;

    public final WebAppInterface webAppInterface;

    /**
     * Passed through unchanged, so the handler receives the object captured at construction.
     */
    public final WebCircleInfo info;

    public WebCircleTask(WebAppInterface wai, WebCircleInfo info, int i) {
        this.kind = i;
        this.webAppInterface = wai;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebAppInterface.showCircleInfo(this.webAppInterface, this.info);
                return;
            default:
                WebAppInterface.updateCircleInfo(this.webAppInterface, this.info);
                return;
        }
    }
}
