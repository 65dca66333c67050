/*
 * A Runnable with no payload that calls one of seven static hooks on WebAppInterface, picked by
 * kind: 0 onJsReady, 1 onJsClose, 2 onJsRefresh, 3 onJsResume, 4 onJsPause, 5 onJsReset, and any
 * other value onJsStop.
 */
package app.webview.callbacks;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;

public final class WebAppTask implements Runnable {
    public final int kind;
    public final WebAppInterface webAppInterface;

    public WebAppTask(WebAppInterface wai, int i) {
        this.kind = i;
        this.webAppInterface = wai;
    }

    @Override
    public final void run() {
        // Values outside 0 to 5, including negatives, go to onJsStop rather than failing.
        switch (this.kind) {
            case 0:
                WebAppInterface.onJsReady(this.webAppInterface);
                return;
            case 1:
                WebAppInterface.onJsClose(this.webAppInterface);
                return;
            case 2:
                WebAppInterface.onJsRefresh(this.webAppInterface);
                return;
            case 3:
                WebAppInterface.onJsResume(this.webAppInterface);
                return;
            case 4:
                WebAppInterface.onJsPause(this.webAppInterface);
                return;
            case 5:
                WebAppInterface.onJsReset(this.webAppInterface);
                return;
            default:
                WebAppInterface.onJsStop(this.webAppInterface);
                return;
        }
    }
}
