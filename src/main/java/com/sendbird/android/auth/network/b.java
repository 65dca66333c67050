package com.sendbird.android.auth.network;

import androidx.activity.result.ActivityResultLauncher;

import com.elrivan.bstage.browser.ui.main.MainActivity;
import com.elrivan.bstage.browser.ui.webview.WebViewActivity;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType;
import com.sendbird.android.auth.network.client.ResponseHandler;
import com.sendbird.android.auth.network.commands.ws.SendSBCommand;

import kotlin.Triple;

/**
 * Each constructor fixes the kind: the request-queue one sets 0 and the activity one sets 1. This
 * keeps the casts in run matched to the constructor used.
 */
public final class b implements Runnable {
    public final boolean K;
    public final Object M;
    public final int e;
    public final Object L;
    public final Object N;

    public b(RequestQueueImpl requestQueueImpl, boolean z, ResponseHandler responseHandler, SendSBCommand sendSBCommand) {
        this.e = 0;
        this.L = requestQueueImpl;
        this.K = z;
        this.M = responseHandler;
        this.N = sendSBCommand;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.e;
        Object last = this.N;
        Object middle = this.M;
        Object owner = this.L;
        switch (kind) {
            case 0:
                RequestQueueImpl.g((RequestQueueImpl) owner, this.K, (ResponseHandler) middle, (SendSBCommand) last);
                return;
            default:
                MainActivity activity = (MainActivity) owner;
                BookMarkViewItem item = (BookMarkViewItem) middle;
                Triple triple = (Triple) last;
                // Read before the reset below, so the web view receives the pending launch type.
                MainLaunchType launchType = activity.mainLaunchType;
                ActivityResultLauncher launcher = activity.activityResultLauncher;
                // A null triple passes null on. Otherwise its L component is cast to String, so a
                // non-string value throws ClassCastException.
                String tripleValue = triple != null ? (String) triple.L : null;
                WebViewActivity.Companion.start(activity, item, launchType, launcher, this.K, tripleValue);
                // The pending launch type is consumed once the web view is opened
                activity.mainLaunchType = MainLaunchType.None;
                return;
        }
    }

    public b(MainActivity mainActivity, BookMarkViewItem bookMarkViewItem, boolean z, Triple triple) {
        this.e = 1;
        this.L = mainActivity;
        this.M = bookMarkViewItem;
        this.K = z;
        this.N = triple;
    }
}
