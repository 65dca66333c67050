// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the video codecs.
package com.pedro.common;

/** The video codecs. */
public enum VideoCodec {
    H264,
    H265,
    AV1
}
