/*
 * Holds a CurrentUserManager and a callback until a response arrives, then forwards manager,
 * callback and response to one of three CurrentUserManager static handlers chosen by the type
 * given at construction.
 */
package com.sendbird.android.auth.user;

import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;

import kotlin.jvm.functions.Function1;

// Passes a response to the CurrentUserManager handler selected by type.
public final class CurrentUserResponseHandler implements ResponseHandler {

    public final int type;

    public final CurrentUserManager manager;

    public final Function1 callback;

    public CurrentUserResponseHandler(CurrentUserManager currentUserManager, Function1 function1, int i10) {
        this.type = i10;
        this.manager = currentUserManager;
        this.callback = function1;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response response) {
        // The numbering differs from AuthUserResponseHandler: here 0 is update, 1 is set and every
        // other value is fetch.
        switch (this.type) {
            case 0:
                CurrentUserManager.onUserUpdateResponse(this.manager, this.callback, response);
                return;
            case 1:
                CurrentUserManager.onUserSetResponse(this.manager, this.callback, response);
                return;
            default:
                CurrentUserManager.onUserFetchResponse(this.manager, this.callback, response);
                return;
        }
    }
}
