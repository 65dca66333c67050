// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): runs the effect player on frames off screen.
// Without the effect engine no image is processed: each frame is released at once.
package com.fenriro.sdk.offscreen;

import android.content.Context;
import android.os.Handler;
import android.util.Size;

import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.types.FullImageData;

/** Takes frames and gives none back. */
public class OffscreenEffectPlayer {
    public OffscreenEffectPlayer(Context context, EffectPlayer effectPlayer, Size size, OffscreenSimpleConfig config) {
    }

    public void setImageProcessListener(ImageProcessedListener listener, Handler handler) {
    }

    /** Releases the frame; nothing is processed. */
    public void processFullImageData(FullImageData image, ReleaseCallback releaseCallback, long timestamp) {
        releaseCallback.onRelease();
    }
}
