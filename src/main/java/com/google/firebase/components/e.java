/*
 * Defers one of three calls until run, chosen by the kind value. Kinds 0 and 1 pass a provider to
 * ComponentRuntime helpers, and any other kind passes an event and a map entry to EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e implements Runnable {
    public final Object K;
    public final int e;
    public final Object L;

    /**
     * The first argument's type must match the kind, since a mismatch throws ClassCastException
     * only when run executes.
     */
    public e(Object first, Object second, int kind) {
        this.e = kind;
        this.L = first;
        this.K = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.e) {
            case 0:
                ComponentRuntime.b((OptionalProvider) this.L, (Provider) this.K);
                return;
            case 1:
                ComponentRuntime.d((LazySet) this.L, (Provider) this.K);
                return;
            default:
                EventBus.a((Map.Entry) this.L, (Event) this.K);
                return;
        }
    }
}
