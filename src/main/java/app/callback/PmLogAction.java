/*
 * Kotlin Function0 that records a private-message page event through the ActivityLogManager
 * singleton and returns Unit. Mode 0 calls logPmPageView and any other mode calls logPmPageAction.
 * Both pass the activity's webStageInfo, the current bookmark URL run through formatText, and the
 * fragment's current URL.
 */
package app.callback;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewFragment;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PmLogAction implements Function0 {

    public final int mode;
    public final PrivateMessageActivity activity;
    public final WebViewFragment fragment;

    public PmLogAction(PrivateMessageActivity pmActivity, WebViewFragment webViewFragment, int MODE) {
        this.mode = MODE;
        this.activity = pmActivity;
        this.fragment = webViewFragment;
    }

    @Override
    public Object invoke() {
        int modeValue = this.mode;
        Unit returnUnit = Unit.INSTANCE;
        // Fallback for when the fragment has no current URL, so the logger receives an empty
        // string instead of null.
        String prevUrl = "";

        WebViewFragment pmFragment = this.fragment;
        PrivateMessageActivity pmActivity = this.activity;
        switch (modeValue) {
            case 0: {
                ActivityLogManager manager = ActivityLogManager.Companion.getInstance();
                BookMarkViewItem bmgr = CircleActivity.getBookMarkViewItem();
                // A missing bookmark item and a bookmark with a null URL both become an empty
                // string before formatText is called.
                String bookMarkUrl = bmgr != null ? bmgr.getUrl() : null;
                manager.logPmPageView(
                        pmActivity.webStageInfo,
                        Extension.INSTANCE.formatText(bookMarkUrl == null ? "" : bookMarkUrl, false, false),
                        pmFragment.getCurrentUrl() != null ? pmFragment.getCurrentUrl() : prevUrl);
                break;
            }
            default: {
                ActivityLogManager manager = ActivityLogManager.Companion.getInstance();
                BookMarkViewItem bmgr = CircleActivity.getBookMarkViewItem();
                String bookMarkUrl = bmgr != null ? bmgr.getUrl() : null;
                // Takes the same three arguments as the page-view case; only the logging method
                // differs.
                manager.logPmPageAction(
                        pmActivity.webStageInfo,
                        Extension.INSTANCE.formatText(bookMarkUrl == null ? "" : bookMarkUrl, false, false),
                        pmFragment.getCurrentUrl() != null ? pmFragment.getCurrentUrl() : prevUrl);
            }
        }
        // Unit.INSTANCE is returned for every mode, matching what Kotlin callers of a Function0
        // expect.
        return returnUnit;
    }
}
