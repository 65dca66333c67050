// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the audio encoder. Nothing is encoded here. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.audio;

/** Encodes PCM; here nothing is encoded. */
public class AudioEncoder {
    /** The MIME type. */
    public String n = "audio/mp4a-latm";
    private final Object callback;

    public AudioEncoder(Object callback) {
        this.callback = callback;
    }

    /** Starts at that timestamp (µs). */
    public void l(long startTimestamp) {
    }
}
