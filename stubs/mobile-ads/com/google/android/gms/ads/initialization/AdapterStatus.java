// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the state of one mediation adapter.
package com.google.android.gms.ads.initialization;

/** Whether an adapter is ready. */
public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();
}
