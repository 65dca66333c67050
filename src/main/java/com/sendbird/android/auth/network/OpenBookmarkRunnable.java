package com.sendbird.android.auth.network;

import androidx.activity.result.ActivityResultLauncher;

import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType;

import kotlin.Triple;

/**
 * MainActivity's open-bookmark step (kind 1): opens the checked bookmark in the web view. The
 * shrinker merged it with a Sendbird request-queue task (kind 0), which is dropped here.
 */
public final class OpenBookmarkRunnable implements Runnable {
    public final boolean isAppLink;
    public final Object bookMarkViewItem;
    public final int kind;
    public final Object mainActivity;
    public final Object triple;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object last = this.triple;
        Object middle = this.bookMarkViewItem;
        Object owner = this.mainActivity;
        switch (kind) {
            default:
                MainActivity activity = (MainActivity) owner;
                BookMarkViewItem item = (BookMarkViewItem) middle;
                Triple triple = (Triple) last;
                // Read before the reset below, so the web view receives the pending launch type.
                MainLaunchType launchType = activity.mainLaunchType;
                ActivityResultLauncher launcher = activity.activityResultLauncher;
                // A null triple passes null on. Otherwise its third component is cast to String, so
                // a non-string value throws ClassCastException.
                String tripleValue = triple != null ? (String) triple.getThird() : null;
                WebViewActivity.Companion.start(activity, item, launchType, launcher, this.isAppLink, tripleValue);
                // The pending launch type is consumed once the web view is opened
                activity.mainLaunchType = MainLaunchType.None;
                return;
        }
    }

    public OpenBookmarkRunnable(MainActivity mainActivity, BookMarkViewItem bookMarkViewItem, boolean isAppLink, Triple triple) {
        this.kind = 1;
        this.mainActivity = mainActivity;
        this.bookMarkViewItem = bookMarkViewItem;
        this.isAppLink = isAppLink;
        this.triple = triple;
    }
}
