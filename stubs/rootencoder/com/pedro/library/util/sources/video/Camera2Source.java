// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): the Camera2 video source. There is no camera
// here. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.library.util.sources.video;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.pedro.encoder.input.video.CameraHelper;

/** A camera feeding a texture; here it never runs. */
public class Camera2Source {
    /** Its state: running ([State.j]). */
    public static class State {
        public boolean j;
    }

    public final State e = new State();
    /** The facing in use. */
    public CameraHelper.Facing f = CameraHelper.Facing.BACK;

    public Camera2Source(Context context) {
    }

    /** Starts drawing into the texture: there is no camera to start. */
    public void a(SurfaceTexture texture) {
    }

    /** Switches to the other camera. */
    public void b() {
        f = f == CameraHelper.Facing.BACK ? CameraHelper.Facing.FRONT : CameraHelper.Facing.BACK;
    }
}
