/*
 * A Runnable that carries one string from the web page. When run, it passes the string and the
 * WebAppInterface to one of eight static handlers chosen by kind: 0 to 6 each map to their own
 * handler, and any other value maps to handleJsAction.
 */
package app.webview.callbacks;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;

public final class WebAppRunnable implements Runnable {
    public final int kind;
    public final WebAppInterface webAppInterface;

    /**
     * Passed as-is to the chosen handler; this class does no parsing and no null check.
     */
    public final String value;

    /**
     * Lets the caller choose kind; the two-argument constructor fixes it instead.
     */
    public WebAppRunnable(WebAppInterface wai, String s, int i) {
        this.kind = i;
        this.webAppInterface = wai;
        this.value = s;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebAppInterface.handleJsMessage(this.webAppInterface, this.value);
                return;
            case 1:
                WebAppInterface.handleJsEvent(this.webAppInterface, this.value);
                return;
            case 2:
                WebAppInterface.handleJsData(this.webAppInterface, this.value);
                return;
            case 3:
                WebAppInterface.handleJsRequest(this.webAppInterface, this.value);
                return;
            case 4:
                WebAppInterface.handleJsCommand(this.webAppInterface, this.value);
                return;
            case 5:
                WebAppInterface.handleJsResult(this.webAppInterface, this.value);
                return;
            case 6:
                WebAppInterface.handleJsUpdate(this.webAppInterface, this.value);
                return;
            default:
                WebAppInterface.handleJsAction(this.webAppInterface, this.value);
                return;
        }
    }

    /**
     * A shorthand that fixes kind to 5, so run calls handleJsResult.
     */
    public WebAppRunnable(WebAppInterface wai, String s) {
        this.kind = 5;
        this.value = s;
        this.webAppInterface = wai;
    }
}
