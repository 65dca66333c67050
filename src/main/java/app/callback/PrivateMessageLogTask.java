/*
 * Logs a navigation tap from PrivateMessageThreadActivity's embedded web view through the
 * ActivityLogManager singleton. Type 0 logs a backward-button tap, and any other type logs a
 * close-button tap. Both pass the activity's stage info, the formatted URL of the bookmark from
 * CircleActivity.getBookMarkViewItem, and the web view fragment's current URL.
 */
package app.callback;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.network.log.ActivityLogManager;
import com.elrivan.bstage.browser.ui.circle.CircleActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewFragment;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateMessageLogTask implements Function0 {
    public final int type;
    public final WebViewFragment fragment;
    public final PrivateMessageThreadActivity activity;

    public PrivateMessageLogTask(PrivateMessageThreadActivity privateMessageThreadActivity, WebViewFragment webViewFragment, int i) {
        this.type = i;
        this.activity = privateMessageThreadActivity;
        this.fragment = webViewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        WebViewFragment webViewFragment = this.fragment;
        PrivateMessageThreadActivity privateMessageThreadActivity = this.activity;
        switch (i) {
            case 0: {
                // The bookmark and current URL are read when invoke runs, not when the task is
                // built, so the log reflects the state at tap time.
                ActivityLogManager manager = ActivityLogManager.Companion.getInstance();
                BookMarkViewItem bookmark = CircleActivity.getBookMarkViewItem();
                String url = bookmark != null ? bookmark.getUrl() : null;
                // 6 is the default-argument mask
                String formattedUrl = Extension.INSTANCE.formatText(url == null ? "" : url, false, false);
                WebStageInfo stageInfo = privateMessageThreadActivity.getStageInfo();
                String currentUrl = webViewFragment.getCurrentUrl();
                // A null current URL is logged as an empty string, so the logger never receives
                // null for either URL.
                manager.logTapBackwardButton(stageInfo, formattedUrl, currentUrl != null ? currentUrl : "");
                return unit;
            }
            default: {
                ActivityLogManager manager = ActivityLogManager.Companion.getInstance();
                BookMarkViewItem bookmark = CircleActivity.getBookMarkViewItem();
                String url = bookmark != null ? bookmark.getUrl() : null;
                String formattedUrl = Extension.INSTANCE.formatText(url == null ? "" : url, false, false);
                WebStageInfo stageInfo = privateMessageThreadActivity.getStageInfo();
                String currentUrl = webViewFragment.getCurrentUrl();
                // Same inputs as the backward branch; only the logging method differs.
                manager.logTapCloseButton(stageInfo, formattedUrl, currentUrl != null ? currentUrl : "");
                return unit;
            }
        }
    }
}
