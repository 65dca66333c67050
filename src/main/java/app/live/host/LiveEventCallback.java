/*
 * Handles live-event results at two points of the host start-up chain, selected by the mode
 * argument. After createLiveEvent (non-zero mode; AuthenticateCallback passes 1) it enters the new
 * event as host. After getLiveEvent (mode 0, used by EnterLiveCallback) it stores the event on the
 * view model and starts streaming. Both paths treat a null event or any exception as failure: they
 * log, send a report tagged with the step name and post true to liveFailed.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.common.SendLiveHostErrorLog;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.live.LiveEvent;
import com.sendbird.live.MediaOptions;
import com.sendbird.live.handler.LiveEventHandler;
import com.sendbird.webrtc.SendbirdException;

public final class LiveEventCallback implements LiveEventHandler {
    // 0: result of getLiveEvent, otherwise result of createLiveEvent
    public final int mode;
    /**
     * Holds the host user id in create mode and the live event id in get mode. It is forwarded to
     * EnterLiveCallback and also written into the failure report.
     */
    public final String id;
    public final CircleLiveHostViewModel viewModel;

    public LiveEventCallback(String id, CircleLiveHostViewModel circleLiveHostViewModel, int n) {
        this.mode = n;
        this.id = id;
        this.viewModel = circleLiveHostViewModel;
    }

    @Override
    public final void onResult(LiveEvent liveEvent, SendbirdException sendbirdException) {
        switch (this.mode) {
            default: {
                String hostId = this.id;
                CircleLiveHostViewModel circleLiveHostViewModel = this.viewModel;
                if (liveEvent != null && sendbirdException == null) {
                    // Uses EnterLiveCallback's mode-0 constructor; that handler's success path
                    // fetches this same event again by its id.
                    liveEvent.enterAsHost(new MediaOptions(), new EnterLiveCallback(sendbirdException, hostId, circleLiveHostViewModel, liveEvent));
                    return;
                }
                ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "host.SendbirdLive.createLiveEvent " + sendbirdException);
                SendLiveHostErrorLog errorLog = new SendLiveHostErrorLog().init("createLiveEvent", "liveHost");
                // The error parameter joins the code and message with " | ". For example, code 400
                // with message "denied" gives "400 | denied". A null event with no exception gives
                // "null | null".
                if (errorLog != null && (errorLog = errorLog.addParam(hostId, "hostId")) != null && (errorLog = errorLog.addParam((sendbirdException != null ? Integer.valueOf(sendbirdException.getCode()) : null) + " | " + (sendbirdException != null ? sendbirdException.getMessage() : null), "error")) != null) {
                    errorLog.send();
                }
                circleLiveHostViewModel.liveFailed.postValue(Boolean.TRUE);
                return;
            }
            case 0: {
                String liveEventId = this.id;
                CircleLiveHostViewModel circleLiveHostViewModel = this.viewModel;
                if (liveEvent != null && sendbirdException == null) {
                    // The event is stored before streaming starts, so the view model holds it even
                    // if startStreaming later fails.
                    circleLiveHostViewModel.liveEvent = liveEvent;
                    liveEvent.startStreaming(new MediaOptions(), new EnterLiveCallback(liveEvent, sendbirdException, liveEventId, circleLiveHostViewModel));
                    return;
                }
                ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "host.SendbirdLive.getLiveEvent " + sendbirdException);
                SendLiveHostErrorLog errorLog = new SendLiveHostErrorLog().init("getLiveEvent", "liveHost");
                if (errorLog != null && (errorLog = errorLog.addParam(liveEventId, "liveEventId")) != null && (errorLog = errorLog.addParam((sendbirdException != null ? Integer.valueOf(sendbirdException.getCode()) : null) + " | " + (sendbirdException != null ? sendbirdException.getMessage() : null), "error")) != null) {
                    errorLog.send();
                }
                circleLiveHostViewModel.liveFailed.postValue(Boolean.TRUE);
            }
        }
    }
}
