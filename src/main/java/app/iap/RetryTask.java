/*
 * A Runnable posted by RetryLambda that runs the pending payment check on IAPManager again. It
 * passes the same retry flag, payload, key and callback, but with the count lowered by one.
 */
package app.iap;

import com.elrivan.bstage.browser.iap.IAPManager;
import com.google.gson.JsonObject;

public final class RetryTask implements Runnable {
    public final long delayMs;
    public final IAPManager manager;
    public final String key;
    public final JsonObject payload;

    public final AnalyticsLambda callback;

    public final boolean retry;

    public RetryTask(long j, IAPManager manager, JsonObject payload, String str, AnalyticsLambda callback, boolean z) {
        this.manager = manager;
        this.retry = z;
        this.payload = payload;
        this.key = str;
        this.delayMs = j;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IAPManager manager = this.manager;
        // The decrement happens here. A task built with delayMs 1 calls checkPendingPayment with
        // 0, and RetryLambda schedules a retry only while its delayMs is above 0.
        long delay = this.delayMs - 1;
        boolean z = this.retry;
        JsonObject payload = this.payload;
        String str = this.key;
        AnalyticsLambda callback = this.callback;
        manager.checkPendingPayment(z, payload, str, delay, callback);
    }
}
