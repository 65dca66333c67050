/*
 * A Runnable that delivers a call outcome to a Callback. When e is 0, M holds the Response and the
 * Callback gets onResponse, unless K.b.K.z0() returns true; in that case it gets onFailure with an
 * IOException whose message is Canceled. Any other e treats M as a Throwable and passes it to
 * onFailure.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
    public final Callback L;

    /**
     * obj must be a Response when i is 0 and a Throwable otherwise, because run casts it by that
     * rule.
     */
    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 callbackCall, Callback callback, Object obj, int i) {
        this.e = i;
        this.K = callbackCall;
        this.L = callback;
        this.M = obj;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                Object obj = this.M;
                Response response = (Response) obj;
                DefaultCallAdapterFactory.ExecutorCallbackCall<?> executorCallbackCall = this.K.b;
                // The check runs when this task runs, so the Callback sees the state at delivery
                // time, not when the response was built.
                if (executorCallbackCall.K.z0()) {
                    this.L.onFailure(executorCallbackCall, new IOException("Canceled"));
                    return;
                } else {
                    this.L.onResponse(executorCallbackCall, response);
                    return;
                }
            default:
                Object obj2 = this.M;
                Throwable th = (Throwable) obj2;
                this.L.onFailure(this.K.b, th);
                return;
        }
    }

    public final int e;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 K;
    public final Object M;
}
