/*
 * Defers work until a FriendManager request completes, then hands the callback, manager and
 * response, in that order, to either the search handler or the detail handler.
 */
package com.sendbird.android.auth.user;

import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;

import kotlin.jvm.functions.Function1;

// Passes a response to the FriendManager handler selected by type.
public final class FriendResponseHandler implements ResponseHandler {

    public final int type;

    public final Function1 callback;

    public final FriendManager manager;

    public FriendResponseHandler(Function1 function1, FriendManager friendManager, int i10) {
        this.type = i10;
        this.callback = function1;
        this.manager = friendManager;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response value) {
        // Only 0 selects the search handler; any other value, such as 1, selects the detail
        // handler.
        switch (this.type) {
            case 0:
                FriendManager.onFriendSearchResponse(this.callback, this.manager, value);
                return;
            default:
                FriendManager.onFriendDetailResponse(this.callback, this.manager, value);
                return;
        }
    }
}
