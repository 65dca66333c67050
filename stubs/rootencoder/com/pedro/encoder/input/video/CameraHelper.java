// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): camera helpers.
package com.pedro.encoder.input.video;

/** Camera helpers. */
public class CameraHelper {
    /** Which way a camera faces. */
    public enum Facing {
        BACK,
        FRONT
    }
}
