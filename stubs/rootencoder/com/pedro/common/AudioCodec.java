// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the audio codecs.
package com.pedro.common;

/** The audio codecs. */
public enum AudioCodec {
    G711,
    AAC,
    OPUS
}
