/*
 * Handles the result of a Sendbird user connection: a failure is logged and reported through the
 * failure task, while a connected user is logged and the value under its "type" metadata key is
 * passed to the user-type callback.
 */
package app.circle.callback;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.android.SendbirdChat;
import com.sendbird.android.user.User;
import com.sendbird.live.handler.AuthenticateHandler;
import com.sendbird.webrtc.SendbirdException;

public final class AuthenticateCallback implements AuthenticateHandler {
    public final ActivityTask onFailure;
    public final CircleActivityCallback onUserType;

    public AuthenticateCallback(ActivityTask kakaoLoginCallback, CircleActivityCallback translateClickListener) {
        this.onFailure = kakaoLoginCallback;
        this.onUserType = translateClickListener;
    }

    @Override
    public final void onResult(User user, SendbirdException sendbirdException) {
        // The exception is checked first, so a result carrying both an exception and a user takes
        // only the failure path; when both are null, neither callback runs.
        if (sendbirdException != null) {
            ExtensionInterface.log(Extension.INSTANCE, "user connect fail / " + sendbirdException);
            this.onFailure.invoke();
        } else if (user != null) {
            ExtensionInterface.log(Extension.INSTANCE, "user = " + user);
            ExtensionInterface.log(Extension.INSTANCE, "SendbirdChat.currentUser = " + SendbirdChat.getCurrentUser());
            // A user without a "type" entry yields null here, and that null is forwarded as is.
            Object obj = user.getMetaData().get("type");
            this.onUserType.invoke(obj);
        }
    }
}
