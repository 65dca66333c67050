/*
 * Represents an audio input for a broadcast session: either a device microphone or a source that
 * the app feeds with buffers. Static helpers turn platform AudioDeviceInfo entries into
 * Device.Descriptor records, list the available inputs after a synthetic default entry, and report
 * devices being added or removed through a listener. Each instance wraps a native handle, and
 * configuration, gain and buffers go to native methods. Stats are posted to the main thread and
 * delivered to the registered StatsCallback under a lock.
 */
package com.amazonaws.ivs.broadcast;

import app.compat.CompatUtils;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioSource extends AudioDevice {
    /**
     * Upper bound on the size argument that appendBuffer accepts; larger values return -1 before
     * any native call.
     */
    private static final long MaxByteSize = 5760000;
    /**
     * Counts the user-supplied sources created so far; each new one takes its id from this counter
     * and then increments it.
     */
    static int userDeviceIndex;
    private StatsCallback statsCallback;
    protected final Device.Descriptor descriptor;
    protected long handle;
    protected final String tag;
    /**
     * Guards reads and writes of statsCallback across setStatsCallback, invalidate and
     * notifyStatsCallback.
     */
    private final Object statsCallbackLock = new Object();
    /**
     * Main-looper handler, so stats reach the callback on the main thread whichever thread reports
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a only when it is strictly nearer to target, otherwise b. For example, closer(46000,
     * 50000, 48000) has distance 2000 on both sides and returns 50000.
     */
    private static int closer(int a, int b, int target) {
        return java.lang.Math.abs(a - target) < java.lang.Math.abs(b - target) ? a : b;
    }

    /**
     * Linear scan; an empty array yields false.
     */
    private static boolean contains(int[] a, int b) {
        for (int p : a) {
            if (p == b) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a microphone descriptor for a source device. Returns null for non-source devices and
     * for device types that map to no position.
     */
    private static Device.Descriptor getDescriptor(AudioDeviceInfo info) {
        Device.Descriptor.Position position;
        if (!info.isSource()) {
            return null;
        }
        int[] sampleRates = info.getSampleRates();
        int[] channelCounts = info.getChannelCounts();
        int[] encodings = info.getEncodings();
        // Devices that report no values get fallbacks of 48000 Hz, 2 channels and encoding code 2,
        // so pickClosest always has a real entry to choose from.
        if (sampleRates.length == 0) {
            sampleRates = new int[]{48000};
        }
        if (channelCounts.length == 0) {
            channelCounts = new int[]{2};
        }
        if (encodings.length == 0) {
            encodings = new int[]{2};
        }
        Device.Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = Integer.toString(info.getId());
        descriptor.urn = "microphone:" + descriptor.deviceId;
        // Picks the supported rate nearest 48000. For example, {44100, 96000} yields 44100,
        // because 3900 is smaller than 48000.
        descriptor.sampleRate = pickClosest(sampleRates, 48000);
        descriptor.channelCount = pickClosest(channelCounts, 2);
        // The descriptor uses FLOAT32 only when encoding code 4 is among the supported encodings,
        // and INT16 otherwise.
        descriptor.audioFormat = contains(encodings, 4) ? AudioDevice.Format.FLOAT32 : AudioDevice.Format.INT16;
        descriptor.urn += ":" + info.getAddress();
        int type = info.getType();
        // Types 3 and 19 map to AUX, 15 to FRONT, 7 and 8 to BLUETOOTH, and 11, 12 and 22 to USB.
        // Any other type returns null, so that device is left out of lists and listener reports.
        if (type != 3) {
            if (type != 15) {
                if (type != 19) {
                    if (type == 22) {
                        position = Device.Descriptor.Position.USB;
                    } else if (type != 7 && type != 8) {
                        if (type != 11 && type != 12) {
                            return null;
                        }
                        position = Device.Descriptor.Position.USB;
                    } else {
                        position = Device.Descriptor.Position.BLUETOOTH;
                    }
                } else {
                    position = Device.Descriptor.Position.AUX;
                }
            } else {
                position = Device.Descriptor.Position.FRONT;
            }
        } else {
            position = Device.Descriptor.Position.AUX;
        }
        descriptor.type = Device.Descriptor.DeviceType.MICROPHONE;
        descriptor.position = position;
        descriptor.streams = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
        descriptor.isDefault = false;
        // The friendly name joins position, product name and address with spaces, just as the urn
        // built above ends with the address.
        descriptor.friendlyName = "Microphone " + position.toString() + " " + info.getProductName();
        descriptor.friendlyName += " " + info.getAddress();
        return descriptor;
    }

    /**
     * Returns the synthetic default microphone at index 0, followed by every input device that
     * getDescriptor accepts, in the order the audio service lists them.
     */
    private static Device.Descriptor[] getAudioDevices(Context context) {
        ArrayList arrayList = new ArrayList();

        // The synthetic entry with id -1 stands for the system's primary mic and is the only
        // descriptor in the list with isDefault set to true.
        Device.Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = "-1";
        descriptor.urn = "microphone:" + descriptor.deviceId;
        descriptor.type = Device.Descriptor.DeviceType.MICROPHONE;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        descriptor.channelCount = 2;
        descriptor.audioFormat = AudioDevice.Format.INT16;
        descriptor.streams = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
        descriptor.isDefault = true;
        descriptor.friendlyName = "System Primary Mic Device";
        arrayList.add(descriptor);

        // getDescriptor drops any returned device that is not a source or whose type is unmapped.
        for (AudioDeviceInfo info : ((AudioManager) context.getSystemService("audio")).getDevices(1)) {
            Device.Descriptor descriptor2 = getDescriptor(info);
            if (descriptor2 != null) {
                arrayList.add(descriptor2);
            }
        }
        return (Device.Descriptor[]) arrayList.toArray(new Device.Descriptor[0]);
    }

    /**
     * Returns the entry closest to target, keeping the earlier one on ties. A value of 0 doubles
     * as "nothing chosen yet", so a 0 entry is replaced by the next entry whatever its distance,
     * and an empty or all-zero array returns 0. For example, {0, 96000} returns 96000.
     */
    private static int pickClosest(int[] a, int target) {
        int i = 0;
        for (int p : a) {
            if (i == 0 || java.lang.Math.abs(i - target) > java.lang.Math.abs(p - target)) {
                i = p;
            }
        }
        return i;
    }

    /**
     * Registers a callback with the audio service that turns added and removed devices into
     * descriptors and forwards them. The handler decides which thread the callback runs on. The
     * returned object must be passed to unregisterDeviceListener to stop updates.
     */
    public static AudioDeviceCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
        AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
                super.onAudioDevicesAdded(devices);
                ArrayList arrayList = new ArrayList();

                for (AudioDeviceInfo info : devices) {
                    Device.Descriptor descriptor = AudioSource.toDescriptor(info);
                    if (descriptor != null) {
                        arrayList.add(descriptor);
                    }
                }
                // An empty result leads to no call, so a change involving only non-source or
                // unmapped devices is not reported; the removal path below follows the same rule.
                if (!arrayList.isEmpty()) {
                    callback.devicesAdded((Device.Descriptor[]) arrayList.toArray(new Device.Descriptor[0]));
                }
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
                super.onAudioDevicesRemoved(devices);
                ArrayList arrayList = new ArrayList();

                for (AudioDeviceInfo info : devices) {
                    Device.Descriptor descriptor = AudioSource.toDescriptor(info);
                    if (descriptor != null) {
                        arrayList.add(descriptor);
                    }
                }
                if (!arrayList.isEmpty()) {
                    callback.devicesRemoved((Device.Descriptor[]) arrayList.toArray(new Device.Descriptor[0]));
                }
            }
        };
        ((AudioManager) context.getSystemService("audio")).registerAudioDeviceCallback(audioDeviceCallback, handler);
        return audioDeviceCallback;
    }

    public static Device.Descriptor toDescriptor(AudioDeviceInfo info) {
        return getDescriptor(info);
    }

    public static void unregisterDeviceListener(Context context, AudioDeviceCallback callback) {
        ((AudioManager) context.getSystemService("audio")).unregisterAudioDeviceCallback(callback);
    }

    /**
     * Runs while holding the lock, so a callback cleared by invalidate or setStatsCallback(null)
     * before this task runs is not called.
     */
    private void notifyStatsCallback(float buffered, float rebuffered) {
        synchronized (this.statsCallbackLock) {
            StatsCallback statsCallback = this.statsCallback;
            if (statsCallback != null) {
                statsCallback.op(buffered, rebuffered);
            }
        }
    }

    /**
     * Wraps an existing device descriptor and native handle as given.
     */
    public AudioSource(Device.Descriptor descriptor, String tag, long handle) {
        this.descriptor = descriptor;
        this.handle = handle;
        this.tag = tag;
    }

    private native void closeOtherSourcesAndStart(long deviceHandle);

    public native void setGain(long deviceHandle, float gain);

    private native void setStatsCallbackHint(long deviceHandle, boolean wantCallback);

    /**
     * Creates a user-supplied source with a new descriptor set to the RATE_48000 sample rate, 2
     * channels and INT16. The id is userDeviceIndex plus 999, so the first such source gets id 999
     * and urn audio-input:999, and the next gets 1000.
     */
    public AudioSource(String tag, long handle) {
        this.handle = handle;

        Device.Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = Integer.toString(userDeviceIndex + 999);
        descriptor.urn = "audio-input:" + descriptor.deviceId;
        descriptor.type = Device.Descriptor.DeviceType.USER_AUDIO;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.streams = new Device.Descriptor.StreamType[]{Device.Descriptor.StreamType.PCM};
        descriptor.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        descriptor.channelCount = 2;
        descriptor.audioFormat = AudioDevice.Format.INT16;
        descriptor.isDefault = false;
        descriptor.friendlyName = "User-supplied audio";
        this.descriptor = descriptor;
        this.tag = tag;
        userDeviceIndex++;
    }

    /**
     * Hands the stats to the main thread; the callback is looked up when the posted task runs, not
     * when it is posted.
     */
    private void onStats(final float buffered, final float rebuffered) {
        this.mainHandler.post(() -> notifyStatsCallback(buffered, rebuffered));
    }

    public native int appendBuffer(long deviceHandle, ByteBuffer byteBuffer, long bufferSize, long timestampInUs);

    @Override
    public synchronized int appendBuffer(ByteBuffer buffer, long timestampInUs, long offset) {
        if (this.descriptor.type != Device.Descriptor.DeviceType.USER_AUDIO) {
            return -1;
        }
        if (buffer.isDirect() && buffer.capacity() >= timestampInUs && timestampInUs <= MaxByteSize) {
            return appendBuffer(this.handle, buffer, timestampInUs, offset);
        }
        return -1;
    }

    @Override
    public void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format format) {
        if (this.descriptor.type != Device.Descriptor.DeviceType.USER_AUDIO) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Cannot configure AudioDevice when DeviceType is not USER_AUDIO (type=" + this.descriptor.type.toString() + ")", false);
        }
        if (channels > 2 || channels < 1) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, CompatUtils.concatIntAndStrings(channels, "Invalid AudioDevice configuration parameters (channels=", ")"), false);
        }
        // Native configuration runs first, so if it throws, the descriptor keeps its old values.
        // The format is sent as its enum ordinal, so reordering the Format constants changes what
        // native code receives.
        setConfiguration(this.handle, channels, sampleRate.value, format.ordinal());
        Device.Descriptor descriptor = this.descriptor;
        descriptor.channelCount = channels;
        descriptor.sampleRate = sampleRate.value;
        descriptor.audioFormat = format;
    }

    public native void setConfiguration(long deviceHandle, int n, int n2, int audioFormat);

    @Override
    public Device.Descriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public void invalidate() {
        synchronized (this.statsCallbackLock) {
            this.statsCallback = null;
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public synchronized void setGain(Float gain) {
        setGain(this.handle, gain.floatValue());
    }


    @Override
    public void setRotation(float rotation) {
    }

    @Override
    public void setStatsCallback(final StatsCallback callback) {
        synchronized (this.statsCallbackLock) {
            this.statsCallback = callback;
            setStatsCallbackHint(this.handle, callback != null);
        }
        if (callback != null) {
            closeOtherSourcesAndStart(this.handle);
        }
    }

}
