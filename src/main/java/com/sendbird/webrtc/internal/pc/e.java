/*
 * Runnable that holds a peer connection client and an array of ICE candidates; kind 0 hands both
 * to one static PeerConnectionClient method and any other kind to another. The array reference is
 * stored as given, so changes made to it before the task runs are visible to the called method.
 */
package com.sendbird.webrtc.internal.pc;

import org.webrtc.IceCandidate;

public final class e implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ PeerConnectionClient K;
    public final /* synthetic */ IceCandidate[] L;

    public /* synthetic */ e(PeerConnectionClient peerConnectionClient, IceCandidate[] iceCandidates, int kind) {
        this.e = kind;
        this.K = peerConnectionClient;
        this.L = iceCandidates;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                PeerConnectionClient.d(this.K, this.L);
                return;
            default:
                PeerConnectionClient.a(this.K, this.L);
                return;
        }
    }
}
