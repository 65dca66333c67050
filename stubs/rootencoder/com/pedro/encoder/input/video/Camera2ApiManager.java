// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): drives a Camera2 camera. There is no camera
// here: the manager finds no camera id and opens nothing. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.encoder.input.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;

/** Opens a camera into a texture; here none can be opened. */
public class Camera2ApiManager {
    /** The log tag. */
    public final String a_3 = "Camera2ApiManager";
    /** The opened camera: none. */
    public CameraDevice b;
    /** The id of the camera to open. */
    public String h;
    /** The facing of the camera. */
    public CameraHelper.Facing i = CameraHelper.Facing.BACK;
    /** The app's camera callbacks. */
    public Object m;

    public Camera2ApiManager(Context context) {
    }

    /** The id of the camera facing that way: none, as there is no camera. */
    public static String d(Camera2ApiManager manager, CameraHelper.Facing facing) {
        return null;
    }

    /** Prepares to draw into the texture at that size and frame rate. */
    public void g(SurfaceTexture texture, int width, int height, int fps) {
    }

    /** Opens the camera with that id: nothing opens. */
    public void f(String cameraId) {
    }

    /** Switches to the camera with that id: nothing opens. */
    public void h(String cameraId) {
        h = cameraId;
    }

    /** Closes the camera, and with true its session too. */
    public void a(boolean resetSurface) {
        b = null;
    }
}
