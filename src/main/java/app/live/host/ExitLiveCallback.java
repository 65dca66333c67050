/*
 * Handles the result of leaving a live event as a participant. A failure logs the exception
 * message and posts true to the view model's live status; success does nothing.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel;
import com.sendbird.webrtc.SendbirdException;
import com.sendbird.webrtc.handler.CompletionHandler;

public final class ExitLiveCallback implements CompletionHandler {
    public final CircleLiveParticipantViewModel viewModel;

    public ExitLiveCallback(CircleLiveParticipantViewModel circleLiveParticipantViewModel) {
        this.viewModel = circleLiveParticipantViewModel;
    }

    @Override
    public final void onResult(SendbirdException sendbirdException) {
        if (sendbirdException != null) {
            com.google.protobuf.AppHelpers.logValue(Extension.INSTANCE, "exit = ", sendbirdException.getMessage());
            this.viewModel.getLiveStatus().postValue(Boolean.TRUE);
        }
    }
}
