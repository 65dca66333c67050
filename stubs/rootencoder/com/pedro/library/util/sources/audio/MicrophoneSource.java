// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the microphone audio source. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.library.util.sources.audio;

import com.pedro.encoder.input.audio.MicrophoneManager;

/** The microphone: its data callback (a), sample rate (b), stereo flag (c) and manager (d). */
public class MicrophoneSource {
    public Object a;
    public int b = 44100;
    public boolean c = true;
    public final MicrophoneManager d = new MicrophoneManager();
}
