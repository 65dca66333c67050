/*
 * Handles the result of authenticating with Sendbird Live as host and starts the host start-up
 * chain. On success it asks Sendbird to create a video live event whose only host is the
 * authenticated user, and hands the result to LiveEventCallback. On failure it logs, sends an
 * error report tagged "authenticate" and posts true to the shared view model's liveFailed.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.common.SendLiveHostErrorLog;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.android.user.User;
import com.sendbird.live.LiveEventCreateParams;
import com.sendbird.live.LiveEventType;
import com.sendbird.live.SendbirdLive;
import com.sendbird.live.handler.AuthenticateHandler;
import com.sendbird.webrtc.SendbirdException;

import kotlin.collections.CollectionsKt;

public final class AuthenticateCallback implements AuthenticateHandler {
    public final CircleLiveHostViewModel viewModel;

    public AuthenticateCallback(CircleLiveHostViewModel circleLiveHostViewModel) {
        this.viewModel = circleLiveHostViewModel;
    }

    @Override
    public final void onResult(User user, SendbirdException sendbirdException) {
        CircleLiveHostViewModel circleLiveHostViewModel = this.viewModel;
        // Proceeds only when a user came back and no exception did. A null user with a null
        // exception still takes the failure path, where the error text becomes "null | null".
        if (!(user == null || sendbirdException != null)) {
            String userId = user.getUserId();
            // The user id becomes the sole host id of the new event and is also carried into
            // LiveEventCallback, where the value 1 selects its createLiveEvent branch.
            LiveEventCreateParams liveEventCreateParams = new LiveEventCreateParams(CollectionsKt.listOf(userId));
            liveEventCreateParams.setType(LiveEventType.VIDEO);
            SendbirdLive.createLiveEvent(liveEventCreateParams, new LiveEventCallback(userId, circleLiveHostViewModel, 1));
            return;
        }
        ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "host.SendbirdLive.authenticate " + sendbirdException);
        SendLiveHostErrorLog errorLog = new SendLiveHostErrorLog().init("authenticate", "liveHost");
        if (errorLog != null && (errorLog = errorLog.addParam((sendbirdException != null ? Integer.valueOf(sendbirdException.getCode()) : null) + " | " + (sendbirdException != null ? sendbirdException.getMessage() : null), "error")) != null) {
            errorLog.send();
        }
        circleLiveHostViewModel.liveFailed.postValue(Boolean.TRUE);
    }
}
