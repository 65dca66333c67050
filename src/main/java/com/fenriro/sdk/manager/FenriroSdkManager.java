/*
 * Wires a camera worker thread and a render worker thread around one EffectPlayer. Camera frames
 * arrive in InternalCombinedCallback.onCameraFrame and go to the render handler, and doFrame,
 * onSurfaceChanged and postToRenderThread send their messages to that same handler. The static
 * initialize must run before any instance is built, because the constructor checks the shared
 * features list. Display rotation sets the effect surface size, swapping width and height for
 * ROTATION_90 and ROTATION_270, and it reaches the camera both from the orientation listener and
 * from onSurfaceChanged. stateLock guards the size fields and the camera updates run on the render
 * thread, and finalize stops the camera thread before the render thread.
 */
package com.fenriro.sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Choreographer;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.fenriro.sdk.camera.Facing;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.EffectPlayerConfiguration;
import com.fenriro.sdk.entity.PreferredSize;
import com.fenriro.sdk.entity.RecordedVideoInfo;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.camera.CameraHandler;
import com.fenriro.sdk.internal.camera.CameraListener;
import com.fenriro.sdk.internal.camera.CameraThread;
import com.fenriro.sdk.internal.encoding.RecordingListener;
import com.fenriro.sdk.internal.renderer.RenderHandler;
import com.fenriro.sdk.internal.renderer.RenderMsgSender;
import com.fenriro.sdk.internal.renderer.RenderThread;
import com.fenriro.sdk.internal.utils.Logger;
import com.fenriro.sdk.recognizer.UtilityManager;
import com.fenriro.sdk.types.Data;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.utils.ContextProvider;
import com.fenriro.sdk.utils.HardwareClass;
import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/** Internal component that handles camera, render and pass data into
 * effect player
 */
@SuppressWarnings("unused")
public final class FenriroSdkManager implements Choreographer.FrameCallback {

    /**
     * Set to null by finalize after the thread is joined, so every method checks these for null
     * before use.
     */
    public CameraThread cameraThread;
    public RenderThread renderThread;

    public Facing cameraFacing = Facing.FRONT;
    public boolean mirrored = true;

    public final Size previewSize;
    public final EffectPlayer effectPlayer;
    public final EffectManager effectManager;
    @Nullable public final WindowManager windowManager;
    public OrientationEventListener orientationListener;
    /**
     * Device orientation in degrees, always 0, 90, 180 or 270; the orientation listener updates it
     * and the end of the constructor seeds it.
     */
    public int orientation;
    public int lastDisplayRotation = Surface.ROTATION_0;
    public boolean firstOrientationPending = true;
    public Surface previewSurface;
    /**
     * Shared by all instances; a non-null list marks the SDK as initialized, so initialize runs
     * only once and the constructor refuses to run before it.
     */
    public static ArrayList<String> features;

    /**
     * Guards the four size fields below: onSurfaceChanged writes them on the caller's thread and
     * the runnable it posts reads them on the render thread.
     */
    public final Object stateLock = new Object();
    public int surfaceWidth = 1;
    public int surfaceHeight = 1;
    public int effectWidth = 1;
    public int effectHeight = 1;

    /**
     * Loads the native library and initializes the SDK. Repeated calls are ignored.
     * @param context
     * @param clientToken client token, passed trimmed to the utility manager
     * @param features list of library features
     */
    public static void initialize(@NonNull Context context, @NonNull String clientToken, @NonNull String... features) {
        if (FenriroSdkManager.features != null) {
            return;
        }
        FenriroSdkManager.features = new ArrayList<>(Arrays.asList(features));

        // Load native library
        ReLinker.loadLibrary(context, "fenriro");

        // Init Context Provider
        ContextProvider.setContext(context);
        // Init Utility Manager
        UtilityManager.initialize(FenriroSdkManager.features, clientToken.trim());
    }

    /**
     * Requires {@link #initialize} to be called first.
     */
    public FenriroSdkManager(@NonNull FragmentActivity act) {
        if (FenriroSdkManager.features == null) {
            throw new IllegalStateException("You must call `initialize` before an instance creation");
        }

        final HardwareClass hardwareClass = UtilityManager.getHardwareClass();

        Log.i("fenriro_sdk", Logger.formatMessage("Hardware class is " + hardwareClass));

        // The preview size comes from the hardware class, and the effect surface uses it rotated;
        // with a 1280x720 preview and ROTATION_90 the effect player is created at 720x1280.
        this.previewSize = PreferredSize.fromHardwareClass(hardwareClass).size;
        final Size effectPlayerSurfaceSize = getRotatedPreviewSize();
        // requireNonNull turns a null from EffectPlayer.create into an immediate
        // NullPointerException.
        effectPlayer = Objects.requireNonNull(EffectPlayer.create(EffectPlayerConfiguration.create(effectPlayerSurfaceSize.getWidth(), effectPlayerSurfaceSize.getHeight())));
        effectManager = effectPlayer.effectManager();
        windowManager = ((WindowManager) act.getSystemService(Context.WINDOW_SERVICE));

        InternalCombinedCallback combinedCallback = new InternalCombinedCallback();
        // Both threads get the same callback object, so camera frames reach the render handler
        // through onCameraFrame.
        cameraThread = new CameraThread(act, effectPlayer, combinedCallback, previewSize);
        // The returned handler is not kept; later code reads each thread's public handler field
        // instead.
        cameraThread.getHandler();

        renderThread = new RenderThread(effectPlayer, effectPlayerSurfaceSize, combinedCallback);
        renderThread.getHandler();

        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(act, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int degrees) {
                    final int currentRotation = orientation;
                    // Readings are bucketed with gaps between buckets: 20 gives 0, 270 gives 90,
                    // 180 gives 180 and 90 gives 270, while 45 or 130 leave the previous
                    // orientation unchanged.
                    if (degrees < 35 || degrees >= 325) {
                        if (currentRotation != 0) {
                            orientation = 0;
                        }
                    } else if (degrees >= 235 && degrees < 305) {
                        if (currentRotation != 90) {
                            orientation = 90;
                        }
                    } else if (degrees >= 145 && degrees < 215) {
                        if (currentRotation != 180) {
                            orientation = 180;
                        }
                    } else if (degrees >= 55 && degrees < 125) {
                        if (currentRotation != 270) {
                            orientation = 270;
                        }
                    }

                    // Acts only when the display rotation changes to ROTATION_90 or ROTATION_270,
                    // and lastDisplayRotation is updated only for those two values.
                    if (lastDisplayRotation != getDisplayRotation()
                        && (getDisplayRotation() == Surface.ROTATION_90 || getDisplayRotation() == Surface.ROTATION_270)) {
                        lastDisplayRotation = getDisplayRotation();
                        // The first change that qualifies only records the rotation and does not
                        // touch the camera.
                        if (firstOrientationPending) {
                            // ignore first orientation event
                            firstOrientationPending = false;
                            return;
                        }
                        // update camera rotation for ROTATION_90 / ROTATION_270

                        postToRenderThread(() -> {
                            // Runs on the render thread under stateLock; the camera is unpaused
                            // only for the setRotation call, the same sequence onSurfaceChanged
                            // uses.
                            synchronized (stateLock) {
                                if (cameraThread != null) {
                                    cameraThread.setPaused(false);
                                    cameraThread.setRotation(getDisplayRotation());
                                    cameraThread.setPaused(true);
                                }
                            }
                        });
                    }
                }
            };
        }

        orientationListener.enable();
        // The listener is disabled when the activity is destroyed, so it stops delivering sensor
        // callbacks after that.
        act.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                orientationListener.disable();
            }
        });
        // Sends the initial mirror flag to the camera thread, which exists by this point.
        setMirrored(mirrored);
        // Surface.ROTATION_* constants run from 0 to 3, so ROTATION_270 (3) seeds orientation with
        // 270.
        orientation = getDisplayRotation() * 90;
    }

    public int getDisplayRotation() {
        // Falls back to ROTATION_0 when the activity returned no window manager.
        return windowManager != null
            ? windowManager.getDefaultDisplay().getRotation()
            : Surface.ROTATION_0;
    }

    @Nullable
    public RenderMsgSender getRenderSender() {
        Thread t = renderThread;
        // Returns null once finalize has cleared renderThread, and callers take null to mean there
        // is nothing to send to.
        return t == null ? null : (RenderMsgSender) ((BaseWorkThread) t).handler;
    }

    public long lastFrameTimeNs;
    private static final long FRAME_CHECK_PERIOD_NS = 30_000_000L; // 30 ms minimal frame time

    @Override
    public void doFrame(long frameTimeNanos) {
        final RenderMsgSender renderSender = getRenderSender();
        if (renderSender != null) {
            // Throttle frame messages to the render thread
            if (lastFrameTimeNs == 0 || frameTimeNanos - lastFrameTimeNs >= FRAME_CHECK_PERIOD_NS) {
                // Updated only when a message is sent. At 60 Hz (about 16.7 ms per frame), the
                // frame at 0 ms is sent, the one at 16.7 ms is skipped and the one at 33.3 ms is
                // sent.
                lastFrameTimeNs = frameTimeNanos;
                final Handler renderHandler = (RenderHandler) renderSender;
                // frame time is passed as its high and low 32 bits
                renderHandler.sendMessage(renderHandler.obtainMessage(4, (int) (frameTimeNanos >> 32), (int) frameTimeNanos));
            }

            // The callback re-registers only while a render sender exists, so the loop ends by
            // itself once the render thread is released; doFrame only continues a loop that a
            // caller starts with postFrameCallback.
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void onSurfaceChanged(int width, int height) {
        final RenderMsgSender renderSender = getRenderSender();
        if (renderSender != null) {
            final Handler renderHandler = (RenderHandler) renderSender;
            // Message 2 passes the raw surface width and height to the render handler at once; the
            // effect player itself is resized later, in the posted runnable.
            renderHandler.sendMessage(renderHandler.obtainMessage(2, width, height));
        }

        synchronized (stateLock) {
            // The effect size is the rotated preview size, not the surface size.
            final Size windowSize = getRotatedPreviewSize();

            surfaceWidth = width;
            surfaceHeight = height;
            effectWidth = windowSize.getWidth();
            effectHeight = windowSize.getHeight();
            // The runnable reads the fields under the lock when it runs, so queued runnables apply
            // the latest stored sizes; postToRenderThread throws if the render thread is already
            // gone.
            postToRenderThread(() -> {
                synchronized (stateLock) {
                    if (cameraThread != null) {
                        cameraThread.setPaused(false);
                        cameraThread.setRotation(getDisplayRotation());
                        if (renderThread != null && effectPlayer != null && effectManager != null) {
                            // Playback is paused while the surface and effect sizes change and
                            // resumed afterwards, and renderThread.effectSize is kept equal to the
                            // size given to the effect manager.
                            effectPlayer.playbackPause();
                            effectPlayer.surfaceChanged(surfaceWidth, surfaceHeight);
                            effectManager.setEffectSize(effectWidth, effectHeight);
                            renderThread.effectSize = new Size(effectWidth, effectHeight);
                            effectPlayer.playbackPlay();
                        }
                        cameraThread.setPaused(true);
                    }
                }
            });
        }
    }

    public void postToRenderThread(@NonNull Runnable runnable) {
        final RenderMsgSender renderSender = getRenderSender();
        // With no render thread, this throws NullPointerException instead of dropping the
        // runnable.
        Objects.requireNonNull(renderSender);
        final Handler renderHandler = (RenderHandler) renderSender;
        // Message 25 carries the runnable as its object.
        renderHandler.sendMessage(renderHandler.obtainMessage(25, runnable));
    }

    public void setCameraFacing(Facing facing, boolean mirrored) {
        // Does nothing when neither the facing nor the mirror flag changes; a change to only the
        // mirror flag still reopens the camera.
        if (cameraFacing != facing || this.mirrored != mirrored) {
            cameraFacing = facing;

            CameraHandler ch = cameraThread != null ? (CameraHandler) cameraThread.handler : null;
            if (ch != null) {
                ((CameraThread) ch.getThread()).setPaused(false);
                // The camera thread is unpaused and sent message 2. After setMirrored queues
                // message 10, the camera is reopened with the new facing, the current display
                // rotation and the mirror flag.
                ch.sendMessage(ch.obtainMessage(2));
            }

            setMirrored(mirrored);
            ch = cameraThread != null ? (CameraHandler) cameraThread.handler : null;
            if (ch != null) {
                ch.openCamera(cameraFacing, getDisplayRotation(), this.mirrored);
            }
        }
    }

    public void setMirrored(boolean mirrored) {
        // The flag is stored even when no camera thread exists.
        this.mirrored = mirrored;

        CameraHandler ch = cameraThread != null ? (CameraHandler) cameraThread.handler : null;
        if (ch != null) {
            // Message 10 carries the flag in arg1: 1 for mirrored, 0 otherwise.
            ch.sendMessage(ch.obtainMessage(10, mirrored ? 1 : 0, 0));
        }
    }

    // rotate for ROTATION_90, ROTATION_270
    public Size getRotatedPreviewSize() {
        int rotation = getDisplayRotation();
        return (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            ? new Size(previewSize.getHeight(), previewSize.getWidth())
            : new Size(previewSize.getWidth(), previewSize.getHeight());
    }

    @Override
    public void finalize() throws Throwable {
        // release camera
        CameraHandler ch = cameraThread != null ? (CameraHandler) cameraThread.handler : null;
        // Shutdown order: unpause the camera thread, send it message 0 and join it, then send
        // message 0 to the render thread and join that.
        if (ch != null) {
            ((CameraThread) ch.getThread()).setPaused(false);
            ch.sendMessage(ch.obtainMessage(0));
        }
        if (cameraThread != null) {
            try {
                // An interrupted join is ignored and the field is still cleared, so later null
                // checks treat the thread as gone.
                cameraThread.join();
            } catch (InterruptedException e) {
                // ignore error
            }
            cameraThread = null;
        }

        // release render
        RenderMsgSender renderSender = getRenderSender();
        // The render thread is stopped only after the camera thread has been joined.
        if (renderSender != null) {
            final Handler renderHandler = (RenderHandler) renderSender;
            renderHandler.sendMessage(renderHandler.obtainMessage(0));
        }
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                // ignore error
            }
            renderThread = null;
        }

        super.finalize();
    }

    public class InternalCombinedCallback implements CameraListener, RecordingListener {
        @Override
        public void onCameraFrame(final FullImageData image) {
            final RenderMsgSender renderSender = getRenderSender();
            // Frames that arrive after the render thread is released are dropped.
            if (renderSender != null) {
                ((RenderHandler) renderSender).processImage(image);
            }
        }

        @Override
        public void onTextureFrame(int texture, int width, int height, long timestamp, float[] matrix) {
            // not used
        }

        @Override public void onScreenshotReady(Bitmap bitmap) {}
        @Override public void onPhotoReady(Bitmap bitmap) {}
        @Override public void onHighResPhotoReady(Bitmap bitmap) {}
        @Override public void onVideoRecordingFinished(RecordedVideoInfo recordedVideoInfo) {}

        @Override
        public void onDataReady(Data data, int width, int height) {
            // This callback only logs an error and does nothing with the data.
            Logger.error("Probably data was not closed - potential memory leak issue!");
        }

        @Override
        public void onCameraOpenError(Throwable t) {
            final String desc = "Failed to open camera, reason: " + t.getMessage();
            if (desc != null) {
                Logger.error(desc);
            }
        }

        @Override public void onEditedImageReady(Bitmap bitmap) {}
        @Override public void onRecordingStatusChange(boolean capturing) {}
        @Override public void onSquareModeChanged(boolean isSquare) {}
    }
}
