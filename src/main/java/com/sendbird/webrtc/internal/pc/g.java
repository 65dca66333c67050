/*
 * Video sink that forwards every frame it receives, together with the held recorder, to one of two
 * static Recorder methods; kind 0 selects the first and any other value the second.
 */
package com.sendbird.webrtc.internal.pc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class g implements VideoSink {
    public final /* synthetic */ int e;
    public final /* synthetic */ Recorder K;

    public /* synthetic */ g(Recorder recorder, int kind) {
        this.e = kind;
        this.K = recorder;
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        switch (this.e) {
            case 0:
                Recorder.e(this.K, videoFrame);
                return;
            default:
                Recorder.a(this.K, videoFrame);
                return;
        }
    }
}
