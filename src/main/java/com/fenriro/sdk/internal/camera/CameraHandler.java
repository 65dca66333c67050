/*
 * Runs camera commands on the camera worker thread: callers post messages, and handleMessage acts
 * on that thread's Camera2 object to open or close the device, take a still photo, update face
 * orientation, mirroring, rotation, zoom and frame-rate mode, and start or stop an mp4 recording.
 * Nothing is handled, only a warning logged, when getOwner returns null. openCamera sets the
 * thread's paused flag before it queues the open request, and a still capture also pauses it. Face
 * orientation is computed under camera.lock, and message codes with no case throw.
 */
package com.fenriro.sdk.internal.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.camera.CameraFpsMode;
import com.fenriro.sdk.camera.Facing;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.WeakHandler;
import com.fenriro.sdk.internal.encoding.MediaMuxerWrapper;
import com.fenriro.sdk.internal.encoding.RecordingParams;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.ImageRenderer;
import com.fenriro.sdk.internal.gl.OffscreenSurface;
import com.fenriro.sdk.internal.gl.WindowSurface;
import com.fenriro.sdk.internal.utils.CameraUtils;
import com.fenriro.sdk.internal.utils.Logger;
import com.fenriro.sdk.types.FullImageData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.camera.CameraImageListener;

/**
 * Reaches its CameraThread only through getOwner, which can return null; handleMessage checks for
 * that before every command.
 */
public class CameraHandler extends WeakHandler<CameraThread> {

	/**
	 * handleMessage switches on msg.what, so each code here must stay distinct from the others.
	 */
	private final static int MSG_QUIT_LOOPER = 0;
	private final static int MSG_OPEN_CAMERA = 1;
	private final static int MSG_CLOSE_CAMERA = 2;
	private final static int MSG_ENABLE_TORCH = 3;
	private final static int MSG_SET_DEVICE_ORIENTATION = 4;
	private final static int MSG_TAKE_PHOTO = 7;
	private final static int MSG_CAMERA_SET_FPS_MODE = 8;
	private final static int MSG_SET_ZOOM = 6;
	private final static int MSG_SET_ROTATION = 9;
	private final static int MSG_SET_MIRROR = 10;
	private final static int MSG_TOGGLE_RECORDING = 11;

	public CameraHandler(BaseWorkThread handler) {
		super(handler);
	}

	/**
	 * Carries all the open parameters as one Message object, since a Message holds only two ints
	 * and one object.
	 */
	public static class CameraOpenArg {
		public Facing facing;
		public int rotation;
		public boolean mirrored;
		public float zoom;
	}

	/**
	 * request to open camera
	 *
	 * @param facing	 camera facing
	 * @param rotation	screen rotation in 90 degree steps
	 * @param mirrored  mirror flag
	 */
	public final void openCamera(Facing facing, int rotation, boolean mirrored) {
		final CameraThread thread = getOwner();
		// Each open starts at 1x zoom, so the zoom in use before is not carried over.
		float zoom = 1.0f;
		// The paused flag is set on the caller's thread before the message is queued, so it is
		// already set when the open runs; with no thread it is skipped.
		if(thread != null) thread.setPaused(true);
		CameraOpenArg arg = new CameraOpenArg();
		arg.facing = facing;
		arg.zoom = zoom;
		arg.rotation = rotation;
		arg.mirrored = mirrored;
		sendMessage(obtainMessage(MSG_OPEN_CAMERA, arg));
	}

	@Override
		public final void handleMessage(final Message msg) {
			final CameraThread thread = getOwner();
			if(thread == null) {
				Logger.warning("Empty camera thread");
				return;
			}
			switch (msg.what) {
				case MSG_OPEN_CAMERA: {
					CameraOpenArg arg = (CameraOpenArg) msg.obj;
					Camera2 camera = thread.camera;
					// These are stored before the facing check, so a NONE request still overwrites
					// the camera's facing and other fields.
					camera.zoom = arg.zoom;
					camera.facing = arg.facing;
					camera.rotation = arg.rotation;
					camera.mirrored = arg.mirrored;
					CameraManager cameraManager = camera.cameraManager;
					if (arg.facing == Facing.NONE) {
						Logger.error("cannot open unknown camera facing!");
						break;
					}
					// A repeat open is ignored until openRequested is cleared, either by
					// MSG_CLOSE_CAMERA or by a failed openCamera call below.
					if (!camera.openRequested) {
						String cameraId = null;
						Exception error = null;
						if (cameraManager != null) {
							try {
								// pick the first camera whose lens faces the requested way
								for (String id : cameraManager.getCameraIdList()) {
									// characteristics is overwritten for each id tried, so after
									// the loop it holds the match, or the last camera listed when
									// none matched.
									camera.characteristics = cameraManager.getCameraCharacteristics(id);
									Integer lensFacing = camera.characteristics.get(CameraCharacteristics.LENS_FACING);
									if (lensFacing != null && lensFacing.intValue() == arg.facing.lensFacing) {
										cameraId = id;
										break;
									}
								}
							} catch (Exception e) {
								// Any failure while listing leaves cameraId null, so no open is
								// attempted.
								error = e;
								cameraId = null;
							}
							// A failure in applyCharacteristics is recorded and logged but does
							// not stop the open that follows.
							if (cameraId != null) {
								try {
									camera.applyCharacteristics(camera.characteristics);
								} catch (Exception e) {
									error = e;
								}
							}
							if (error != null) {
								Logger.logException(error);
							}
						}
						if (cameraId != null) {
							try {
								// Set before the call so that a second open arriving in the
								// meantime is ignored; reset if openCamera throws.
								camera.openRequested = true;
								cameraManager.openCamera(cameraId, camera.stateCallback, null);
							} catch (Exception e) {
								error = e;
								camera.openRequested = false;
								Logger.logException(error);
							}
						}
						// Errors reach the listener handler as message code 1 with the exception;
						// when no camera matches and nothing threw, no report is sent.
						if (error != null) {
							Handler listenerHandler = camera.listenerHandler;
							listenerHandler.sendMessage(listenerHandler.obtainMessage(1, error));
						}
					}
					break;
				}
				case MSG_CLOSE_CAMERA: {
					Camera2 camera = thread.camera;
					camera.openRequested = false;
					// Pending background work is dropped first so no queued callback runs against
					// a device that is being torn down.
					camera.backgroundHandler.removeCallbacksAndMessages(null);
					CameraCaptureSession session = camera.captureSession;
					if (session != null) {
						try {
							// stopRepeating can throw on a session that is already closed; that is
							// only logged and closing goes on.
							session.stopRepeating();
						} catch (CameraAccessException | IllegalStateException e) {
							Log.i("example_sdk", Logger.formatMessage(e.getMessage()));
						}
						session.close();
						camera.captureSession = null;
					}
					CameraDevice device = camera.cameraDevice;
					if (device != null) {
						device.close();
						camera.cameraDevice = null;
					}
					ImageReader reader = camera.previewReader;
					if (reader != null) {
						// The listener is detached before close so no image callback arrives for a
						// reader that is gone.
						reader.setOnImageAvailableListener(null, null);
						reader.close();
						camera.previewReader = null;
					}
					camera.clearPreview();
					// NONE marks that no camera is open.
					camera.facing = Facing.NONE;
					break;
				}
				case MSG_TAKE_PHOTO: {
					// Stops the repeating preview and opens a separate session whose only target
					// is a JPEG reader; the prepared still-capture builder goes to
					// StillCaptureSessionCallback with that session.
					thread.setPaused(true);
					Camera2 camera = thread.camera;
					try {
						camera.captureSession.stopRepeating();
						camera.clearPreview();
						Size size = CameraUtils.getPhotoSize(camera.characteristics);
						// Up to two JPEG images can be held at once.
						camera.photoReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 2);
						camera.photoReader.setOnImageAvailableListener(new CameraImageListener(camera), null);
						CaptureRequest.Builder builder = camera.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
						// The photo uses the same zoom the preview had.
						camera.applyZoom(builder, camera.zoom);
						builder.addTarget(camera.photoReader.getSurface());
						camera.cameraDevice.createCaptureSession(Collections.singletonList(camera.photoReader.getSurface()),
								new Camera2.StillCaptureSessionCallback(camera, builder), camera.backgroundHandler);
					} catch (Exception e) {
						// Any failure, including a null session or device, is only logged, and the
						// thread is left paused.
						Logger.error("Error while requesting HI RES photo", e);
					}
					break;
				}
				case MSG_SET_DEVICE_ORIENTATION: {
					// maps the device angle to the face orientation relative to the camera image
					int deviceAngle = msg.arg1;
					Camera2 camera = thread.camera;
					synchronized (camera.lock) {
						int faceAngle = 0;
						int step = 90;
						// sensorRotation and rotation count 90-degree steps; e.g. sensorRotation 1
						// and rotation 2 give (90 + 180) % 360 = 270.
						int cameraAngle = (camera.sensorRotation * 90 + camera.rotation * 90) % 360;
						boolean mirrored = camera.mirrored;
						// Example for this branch: cameraAngle 0, not mirrored, deviceAngle 180
						// gives sign 1 * 1 = 1, step -90, so faceAngle -90; deviceAngle 270 with
						// cameraAngle 0 gives 180.
						if (cameraAngle != 90 && cameraAngle != 270) {
							if (cameraAngle == 0 || cameraAngle == 180) {
								if (deviceAngle == 0 || deviceAngle == 180) {
									int sign = (mirrored ? -1 : 1) * (cameraAngle != 0 ? -1 : 1);
									if (deviceAngle != 0) {
										step = -90;
									}
									faceAngle = sign * step;
								} else if (deviceAngle == 270 && cameraAngle == 0 || deviceAngle == 90 && cameraAngle == 180) {
									faceAngle = 180;
								}
							}
						} else if (deviceAngle == 90 || deviceAngle == 270) {
							// Example: cameraAngle 90, not mirrored, deviceAngle 90 gives sign
							// (-1) * (-1) = 1, step stays 90, faceAngle 90. Angles matched by no
							// branch leave faceAngle 0.
							int sign = (mirrored ? 1 : -1) * (cameraAngle != 270 ? -1 : 1);
							if (deviceAngle != 90) {
								step = -90;
							}
							faceAngle = sign * step;
						} else if (deviceAngle == 180 && cameraAngle == 270 || deviceAngle == 0 && cameraAngle == 90) {
							faceAngle = 180;
						}
						// Only the face angle changes; the camera orientation and mirroring flag
						// are carried over.
						camera.orientation = new FullImageData.Orientation(camera.orientation.getCameraOrientation(),
								camera.orientation.isRequireMirroring(), faceAngle);
					}
					break;
				}
				case MSG_ENABLE_TORCH:
					break;
				case MSG_CAMERA_SET_FPS_MODE: {
					CameraFpsMode fpsMode = (CameraFpsMode) msg.obj;
					Camera2 camera = thread.camera;
					// The mode is stored even with no session running; only with a live session
					// and known characteristics is the repeating preview request rebuilt and
					// reissued, so the change applies at once.
					camera.fpsMode = fpsMode;
					try {
						if (camera.captureSession != null) {
							CameraCharacteristics characteristics = camera.characteristics;
							if (characteristics != null) {
								camera.applyFpsMode(characteristics, fpsMode);
								camera.captureSession.setRepeatingRequest(camera.previewRequestBuilder.build(), null, camera.backgroundHandler);
							}
						}
					} catch (CameraAccessException e) {
						Logger.logException(e);
					}
					break;
				}
				case MSG_SET_MIRROR: {
					// Any nonzero arg1 means mirrored; the flag goes both to camera.mirrored, read
					// by later face-angle computations, and into the orientation.
					boolean mirrored = msg.arg1 != 0;
					Camera2 camera = thread.camera;
					camera.mirrored = mirrored;
					camera.orientation = new FullImageData.Orientation(camera.orientation.getCameraOrientation(), mirrored,
							camera.orientation.getFaceOrientation());
					break;
				}
				case MSG_SET_ROTATION: {
					int rotation = msg.arg1;
					thread.setRotation(rotation);
					break;
				}
				case MSG_SET_ZOOM: {
					// obj must be a Float; the cast unboxes it.
					float zoom = (Float) msg.obj;
					thread.camera.setZoom(zoom);
					break;
				}

				case MSG_TOGGLE_RECORDING: {
					if (msg.obj != null) {
						throw new ClassCastException();
					}
					Camera2 camera = thread.camera;
					// A non-null recordingTarget means a recording is active, so this message
					// stops it; otherwise it starts one.
					WeakReference reference = camera.recordingTarget;
					if (reference != null) {
						MediaMuxerWrapper muxer = camera.muxer;
						if (muxer != null) {
							muxer.stopRecording();
							camera.recording = false;
							camera.muxer = null;
						}
						camera.recordingTarget = null;
						break;
					}
					if (reference != null) {
						throw null;
					}
					camera.recordingTarget = new WeakReference<>(null);
					// The EGL context, a 1x1 offscreen surface made current on this thread, and
					// the renderer are created once and kept for later recordings.
					if (camera.eglCore == null) {
						EglCore core = camera.eglCore = new EglCore(null, 3);
						camera.offscreenSurface = new OffscreenSurface(core, 1, 1);
						camera.offscreenSurface.makeCurrent();
						camera.imageRenderer = new ImageRenderer();
						GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
					}
					// records into a time-stamped mp4 file in the app's external files directory
					try {
						// The fixed locale keeps the file name's digits the same on every device.
						DateFormat format = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.ENGLISH);
						File file = new File(camera.context.getExternalFilesDir(null), format.format(new Date()) + ".mp4");
						MediaFormat videoFormat = RecordingParams.createVideoFormat(camera.frameSize.getWidth(), camera.frameSize.getHeight());
						// A zero timestampBase is treated as unset, and the current nanoTime
						// becomes the recording's time base.
						long timestamp = camera.timestampBase;
						MediaMuxerWrapper muxer = new MediaMuxerWrapper(null, camera.effectPlayer, file.getPath(), 0, null,
								timestamp == 0L ? System.nanoTime() : timestamp, 1.0F, camera.frameSize.getWidth(),
								camera.frameSize.getHeight(), videoFormat, null);
						// prepare runs before getInputSurface is read, and that surface is wrapped
						// in a WindowSurface before startRecording.
						muxer.prepare();
						camera.recordingSurface = new WindowSurface(camera.eglCore, muxer.getInputSurface(), true);
						muxer.startRecording();
						camera.muxer = muxer;
						camera.recording = true;
					} catch (Exception e) {
						// recording stays off when it cannot be started
						Logger.logException(e);
					}
					break;
				}

				case MSG_QUIT_LOOPER:
					// Leaves the worker loop, which ends in CameraThread.onLoopExit.
					thread.quitLooper();
					break;
				default:
					// Any code without a case here fails loudly rather than being dropped.
					throw new RuntimeException("unknown message " + msg.what);
			}
		}

}
