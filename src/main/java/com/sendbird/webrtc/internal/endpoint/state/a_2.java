/*
 * Runnable that passes its endpoint state context to one of three static methods chosen by kind.
 * Kind 0 calls into the EndpointStateContext$onConnectionFailed$1$1 class, while kind 1 and every
 * other value call two different methods on EndpointStateContext.
 */
package com.sendbird.webrtc.internal.endpoint.state;

public final class a_2 implements Runnable {
    public final /* synthetic */ int e;
    public final /* synthetic */ EndpointStateContext K;

    public /* synthetic */ a_2(EndpointStateContext endpointStateContext, int kind) {
        this.e = kind;
        this.K = endpointStateContext;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                EndpointStateContext$onConnectionFailed$1$1.c(this.K);
                return;
            case 1:
                EndpointStateContext.b(this.K);
                return;
            default:
                EndpointStateContext.a(this.K);
                return;
        }
    }
}
