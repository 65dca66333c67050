// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the video encoder. Nothing is encoded here. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.video;

import android.view.Surface;

/** Encodes frames drawn into its input surface [v]; here nothing is encoded. */
public class VideoEncoder {
    /** The MIME type. */
    public String n = "video/avc";
    /** The input surface: none, as no codec is set up. */
    public Surface v;
    private final Object callback;

    public VideoEncoder(Object callback) {
        this.callback = callback;
    }

    /** Starts at that timestamp (µs). */
    public void l(long startTimestamp) {
    }
}
