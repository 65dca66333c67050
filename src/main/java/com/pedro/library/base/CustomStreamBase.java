package com.pedro.library.base;

import android.content.Context;

import com.pedro.encoder.audio.AudioEncoder;
import com.pedro.encoder.video.VideoEncoder;
import com.pedro.library.base.recording.BaseRecordController;
import com.pedro.library.util.sources.audio.MicrophoneSource;
import com.pedro.library.util.sources.video.Camera2Source;
import com.pedro.library.view.GlStreamInterface;

import kotlin.Lazy;
import kotlin.LazyKt;
import stream.encoder.EncoderFactory;

/**
 * The private message camera recorder: the camera (h) and microphone (i) through the GL pipeline (d)
 * into the video and audio encoders, recorded by the controller (e).
 */
public class CustomStreamBase {
    /** The microphone's data callback. */
    public Object a;
    public final GlStreamInterface d;
    public final BaseRecordController e = new BaseRecordController();
    /** True while the preview runs. */
    public boolean g;
    public final Camera2Source h;
    public final MicrophoneSource i;
    /** The audio and video encoders' data callbacks. */
    public final Object j = new Object();
    public final Object k = new Object();
    private final Lazy<Object> videoEncoder = LazyKt.lazy(new EncoderFactory(this, 0));
    private final Lazy<Object> audioEncoder = LazyKt.lazy(new EncoderFactory(this, 1));
    private int videoWidth, videoHeight, videoFps, maxDurationMs, audioBitrate, videoBitrate;

    public CustomStreamBase(Context context) {
        this(context, new Camera2Source(context), new MicrophoneSource());
    }

    protected CustomStreamBase(Context context, Camera2Source videoSource, MicrophoneSource audioSource) {
        d = new GlStreamInterface(context, false);
        h = videoSource;
        i = audioSource;
    }

    public final AudioEncoder a() {
        return (AudioEncoder) audioEncoder.getValue();
    }

    public final VideoEncoder b() {
        return (VideoEncoder) videoEncoder.getValue();
    }

    /** True while recording. */
    public final boolean c() {
        return e.a == com.pedro.library.base.recording.RecordController.Status.RECORDING;
    }

    /** Sets the audio and video bitrates. */
    public final void d(int audioBitrate, int videoBitrate) {
        this.audioBitrate = audioBitrate;
        this.videoBitrate = videoBitrate;
    }

    /** Stops the camera and the microphone. */
    public final void e() {
        h.e.j = false;
        i.d.e = false;
    }

    /**
     * Sets the video size, frame rate and longest recording; true when the video encoder has an input
     * surface to draw into.
     */
    public final boolean f(int width, int height, int maxDurationMs, int fps) {
        videoWidth = width;
        videoHeight = height;
        this.maxDurationMs = maxDurationMs;
        videoFps = fps;
        d.Q = width;
        d.R = height;
        return b().v != null;
    }

    /** Releases the pipeline. */
    public final void g() {
        d.b();
    }

    /** Stops the preview. */
    public final void h() {
        g = false;
    }

    /** Stops recording. */
    public final void i() {
        if (e.d != null && e.a != com.pedro.library.base.recording.RecordController.Status.STOPPED) {
            e.a = com.pedro.library.base.recording.RecordController.Status.STOPPED;
            e.d.onStatusChange(e.a);
        }
    }

    /** Stops the encoders. */
    public final void j() {
    }
}
