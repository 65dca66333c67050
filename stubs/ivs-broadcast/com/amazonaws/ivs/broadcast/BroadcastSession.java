// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): a broadcast session. The IVS ingest
// is not rebuilt here: a session makes its input devices, and a stream it starts connects, sends nothing
// and reports the stats of a healthy link.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Holds the input devices of a broadcast; a stream it starts connects, sends nothing and reports its stats. */
public class BroadcastSession {
    /** The states a session goes through. */
    public enum State {
        INVALID,
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        ERROR
    }

    /** Whether the session is retrying a lost connection. */
    public enum RetryState {
        NOT_RETRYING,
        RETRYING
    }

    /** Told what happens to the session. */
    public abstract static class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onError(BroadcastException exception);

        public void onRetryStateChanged(RetryState state) {
        }

        public void onDeviceAdded(Device.Descriptor descriptor) {
        }

        public void onDeviceRemoved(Device.Descriptor descriptor) {
        }

        public void onBroadcastQualityChanged(double quality) {
        }

        public void onNetworkHealthChanged(double health) {
        }

        public void onTransmissionStatsChanged(TransmissionStats stats) {
        }
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastConfiguration configuration;
    private final List<Device> devices = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean released;
    private boolean connected;
    /** A connected stream reports its stats twice a second: nothing sent, over a link that keeps up. */
    private final Runnable reportStats = new Runnable() {
        @Override
        public void run() {
            if (!connected || released) return;
            listener.onTransmissionStatsChanged(new TransmissionStats(TransmissionStats.NetworkHealth.EXCELLENT));
            mainHandler.postDelayed(this, 500);
        }
    };

    public BroadcastSession(Context context, Listener listener, BroadcastConfiguration configuration,
            Device.Descriptor[] devices) {
        this.context = context;
        this.listener = listener;
        this.configuration = configuration;
    }

    /** True until released. */
    public boolean isReady() {
        return !released;
    }

    public BroadcastConfiguration.Mixer getMixer() {
        return configuration.mixer;
    }

    /**
     * Streams to the ingest at url: an rtmps URL with a stream key connects (nothing is sent);
     * anything else reports an error.
     */
    public void start(String url, String streamKey) {
        mainHandler.post(() -> {
            listener.onStateChanged(State.CONNECTING);
            if (url != null && url.startsWith("rtmps://") && streamKey != null && !streamKey.isEmpty()) {
                connected = true;
                listener.onStateChanged(State.CONNECTED);
                reportStats.run();
                return;
            }
            listener.onError(new BroadcastException(BroadcastException.ErrorType.NETWORK,
                    "not an rtmps ingest with a stream key: " + url));
            listener.onStateChanged(State.ERROR);
        });
    }

    /** A connected stream disconnects; a session that never connected has nothing to stop. */
    public void stop() {
        mainHandler.post(() -> {
            if (!connected) return;
            connected = false;
            listener.onStateChanged(State.DISCONNECTED);
        });
    }

    public void release() {
        released = true;
        devices.clear();
    }

    public List<Device> listAttachedDevices() {
        return new ArrayList<>(devices);
    }

    /** Runs the task once earlier device changes are applied: at once, here. */
    public void awaitDeviceChanges(Runnable task) {
        task.run();
    }

    /** A preview of the session's mixed output, drawn with the aspect mode; empty here. */
    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode aspectMode) {
        return new ImagePreviewView(context);
    }

    /** A new image input, attached to the session. */
    public SurfaceSource createImageInputSource() {
        SurfaceSource source = new SurfaceSource(context);
        devices.add(source);
        return source;
    }

    /** A new audio input that takes PCM through appendBuffer, attached to the session. */
    public AudioDevice createAudioInputSource(int channels, BroadcastConfiguration.AudioSampleRate sampleRate,
            AudioDevice.Format format) {
        AudioDevice device = new AudioDevice(channels, sampleRate, format);
        devices.add(device);
        return device;
    }

    public void detachDevice(Device device) {
        devices.remove(device);
    }

    public void detachDevice(Device.Descriptor descriptor) {
        for (Device device : new ArrayList<>(devices)) {
            if (device.getDescriptor() == descriptor) {
                devices.remove(device);
            }
        }
    }
}
