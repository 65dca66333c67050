package com.sendbird.live.internal;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel;
import com.elrivan.bstage.browser.live.CircleLiveHostViewModel$startLive$1$1;
import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel;
import com.elrivan.bstage.browser.live.CircleLiveParticipantViewModel$goLiveEvent$1$1$1;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent;
import com.sendbird.live.Host;
import com.sendbird.live.LiveEvent;
import com.sendbird.webrtc.SendbirdException;
import com.sendbird.webrtc.SendbirdVideoView;
import com.sendbird.webrtc.handler.CompletionHandler;

import app.circle.callback.LiveHostSBHandler;

import listener.ConnectionQualityCallback;

import kotlin.collections.CollectionsKt;

/**
 * Completion callback shared by two call sites. The type fixes how target and argument are cast,
 * so a mismatched pair fails with ClassCastException only when the result arrives.
 */
public final class LiveCompletionHandler implements CompletionHandler {

    /**
     * 1 is host start, and any other value is participant enter.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public LiveCompletionHandler(Object obj, Object obj2, int i10) {
        this.type = i10;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // com.sendbird.webrtc.handler.CompletionHandler
    public void onResult(SendbirdException sendbirdException) {
        switch (this.type) {
            case 1: {
                // Host started the live event: report failure, or listen to it and hand back its id.
                CircleLiveHostViewModel hostViewModel = (CircleLiveHostViewModel) this.target;
                LiveHostSBHandler handler = (LiveHostSBHandler) this.argument;
                // A non-null exception means failure. The listener and the id callback run only on
                // success.
                if (sendbirdException != null) {
                    hostViewModel.startLiveError.postValue(Boolean.TRUE);
                } else {
                    LiveEvent liveEvent = hostViewModel.liveEvent;
                    if (liveEvent != null) {
                        liveEvent.addListener("live_host", new CircleLiveHostViewModel$startLive$1$1(hostViewModel));
                    }
                    LiveEvent currentEvent = hostViewModel.liveEvent;
                    String liveEventId;
                    if (currentEvent != null) {
                        liveEventId = currentEvent.getLiveEventId();
                    } else {
                        liveEventId = null;
                    }
                    // The handler always receives a non-null string. An empty string stands for a
                    // missing event or id.
                    handler.invoke(liveEventId == null ? "" : liveEventId);
                }
                return;
            }
            default: {
                // Participant entered the live event: mirror the host's media state and attach the video view.
                CircleLiveParticipantViewModel participantViewModel = (CircleLiveParticipantViewModel) this.target;
                // The argument is the entered event. It is stored on the view model and also used
                // directly below.
                LiveEvent liveEvent = (LiveEvent) this.argument;
                if (sendbirdException != null) {
                    ExtensionInterface.log(Extension.instance, "user.SendbirdLive.enter : " + sendbirdException);
                    participantViewModel.enterError.postValue(Boolean.TRUE);
                } else {
                    participantViewModel.liveEvent = liveEvent;
                    SingleLiveEvent audioOn = participantViewModel.isHostAudioOn;
                    SingleLiveEvent videoOn = participantViewModel.isHostVideoOn;
                    // A null host counts as video on. Only a host reporting video off gives FALSE.
                    Host host = (Host) CollectionsKt.firstOrNull(liveEvent.getHosts());
                    if (host != null && !host.isVideoOn()) {
                        videoOn.postValue(Boolean.FALSE);
                    } else {
                        videoOn.postValue(Boolean.TRUE);
                    }
                    // Audio follows the same rule: a null host means on.
                    Host audioHost = (Host) CollectionsKt.firstOrNull(liveEvent.getHosts());
                    if (audioHost != null && !audioHost.isAudioOn()) {
                        audioOn.postValue(Boolean.FALSE);
                    } else {
                        audioOn.postValue(Boolean.TRUE);
                    }
                    participantViewModel.updateCustomItems(liveEvent.getCustomItems());
                    // This reads the view model field assigned above, so the listener attaches to
                    // the same event.
                    LiveEvent currentEvent = participantViewModel.liveEvent;
                    if (currentEvent != null) {
                        currentEvent.addListener("sendbird_live_event",
                                new CircleLiveParticipantViewModel$goLiveEvent$1$1$1(participantViewModel));
                    }
                    // The quality listener is set only when the feature is enabled. Otherwise
                    // showConnectionQuality is left untouched.
                    if (Extension.instance.isConnectionQualityEnabled()) {
                        participantViewModel.showConnectionQuality.postValue(Boolean.TRUE);
                        LiveEvent qualityEvent = participantViewModel.liveEvent;
                        if (qualityEvent != null) {
                            qualityEvent.setConnectionQualityListener(new ConnectionQualityCallback(participantViewModel, 6));
                        }
                    }
                    // Binding the video view needs both a host id and a view. If either is
                    // missing, entry completes without one.
                    Host videoHost = (Host) CollectionsKt.firstOrNull(liveEvent.getHosts());
                    if (videoHost != null) {
                        String hostId = videoHost.getHostId();
                        if (hostId != null) {
                            SendbirdVideoView videoView = participantViewModel.videoView;
                            if (videoView != null) {
                                liveEvent.setVideoViewForLiveEvent(videoView, hostId);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
