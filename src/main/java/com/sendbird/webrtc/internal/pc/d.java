/*
 * Runnable that holds a peer connection client and, when run, passes it to one of six static
 * methods chosen by kind. Kinds 0 and 1 call methods on PeerConnectionClient itself. Kinds 2 to 4,
 * and every value above 4 or below 0, call methods on its nested PeerConnectionEventsImpl class.
 */
package com.sendbird.webrtc.internal.pc;

public final class d implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ PeerConnectionClient K;

    public /* synthetic */ d(PeerConnectionClient peerConnectionClient, int kind) {
        this.e = kind;
        this.K = peerConnectionClient;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                PeerConnectionClient.i(this.K);
                return;
            case 1:
                PeerConnectionClient.g(this.K);
                return;
            case 2:
                PeerConnectionClient.PeerConnectionEventsImpl.b(this.K);
                return;
            case 3:
                PeerConnectionClient.PeerConnectionEventsImpl.d(this.K);
                return;
            case 4:
                PeerConnectionClient.PeerConnectionEventsImpl.c(this.K);
                return;
            default:
                PeerConnectionClient.PeerConnectionEventsImpl.a(this.K);
                return;
        }
    }
}
