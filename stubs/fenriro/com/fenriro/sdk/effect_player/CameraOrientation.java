// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): how far an image is turned.
package com.fenriro.sdk.effect_player;

/** A turn of 0, 90, 180 or 270 degrees. */
public enum CameraOrientation {
    DEG_0,
    DEG_90,
    DEG_180,
    DEG_270
}
