// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): told when an input frame is no longer needed.
package com.fenriro.sdk.offscreen;

/** Told when the player is done with an input frame. */
public interface ReleaseCallback {
    void onRelease();
}
