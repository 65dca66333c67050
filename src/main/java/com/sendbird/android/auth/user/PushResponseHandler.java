/*
 * Binds a PushManager and a callback to a pending request and, on result, forwards them with the
 * response to the handler for the user's push tokens or the one for unregistering all tokens.
 */
package com.sendbird.android.auth.user;

import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;

import kotlin.jvm.functions.Function1;

// Passes a response to the PushManager handler selected by type.
public final class PushResponseHandler implements ResponseHandler {

    public final int type;

    public final PushManager manager;

    public final Function1 callback;

    public PushResponseHandler(PushManager pushManager, Function1 function1, int i10) {
        this.type = i10;
        this.manager = pushManager;
        this.callback = function1;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response value) {
        // 0 routes to the token-list handler and every other value to the unregister-all handler,
        // so the code must match the request that was sent.
        switch (this.type) {
            case 0:
                PushManager.onMyPushTokensResponse(this.manager, this.callback, value);
                return;
            default:
                PushManager.onUnregisterAllPushTokensResponse(this.manager, this.callback, value);
                return;
        }
    }
}
