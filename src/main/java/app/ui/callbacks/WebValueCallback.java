/*
 * Routes a WebView value result to a WebAppInterface handler, chosen by the mode given at
 * construction.
 */
package app.ui.callbacks;

import android.webkit.ValueCallback;

import com.elrivan.bstage.browser.ui.webview.WebAppInterface;

public final class WebValueCallback implements ValueCallback {
    public final int mode;

    public WebValueCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) value;
                break;
            // Every mode other than 0 expects a String value. Any other type makes the cast throw
            // ClassCastException, while a null is passed on to the handler.
            case 1:
                WebAppInterface.onSaveActionJsonResult((String) value);
                break;
            default:
                WebAppInterface.onSaveSuggestionItemJsonResult((String) value);
                break;
        }
    }

}
