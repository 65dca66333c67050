/*
 * Serves requests that need only a callback and no manager. The stored type picks one of eighteen
 * static handlers: one on CurrentUserManager, seven on FriendManager and ten on PushManager. Each
 * takes the callback and the response, so this one class covers user, friend and push-setting
 * replies without holding other state.
 */
package com.sendbird.android.auth.user;

import com.sendbird.android.auth.internal.utils.Response;
import com.sendbird.android.auth.network.client.ResponseHandler;

import kotlin.jvm.functions.Function1;

// Passes a response to the user, friend or push handler selected by type.
public final class UserCallbackResponseHandler implements ResponseHandler {

    public final int type;

    public final Function1 callback;

    /**
     * The type is not checked here; a code outside 0 to 16 is not an error and lands on the
     * default branch.
     */
    public UserCallbackResponseHandler(int i10, Function1 function1) {
        this.type = i10;
        this.callback = function1;
    }

    @Override // com.sendbird.android.auth.network.client.ResponseHandler
    public final void onResult(Response response) {
        // Codes are grouped by owner: 0 is the user callback, 1 to 7 are friend list, add, remove,
        // block, unblock, request and status, and 8 to 16 plus default are push settings. Set and
        // get pairs are not adjacent; for example, 8 sets the snooze period while reading it is
        // the default branch. Look each code up rather than deriving it.
        switch (this.type) {
            case 0:
                CurrentUserManager.onUserCallbackResponse(this.callback, response);
                return;
            case 1:
                FriendManager.onFriendListResponse(this.callback, response);
                return;
            case 2:
                FriendManager.onFriendAddResponse(this.callback, response);
                return;
            case 3:
                FriendManager.onFriendRemoveResponse(this.callback, response);
                return;
            case 4:
                FriendManager.onFriendBlockResponse(this.callback, response);
                return;
            case 5:
                FriendManager.onFriendUnblockResponse(this.callback, response);
                return;
            case 6:
                FriendManager.onFriendRequestResponse(this.callback, response);
                return;
            case 7:
                FriendManager.onFriendStatusResponse(this.callback, response);
                return;
            case 8:
                PushManager.onSetSnoozePeriodResponse(this.callback, response);
                return;
            case 9:
                PushManager.onSetPushSoundResponse(this.callback, response);
                return;
            case 10:
                PushManager.onPushSoundResponse(this.callback, response);
                return;
            case 11:
                PushManager.onPushTriggerOptionResponse(this.callback, response);
                return;
            case 12:
                PushManager.onPushTemplateResponse(this.callback, response);
                return;
            case 13:
                PushManager.onSetDoNotDisturbResponse(this.callback, response);
                return;
            case 14:
                PushManager.onDoNotDisturbResponse(this.callback, response);
                return;
            case 15:
                PushManager.onSetPushTriggerOptionResponse(this.callback, response);
                return;
            case 16:
                PushManager.onSetPushTemplateResponse(this.callback, response);
                return;
            // Reached for 17 and for every code not listed above, negative ones included.
            default:
                PushManager.onSnoozePeriodResponse(this.callback, response);
                return;
        }
    }
}
