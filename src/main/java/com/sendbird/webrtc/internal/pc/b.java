/*
 * Runnable that pairs a peer connection client with a session description and passes both to one
 * of two static PeerConnectionClient methods. The constructor used picks the method: the
 * (description, client) overload sets kind 0 and the (client, description) overload sets kind 1,
 * so argument order alone selects the call.
 */
package com.sendbird.webrtc.internal.pc;

import org.webrtc.SessionDescription;

public final class b implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ PeerConnectionClient K;
    public final /* synthetic */ SessionDescription L;

    public /* synthetic */ b(SessionDescription sessionDescription, PeerConnectionClient peerConnectionClient) {
        this.e = 0;
        this.L = sessionDescription;
        this.K = peerConnectionClient;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                PeerConnectionClient.h(this.K, this.L);
                return;
            default:
                PeerConnectionClient.j(this.K, this.L);
                return;
        }
    }

    public b(PeerConnectionClient peerConnectionClient, SessionDescription sessionDescription) {
        this.e = 1;
        this.K = peerConnectionClient;
        this.L = sessionDescription;
    }
}
