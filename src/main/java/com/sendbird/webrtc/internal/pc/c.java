/*
 * Runnable that holds a peer connection client and one ICE candidate. When run, it passes both to
 * one of two static PeerConnectionClient methods: kind 0 selects the first, and any other value
 * selects the second.
 */
package com.sendbird.webrtc.internal.pc;

import org.webrtc.IceCandidate;

public final class c implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ PeerConnectionClient K;
    public final /* synthetic */ IceCandidate L;

    public /* synthetic */ c(PeerConnectionClient peerConnectionClient, IceCandidate iceCandidate, int kind) {
        this.e = kind;
        this.K = peerConnectionClient;
        this.L = iceCandidate;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                PeerConnectionClient.e(this.K, this.L);
                return;
            default:
                PeerConnectionClient.b(this.K, this.L);
                return;
        }
    }
}
