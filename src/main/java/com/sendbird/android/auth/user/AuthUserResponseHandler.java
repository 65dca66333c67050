/*
 * Holds an AuthUser and a result callback until a network response arrives, then passes both, with
 * the response, to the AuthUser static handler for set, fetch or update. The type fixed at
 * construction picks the handler.
 */
package com.sendbird.android.auth.user;

import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;

import kotlin.jvm.functions.Function1;

// Passes a response to the AuthUser handler selected by type.
public final class AuthUserResponseHandler implements ResponseHandler {

    public final int type;

    public final AuthUser user;

    public final Function1 callback;

    /**
     * This two-argument form always sets type 1, so its responses go to onUserFetchResponse.
     */
    public AuthUserResponseHandler(AuthUser authUser, Function1 function1) {
        this.type = 1;
        this.user = authUser;
        this.callback = function1;
    }

    /**
     * Unlike the two-argument form, the callback comes first and the caller gives the type: 0 for
     * set, 1 for fetch, any other value for update.
     */
    public AuthUserResponseHandler(Function1 function1, AuthUser authUser, int i10) {
        this.type = i10;
        this.callback = function1;
        this.user = authUser;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response value) {
        switch (this.type) {
            case 0:
                Function1 setCallback = this.callback;
                AuthUser.onUserSetResponse(this.user, setCallback, value);
                return;
            case 1:
                AuthUser.onUserFetchResponse(this.user, this.callback, value);
                return;
            default:
                Function1 updateCallback = this.callback;
                AuthUser.onUserUpdateResponse(this.user, updateCallback, value);
                return;
        }
    }
}
