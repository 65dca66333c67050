/*
 * Timeout handler that passes its Pinger and the timed-out object to one of two static Pinger
 * methods: kind 0 selects b, and any other kind selects a.
 */
package com.sendbird.android.auth.network.client;

import com.sendbird.android.auth.internal.utils.TimeoutScheduler;

public final class b implements TimeoutScheduler.TimeoutEventHandler {
    public final int e;
    public final Pinger K;

    public b(Pinger pinger, int i) {
        this.e = i;
        this.K = pinger;
    }

    @Override // com.sendbird.android.auth.internal.utils.TimeoutScheduler.TimeoutEventHandler
    public final void onTimeout(Object obj) {
        switch (this.e) {
            case 0:
                Pinger.b(this.K, obj);
                return;
            default:
                Pinger.a(this.K, obj);
                return;
        }
    }
}
