/*
 * Runs one of three static ApplicationStateHandler methods on the held handler, chosen by the kind
 * value: 0 selects b, 1 selects c, and any other value selects a.
 */
package com.sendbird.android.auth;

public final class a_2 implements Runnable {
    public final int e;
    public final ApplicationStateHandler K;

    public a_2(ApplicationStateHandler applicationStateHandler, int i) {
        this.e = i;
        this.K = applicationStateHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.e) {
            case 0:
                ApplicationStateHandler.b(this.K);
                return;
            case 1:
                ApplicationStateHandler.c(this.K);
                return;
            default:
                ApplicationStateHandler.a(this.K);
                return;
        }
    }
}
