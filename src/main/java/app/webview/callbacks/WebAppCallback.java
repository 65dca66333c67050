/*
 * A Function2 that forwards a translation result for one TranslateItem to a static handler on
 * WebAppInterface. Kind 0 expects a String and an ArrayList and calls handleTranslationList. Any
 * other kind expects a String and a String array and calls handleTranslationArray. The handler's
 * return value is returned unchanged.
 */
package app.webview.callbacks;

import com.elrivan.bstage.browser.ui.model.TranslateItem;
import com.elrivan.bstage.browser.ui.webview.WebAppInterface;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class WebAppCallback implements Function2 {
    public final WebAppInterface webAppInterface;

    public final TranslateItem item;

    public final int kind;

    /**
     * kind must match the argument types the caller will pass, or invoke throws
     * ClassCastException.
     */
    public WebAppCallback(WebAppInterface wai, TranslateItem item, int i) {
        this.kind = i;
        this.webAppInterface = wai;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ArrayList arrayList = (ArrayList) obj2;
                return WebAppInterface.handleTranslationList(this.webAppInterface, this.item, str, arrayList);
            default:
                String str2 = (String) obj;
                String[] strArr = (String[]) obj2;
                return WebAppInterface.handleTranslationArray(this.webAppInterface, this.item, str2, strArr);
        }
    }
}
