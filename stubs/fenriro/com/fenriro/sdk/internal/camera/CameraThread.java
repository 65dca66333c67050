// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the camera thread. There is no camera here.
package com.fenriro.sdk.internal.camera;

import android.os.Handler;

import com.fenriro.sdk.internal.BaseWorkThread;

/** The thread the camera handler runs on. */
public class CameraThread extends BaseWorkThread<CameraHandler> {
    private volatile boolean paused;

    public CameraThread() {
        super("CameraThread");
    }

    @Override
    public Handler createHandler() {
        return new CameraHandler(this);
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
