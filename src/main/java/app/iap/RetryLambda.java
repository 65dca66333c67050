/*
 * A Function2 that receives the outcome of one pending-payment check as a Boolean plus an optional
 * Integer code. On failure it either schedules another check through RetryTask or reports to the
 * AnalyticsLambda callback. delayMs acts as a count of remaining attempts, and RetryTask hands
 * delayMs minus one back to IAPManager.checkPendingPayment.
 */
package app.iap;

import com.elrivan.bstage.browser.iap.IAPManager;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryLambda implements Function2 {
    public final boolean retry;

    public final AnalyticsLambda onResult;

    public final String tag;

    public final JsonObject payload;

    public final IAPManager manager;

    public final long delayMs;

    public RetryLambda(long delayMs, IAPManager manager, JsonObject payload, String str, AnalyticsLambda onResult, boolean z) {
        this.delayMs = delayMs;
        this.onResult = onResult;
        this.manager = manager;
        this.retry = z;
        this.payload = payload;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean must be non-null. A success always reports TRUE to the callback, whatever
        // the code.
        boolean ok = ((Boolean) obj).booleanValue();
        Integer num = (Integer) obj2;
        final AnalyticsLambda onResult = this.onResult;
        if (!ok) {
            // Retry after 10 seconds while attempts remain, unless the error code is -7400017.
            if (this.delayMs > 0 && (num == null || num.intValue() != -7400017)) {

                IAPManager manager = this.manager;
                RetryTask retryRunnable = new RetryTask(this.delayMs, manager, this.payload, this.tag, onResult, this.retry);
                manager.handler.postDelayed(retryRunnable, 10000);
            } else {
                // With no attempts left, or with the excluded code, the false result goes straight
                // to the callback.
                onResult.invoke(Boolean.valueOf(ok));
            }
        } else {
            onResult.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

}
