// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): an audio input that takes PCM from
// the app. The samples go nowhere here.
package com.amazonaws.ivs.broadcast;

import java.nio.ByteBuffer;

/** An audio input with a gain. */
public class AudioDevice implements Device {
    /** The sample formats. */
    public enum Format {
        INT16,
        FLOAT32
    }

    private final Descriptor descriptor = new Descriptor();
    private float gain = 1f;

    AudioDevice(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format) {
        descriptor.type = Descriptor.DeviceType.USER_AUDIO;
        descriptor.streams = new Descriptor.StreamType[]{Descriptor.StreamType.PCM};
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public float getGain() {
        return gain;
    }

    /** Takes size bytes of PCM from buffer, stamped at timestampUs; returns the bytes taken. */
    public int appendBuffer(ByteBuffer buffer, long size, long timestampUs) {
        return (int) size;
    }
}
