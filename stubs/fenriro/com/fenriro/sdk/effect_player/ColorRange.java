// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the colour range of YUV frames, used by the tree's
// OEPImageFormat.
package com.fenriro.sdk.effect_player;

/** A YUV colour range. */
public enum ColorRange {
    VIDEO,
    FULL
}
