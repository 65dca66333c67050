// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the shared part of record controllers. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.library.base.recording;

import android.media.MediaMuxer;

import com.pedro.common.AudioCodec;
import com.pedro.common.BitrateManager;
import com.pedro.common.VideoCodec;

/** The state (a), codecs (b, c), listener (d), bitrate (i) and muxer (k) of a recording. */
public class BaseRecordController implements RecordController {
    public Status a = Status.STOPPED;
    public VideoCodec b = VideoCodec.H264;
    public AudioCodec c = AudioCodec.AAC;
    public Listener d;
    public BitrateManager i;
    public MediaMuxer k;
}
