// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): measures the bitrate of a stream. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.common;

/** Counts the bytes sent since [c]. */
public class BitrateManager {
    /** When counting started, in ms. */
    public long c;
}
