// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the component that runs the camera, the
// renderer and the effect player. The effect engine, camera and renderer are not here: the manager
// runs a camera thread (with no camera) and a render thread that only runs posted tasks.
package com.fenriro.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.view.Choreographer;
import android.view.Surface;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.fenriro.sdk.camera.Facing;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.internal.camera.CameraThread;
import com.fenriro.sdk.internal.renderer.RenderHandler;
import com.fenriro.sdk.internal.renderer.RenderThread;

import java.util.Objects;

/** Drives the camera and render threads. */
public final class FenriroSdkManager implements Choreographer.FrameCallback {
    private static boolean initialized;

    public CameraThread cameraThread;
    public final RenderThread renderThread;
    public Facing cameraFacing = Facing.FRONT;
    public boolean mirrored = true;
    /** The surface frames are drawn into. */
    public Surface previewSurface;
    public final EffectManager effectManager = new EffectManager();
    private final WindowManager windowManager;

    /** Sets the SDK up with the client token. Repeated calls are ignored. */
    public static void initialize(Context context, String clientToken, String... features) {
        initialized = true;
    }

    /** Requires {@link #initialize} first. */
    public FenriroSdkManager(FragmentActivity activity) {
        if (!initialized) {
            throw new IllegalStateException("You must call `initialize` before an instance creation");
        }
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        cameraThread = new CameraThread();
        cameraThread.getHandler();
        renderThread = new RenderThread();
        renderThread.getHandler();
    }

    /** The handler of the render thread. */
    public RenderHandler getRenderSender() {
        return (RenderHandler) renderThread.handler;
    }

    /** A Surface.ROTATION_* constant. */
    public int getDisplayRotation() {
        return windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
    }

    /** Nothing is drawn, so frames are not asked for. */
    @Override
    public void doFrame(long frameTimeNanos) {
    }

    /** Nothing is drawn, so sizes are not applied. */
    public void onSurfaceChanged(int width, int height) {
    }

    /** Runs the task on the render thread. */
    public void postToRenderThread(Runnable runnable) {
        Handler renderHandler = Objects.requireNonNull(getRenderSender());
        renderHandler.sendMessage(renderHandler.obtainMessage(RenderHandler.MSG_RUN, runnable));
    }

    public void setCameraFacing(Facing facing, boolean mirrored) {
        cameraFacing = facing;
        setMirrored(mirrored);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }
}
