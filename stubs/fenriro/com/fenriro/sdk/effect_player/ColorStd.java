// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the colour standard of YUV frames, used by the tree's
// OEPImageFormat.
package com.fenriro.sdk.effect_player;

/** A YUV colour standard. */
public enum ColorStd {
    BT601,
    BT709
}
