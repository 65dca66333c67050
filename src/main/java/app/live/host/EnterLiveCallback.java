/*
 * Completion handler for two steps of the host start-up chain, selected by which constructor built
 * it. After enterAsHost (mode 0) it fetches the event again by id through LiveEventCallback. After
 * startStreaming (mode 1) it wires the view model's frame listener, external video, preview view
 * and connection-quality listener into the event. A failure at either step logs, sends a report
 * named after the step and posts true to the view model's liveFailed.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.common.SendLiveHostErrorLog;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.live.Host;
import com.sendbird.live.LiveEvent;
import com.sendbird.live.SendbirdLive;
import com.sendbird.webrtc.SendbirdException;
import com.sendbird.webrtc.SendbirdVideoView;
import com.sendbird.webrtc.handler.CompletionHandler;

import kotlin.collections.CollectionsKt;

public final class EnterLiveCallback implements CompletionHandler {
    // 0: result of enterAsHost, otherwise result of startStreaming
    public final int mode;
    /**
     * LiveEventCallback builds this handler only when its own exception is null, so this field
     * holds null in every shown caller.
     */
    public final SendbirdException error;
    /**
     * In mode 0 this holds the host user id. In mode 1 it holds the live event id passed by
     * LiveEventCallback, which is why the mode-1 failure report labels it liveEventId.
     */
    public final String hostId;
    public final LiveEvent liveEvent;
    public final CircleLiveHostViewModel viewModel;

    /**
     * Only the argument order separates the two constructors: the exception first selects mode 0,
     * the result of enterAsHost.
     */
    public EnterLiveCallback(SendbirdException sendbirdException, String id, CircleLiveHostViewModel circleLiveHostViewModel, LiveEvent liveEvent) {
        this.mode = 0;
        this.error = sendbirdException;
        this.hostId = id;
        this.viewModel = circleLiveHostViewModel;
        this.liveEvent = liveEvent;
    }

    /**
     * The live event first selects mode 1, the result of startStreaming.
     */
    public EnterLiveCallback(LiveEvent liveEvent, SendbirdException sendbirdException, String id, CircleLiveHostViewModel circleLiveHostViewModel) {
        this.mode = 1;
        this.liveEvent = liveEvent;
        this.error = sendbirdException;
        this.hostId = id;
        this.viewModel = circleLiveHostViewModel;
    }

    @Override
    public final void onResult(SendbirdException sendbirdException) {
        switch (this.mode) {
            default: {
                LiveEvent event = this.liveEvent;
                String id = this.hostId;
                CircleLiveHostViewModel circleLiveHostViewModel = this.viewModel;
                if (sendbirdException != null) {
                    ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "host.SendbirdLive.startStreaming " + sendbirdException);
                    SendLiveHostErrorLog errorLog = new SendLiveHostErrorLog().init("startStreaming", "liveHost");
                    if (errorLog != null && (errorLog = errorLog.addParam(id, "liveEventId")) != null && (errorLog = errorLog.addParam((sendbirdException != null ? Integer.valueOf(sendbirdException.getCode()) : null) + " | " + (sendbirdException != null ? sendbirdException.getMessage() : null), "error")) != null) {
                        errorLog.send();
                    }
                    circleLiveHostViewModel.liveFailed.postValue(Boolean.TRUE);
                    return;
                }
                // The view model's frame listener is attached before external video is switched on
                // for the event.
                event.addVideoFrameListener(circleLiveHostViewModel.videoFrameListener);
                event.startUsingExternalVideo();
                // Only the first host is wired. If there are no hosts or the host id is null, the
                // method returns before the preview view and the connection-quality listener are
                // set.
                Host host = (Host) CollectionsKt.firstOrNull(event.getHosts());
                if (host == null) return;
                String firstHostId = host.getHostId();
                if (firstHostId == null) return;
                SendbirdVideoView videoView = circleLiveHostViewModel.videoView;
                // A missing preview view skips only the view binding; the connection-quality
                // listener is still attached.
                if (videoView != null) {
                    event.setVideoViewForLiveEvent(videoView, firstHostId);
                }
                event.setConnectionQualityListener(new HostLiveListener(circleLiveHostViewModel));
                return;
            }
            case 0: {
                CircleLiveHostViewModel circleLiveHostViewModel = this.viewModel;
                if (sendbirdException != null) {
                    ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "host.SendbirdLive.enterAsHost " + sendbirdException);
                    SendLiveHostErrorLog errorLog = new SendLiveHostErrorLog().init("enterAsHost", "liveHost");
                    if (errorLog != null && (errorLog = errorLog.addParam(this.hostId, "hostId")) != null && (errorLog = errorLog.addParam((sendbirdException != null ? Integer.valueOf(sendbirdException.getCode()) : null) + " | " + (sendbirdException != null ? sendbirdException.getMessage() : null), "error")) != null) {
                        errorLog.send();
                    }
                    circleLiveHostViewModel.liveFailed.postValue(Boolean.TRUE);
                    return;
                }
                // The event is looked up again by its id rather than reused. LiveEventCallback in
                // mode 0 then stores it on the view model and starts streaming.
                String liveEventId = this.liveEvent.getLiveEventId();
                SendbirdLive.getLiveEvent(liveEventId, new LiveEventCallback(liveEventId, circleLiveHostViewModel, 0));
            }
        }
    }
}
