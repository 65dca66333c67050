/*
 * Worker thread that owns the Camera2 object: it creates it when its loop is ready and, when the
 * loop exits, stops an active recording and releases the EGL context and offscreen surface.
 * Commands arrive through the CameraHandler built in createHandler. setPaused and setRotation
 * write camera fields under camera.lock. camera is null until onLoopPrepared runs.
 */
package com.fenriro.sdk.internal.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.util.Size;

import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.encoding.MediaMuxerWrapper;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.EglSurfaceBase;
import com.fenriro.sdk.types.FullImageData;

/**
 * Camera Thread.
 * Worker thread that owns the Camera2 instance.
 */
public class CameraThread extends BaseWorkThread<CameraHandler> {

	public final Context context;

	public final EffectPlayer effectPlayer;

	public final Size previewSize;

	/**
	 * Assigned in onLoopPrepared; null before that.
	 */
	public Camera2 camera;

	public final CameraListener listener;

	public CameraThread(final Context context,
		   final EffectPlayer effectPlayer,
		   final CameraListener listener,
		   final Size previewSize) {
		super("CameraThread");
		this.context = context;
		this.effectPlayer = effectPlayer;
		this.listener = listener;
		this.previewSize = previewSize;
	}

	@Override
	public final Handler createHandler() {
		return new CameraHandler(this);
	}

	@Override
		public final void onLoopExit() {
			final Camera2 camera = this.camera;
			// Any active recording is stopped before the EGL context is released.
			MediaMuxerWrapper muxer = camera.muxer;
			if (muxer != null) {
				muxer.stopRecording();
				camera.recording = false;
			}
			EglCore core = camera.eglCore;
			if (core != null) {
				core.release();

				// The offscreen surface is destroyed through EGL14 and set to EGL_NO_SURFACE so
				// the stale handle is not reused.
				EglSurfaceBase surface = camera.offscreenSurface;
				if (surface != null) {
					EglCore surfaceCore = surface.eglCore;
					EGLSurface eglSurface = surface.eglSurface;
					EGL14.eglDestroySurface(surfaceCore.eglDisplay, eglSurface);
					surface.eglSurface = EGL14.EGL_NO_SURFACE;
				}
				camera.eglCore = null;
				camera.offscreenSurface = null;
			}
		}

	@Override
	public final void onLoopPrepared() {
		// The listener is wrapped in a CameraListenerHandler before it is handed to Camera2.
		final CameraListenerHandler cameraListener = new CameraListenerHandler(listener);
		final CameraManager cameraManager = (CameraManager) ((context.getSystemService(Context.CAMERA_SERVICE)));
		camera = new Camera2(effectPlayer, cameraListener, cameraManager, previewSize);
	}

	public final void setPaused(boolean paused) {
		Camera2 camera = this.camera;
		synchronized (camera.lock) {
			camera.paused = paused;
		}
	}

	public final void setRotation(int rot) {
		Camera2 camera = this.camera;
		synchronized (camera.lock) {
			camera.rotation = rot;
			// Recomputes the camera orientation from the sensor rotation and the new rotation,
			// keeps mirroring, and resets the face angle to 0.
			camera.orientation = new FullImageData.Orientation(camera.calculateCameraOrientation(camera.sensorRotation, rot), camera.orientation.isRequireMirroring(), 0);
		}
	}

}
