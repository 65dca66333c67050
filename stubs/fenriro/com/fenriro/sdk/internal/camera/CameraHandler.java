// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the camera thread's handler. There is no camera
// here: opening one does nothing and messages are dropped.
package com.fenriro.sdk.internal.camera;

import android.os.Handler;
import android.util.Log;

import com.fenriro.sdk.camera.Facing;

/** Opens the camera (none, here) on the camera thread. */
public class CameraHandler extends Handler {
    private final CameraThread thread;

    CameraHandler(CameraThread thread) {
        this.thread = thread;
    }

    public final CameraThread getThread() {
        return thread;
    }

    public final void openCamera(Facing facing, int rotation, boolean mirrored) {
        Log.w("fenriro_sdk", "no camera to open: " + facing);
    }
}
