package com.pedro.library.base;

import android.content.Context;

import com.pedro.library.util.sources.audio.MicrophoneSource;
import com.pedro.library.util.sources.video.Camera2Source;

/**
 * The recorder stream over the given camera and microphone sources.
 */
public class CustomGenericStream extends CustomStreamBase {
    public CustomGenericStream(Context context, Camera2Source videoSource, MicrophoneSource audioSource) {
        super(context, videoSource, audioSource);
    }
}
