// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): which camera is used.
package com.fenriro.sdk.camera;

/** The front or the back camera. */
public enum Facing {
    FRONT,
    BACK
}
