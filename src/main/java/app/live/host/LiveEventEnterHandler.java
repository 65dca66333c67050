/*
 * Handles the result of fetching a live event for a participant. On failure it logs and posts true
 * to the view model's live status. On success it enters the event, passing the view model and the
 * event to a LiveCompletionHandler with mode 2.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.live.LiveEvent;
import com.sendbird.live.handler.LiveEventHandler;
import com.sendbird.webrtc.SendbirdException;

public final class LiveEventEnterHandler implements LiveEventHandler {
    public final CircleLiveParticipantViewModel viewModel;

    public LiveEventEnterHandler(CircleLiveParticipantViewModel circleLiveParticipantViewModel) {
        this.viewModel = circleLiveParticipantViewModel;
    }

    @Override
    public final void onResult(LiveEvent liveEvent, SendbirdException sendbirdException) {
        CircleLiveParticipantViewModel circleLiveParticipantViewModel = this.viewModel;
        // A null event counts as failure even without an exception, so enter is only ever called
        // on a non-null event.
        if (liveEvent == null || sendbirdException != null) {
            ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "user.SendbirdLive.getLiveEvent : " + sendbirdException);
            circleLiveParticipantViewModel.getLiveStatus().postValue(Boolean.TRUE);
            return;
        }
        liveEvent.enter(new com.sendbird.live.internal.LiveCompletionHandler(circleLiveParticipantViewModel, liveEvent, 2));
    }
}
