/*
 * Sample callback for the WebRTC Java audio device module that forwards each batch of recorded
 * audio samples, together with the held recorder, to one of two static Recorder methods; kind 0
 * selects the first and any other value the second.
 */
package com.sendbird.webrtc.internal.pc;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class f implements JavaAudioDeviceModule.SamplesReadyCallback {
    public final /* synthetic */ int e;
    public final /* synthetic */ Recorder K;

    public /* synthetic */ f(Recorder recorder, int kind) {
        this.e = kind;
        this.K = recorder;
    }

    @Override
    public final void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
        switch (this.e) {
            case 0:
                Recorder.b(this.K, audioSamples);
                return;
            default:
                Recorder.d(this.K, audioSamples);
                return;
        }
    }
}
