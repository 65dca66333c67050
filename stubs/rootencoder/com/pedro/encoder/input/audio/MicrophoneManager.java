// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): reads the microphone. There is no microphone
// here: it cannot be created. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.input.audio;

import android.media.AudioRecord;
import android.os.HandlerThread;

/** Reads PCM from the microphone; here none can be created. */
public class MicrophoneManager {
    /** The recorder: none. */
    public AudioRecord b;
    /** True while reading. */
    public boolean e;
    /** The reading thread. */
    public HandlerThread i;

    /** Creates the microphone at that rate, stereo or not: fails, as there is none. */
    public boolean a(int sampleRate, boolean isStereo) {
        return false;
    }
}
