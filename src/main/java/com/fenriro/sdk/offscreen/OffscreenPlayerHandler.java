/*
 * Carries out, on the offscreen player's work thread, each queued message against the weakly held
 * player thread: it loads, unloads or scripts the current effect, controls playback and audio,
 * swaps the output surface and result listener, and processes camera or full-image frames. A frame
 * message unpacks its argument bundle, resizes the effect when the frame geometry changes, and
 * wraps the pixels in a FrameData. It pushes that FrameData into the shared FrameProcessor and
 * then calls drawFrame, which pops it, so each push must come before its draw. Shared state on the
 * thread object is read and written here and in drawFrame: effect, effect size, last orientation
 * angle, window surface, listener and frame count.
 */
package com.fenriro.sdk.offscreen;

import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.util.Size;

import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.effect_player.JsCallback;
import com.fenriro.sdk.input.OrientationHelper;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.WeakHandler;
import com.fenriro.sdk.internal.gl.WindowSurface;
import com.fenriro.sdk.internal.utils.Logger;
import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageData;

@Deprecated
public class OffscreenPlayerHandler extends com.fenriro.sdk.internal.WeakHandler<OffscreenPlayerThread> {
	/**
	 * Message codes dispatched by the switch in handleMessage; a code not listed there makes
	 * handleMessage throw.
	 */
	private static final int MSG_QUIT = 0;
	private static final int MSG_LOAD_EFFECT = 1;
	private static final int MSG_UNLOAD_EFFECT = 2;
	private static final int MSG_PROCESS_ANDROID_CAMERA_IMAGE = 3;
	private static final int MSG_PROCESS_FULL_IMAGE_DATA = 4;
	private static final int MSG_CALL_JS_METHOD = 5;
	private static final int MSG_SET_IMAGE_PROCESSOR = 6;
	private static final int MSG_SET_SURFACE_TEXTURE = 7;
	private static final int MSG_EVAL_JS = 8;
	private static final int MSG_PLAYBACK_PLAY = 9;
	private static final int MSG_PLAYBACK_PAUSE = 10;
	private static final int MSG_PLAYBACK_STOP = 11;
	private static final int MSG_LOAD_EFFECT_WITH_MODE = 12;
	private static final int MSG_SET_EFFECT_AUDIO_MUTED = 13;

	public OffscreenPlayerHandler(BaseWorkThread looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		// When no referent is returned, the message is logged and dropped without touching any
		// state.
		OffscreenPlayerThread playerThread = getReferent();
		if (playerThread == null) {
			Logger.d("No render thread");
			return;
		}

		FrameProcessor tracker = playerThread.frameProcessor;

		// maxDimension serves as the square size of the surface-texture buffer and as the long
		// side of the camera-image render size.
		int width = playerThread.maxDimension;

		switch (msg.what) {
		case MSG_QUIT:
			playerThread.quitLooper();
			break;
		case MSG_LOAD_EFFECT:
			String filePath = (String) msg.obj;
			if (playerThread.effectPlayer == null) break;
			EffectManager effectManager = playerThread.effectPlayer.effectManager();
			if (effectManager == null) break;
			// The handle returned by the manager becomes the current effect, which later unload,
			// callJsMethod and evalJs messages act on.
			playerThread.effect = effectManager.loadAsync(filePath);
			break;
		case MSG_LOAD_EFFECT_WITH_MODE:
			Pair loadPair = (Pair) msg.obj;
			String effectPath = (String) loadPair.first;
			// a positive second value requests asynchronous loading
			boolean loadAsync = ((Integer) loadPair.second) > 0;
			if (playerThread.effectPlayer == null) break;
			EffectManager effectManager4 = playerThread.effectPlayer.effectManager();
			if (effectManager4 == null) break;
			playerThread.effect = loadAsync ? effectManager4.loadAsync(effectPath) : effectManager4.load(effectPath);
			break;
		case MSG_UNLOAD_EFFECT:
			// Unloading is skipped unless a player, a current effect and an effect manager all
			// exist.
			if (playerThread.effectPlayer == null || playerThread.effect == null) break;
			EffectManager effectManager2 = playerThread.effectPlayer.effectManager();
			if (effectManager2 == null) break;
			effectManager2.unload(playerThread.effect);
			break;
		case MSG_CALL_JS_METHOD:
			Pair pair1 = (Pair) msg.obj;
			String methodName = (String) pair1.first;
			String methodArgsJson = (String) pair1.second;
			if (playerThread.effect != null) playerThread.effect.callJsMethod(methodName, methodArgsJson);
			break;
		case MSG_EVAL_JS:
			Pair pair2 = (Pair) msg.obj;
			String scriptCode = (String) pair2.first;
			JsCallback callback = (JsCallback) pair2.second;
			if (playerThread.effect != null) playerThread.effect.evalJs(scriptCode, callback);
			break;
		case MSG_SET_EFFECT_AUDIO_MUTED:
			boolean isMute = (Boolean) msg.obj;
			// Muting is expressed as volume 0 and unmuting as volume 1; there is no level in
			// between.
			playerThread.effectPlayer.effectManager().setEffectVolume(isMute ? 0.0f : 1.0f);
			break;
		case MSG_PLAYBACK_PLAY:
			playerThread.effectPlayer.playbackPlay();
			break;
		case MSG_PLAYBACK_PAUSE:
			playerThread.effectPlayer.playbackPause();
			break;
		case MSG_PLAYBACK_STOP:
			playerThread.effectPlayer.playbackStop();
			break;
		case MSG_SET_SURFACE_TEXTURE:
			SurfaceTexture surfaceTexture = (SurfaceTexture) msg.obj;
			if (surfaceTexture != null) {
				// The buffer is square on the long side, for example 1280 by 1280 when
				// maxDimension is 1280, which fits the max(width, height) square viewport
				// drawFrame uses for the window pass.
				surfaceTexture.setDefaultBufferSize(width, width);
				playerThread.windowSurface = new WindowSurface(playerThread.eglCore, surfaceTexture);
			} else {
				// A null texture tears down the window surface, and drawFrame skips the on-screen
				// pass while windowSurface is null.
				playerThread.windowSurface.release();
				playerThread.windowSurface = null;
			}

			break;
		case MSG_SET_IMAGE_PROCESSOR:
			ListenerArgBundle receivedBundle = (ListenerArgBundle) msg.obj;
			playerThread.imageListener = receivedBundle.imageListener;
			playerThread.listenerHandler = receivedBundle.listenerHandler;
			break;
		case MSG_PROCESS_FULL_IMAGE_DATA:
			ProcessFullImageDataArgBundle bundle = (ProcessFullImageDataArgBundle) msg.obj;
			// drop full image data on processing if there is more pending jobs
			if (hasMessages(MSG_PROCESS_FULL_IMAGE_DATA) && bundle.isDroppable) {
				if (bundle.releaseCallback != null) {
					bundle.releaseCallback.onRelease();
				}
				break;
			}

			FullImageData fullImageData = bundle.fullImageData;
			ReleaseCallback callback2 = bundle.releaseCallback;
			OEPImageFormat frameFormat = bundle.frameFormat;
			long frameNumber = bundle.frameNumber;

			// Without a player the frame cannot be drawn, so its buffer is released right away.
			if (playerThread.effectPlayer == null) {
				if (callback2 != null) {
					callback2.onRelease();
				}
				break;
			}

			// For 90 and 270 degree camera orientations the effect size takes width and height
			// swapped. For example, a 640 by 480 frame at DEG_90 gives an effect size of 480 by
			// 640.
			boolean swap = fullImageData.getOrientation().getCameraOrientation() == CameraOrientation.DEG_90
					|| fullImageData.getOrientation().getCameraOrientation() == CameraOrientation.DEG_270;

			CameraOrientation orientation = fullImageData.getOrientation().getCameraOrientation();
			int angle = 0;
			switch (orientation) {
				case DEG_90:
					angle = 90;
					break;
				case DEG_180:
					angle = 180;
					break;
				case DEG_270:
					angle = 270;
					break;
				default:
					angle = 0;
					break;
			}

			Size size = fullImageData.getSize();

			int currWidth = swap ? size.getHeight() : size.getWidth();
			int currHeight = swap ? size.getWidth() : size.getHeight();

			// Effect and surface are resized and playback restarted only when the oriented size
			// differs from the cached one, so a stream of equal-size frames does this once.
			if (playerThread.effectWidth != currWidth || playerThread.effectHeight != currHeight) {
				EffectManager effectManager3 = playerThread.effectPlayer.effectManager();
				if (effectManager3 != null) {
					effectManager3.setEffectSize(currWidth, currHeight);
				}

				playerThread.effectWidth = currWidth;
				playerThread.effectHeight = currHeight;
				playerThread.effectPlayer.surfaceChanged(currWidth, currHeight);
				playerThread.effectPlayer.playbackPlay();
			}

			// Set ImageReleaser to catch frame release
			if (callback2 != null) {
				// The release callback is attached to the image data instead of being called here,
				// so the buffer is handed back only when the data's releaser fires.
				fullImageData.setImageReleaser(new ImageReleaserImpl(callback2));
			}

			final FrameData frameData = FrameData.create();
			frameData.addFullImg(fullImageData);
			frameData.addFrameNumber(frameNumber);
			// Must be pushed before drawFrame, which pops the processor's result and throws if it
			// has no frame data.
			tracker.push(frameData);

			ImageOrientation imageOrientation = ImageOrientation.getForBufferFrame(angle);
			// The oriented size becomes the render size and the raw image size becomes the output
			// size, so listeners get frames in the input's dimensions.
			playerThread.drawFrame(currWidth, currHeight, size.getWidth(), size.getHeight(), frameFormat, frameNumber, imageOrientation);
			// The count is what config.isSaveFrame checks to pick the frames that are written to
			// disk.
			playerThread.processedFrameCount += 1;
			break;
		case MSG_PROCESS_ANDROID_CAMERA_IMAGE:
			ProcessAndroidCameraImageArgBundle androidCameraData = (ProcessAndroidCameraImageArgBundle) msg.obj;
			Image image = androidCameraData.image;
			ImageOrientation imageOrientation2 = androidCameraData.imageOrientation;
			OEPImageFormat frameFormat2 = androidCameraData.frameFormat;
			long frameNumber2 = androidCameraData.frameNumber;
			// Camera frames render at the fixed maxDimension by minDimension size instead of the
			// image size. It is swapped below for 90 and 270 degrees, for example 1280 by 720
			// becoming 720 by 1280.
			int oesWidth = width;
			int renderHeight = playerThread.minDimension;
			EffectPlayer effectPlayer = playerThread.effectPlayer;
			if (effectPlayer == null) break;

			int width2 = image.getWidth();
			int height2 = image.getHeight();

			int realWidth = oesWidth;
			int realHeight = renderHeight;

			if (imageOrientation2.getImageOrientationAngle() % 180 != 0) {
				int tmp = realWidth;
				realWidth = realHeight;
				realHeight = tmp;
			}

			// Because lastOrientationAngle starts at -1, the first camera frame always resizes the
			// surface and effect, and later frames only when the angle changes.
			if (playerThread.lastOrientationAngle != imageOrientation2.getImageOrientationAngle()) {
				effectPlayer.surfaceChanged(realWidth, realHeight);
				EffectManager em = effectPlayer.effectManager();
				if (em != null) {
					em.setEffectSize(realWidth, realHeight);
				}

				effectPlayer.playbackPlay();
				playerThread.lastOrientationAngle = imageOrientation2.getImageOrientationAngle();
			}

			// The orientation attached to the frame combines the image angle, the accelerometer
			// orientation and the mirroring flag.
			FullImageData.Orientation fullImageDataOrientation = OrientationHelper.getFullImageOrientation(imageOrientation2.getImageOrientationAngle(), imageOrientation2.getAccelerometerDeviceOrientation(), imageOrientation2.isRequireMirroring());

			image.getFormat();
			// Planes 0, 1 and 2 are taken as Y, U and V, so the image needs at least three planes.
			Image.Plane yPlane = image.getPlanes()[0];
			Image.Plane uPlane = image.getPlanes()[1];
			Image.Plane vPlane = image.getPlanes()[2];
			FullImageData fullImageData3 = new FullImageData(new Size(width2, height2), yPlane.getBuffer(), uPlane.getBuffer(), vPlane.getBuffer(),
					yPlane.getRowStride(), uPlane.getRowStride(), vPlane.getRowStride(), yPlane.getPixelStride(), uPlane.getPixelStride(), vPlane.getPixelStride(),
					fullImageDataOrientation);

			final FrameData frameData3 = FrameData.create();
			frameData3.addFullImg(fullImageData3);
			frameData3.addFrameNumber(frameNumber2);
			tracker.push(frameData3);

			// The camera image is closed after its planes have been wrapped and the frame pushed,
			// before the draw.
			image.close();

			playerThread.drawFrame(realWidth, realHeight, width2, height2, frameFormat2, frameNumber2, imageOrientation2);
			playerThread.processedFrameCount += 1;
			break;
		default:
			// Any code without a case is treated as a programming error rather than ignored.
			throw new RuntimeException("unknown message " + msg.what);
		}
	}

	/**
	 * Arguments for a full-image frame. isDroppable lets the handler skip the frame when newer
	 * ones are queued.
	 */
	public static class ProcessFullImageDataArgBundle
	{
		public final FullImageData fullImageData;
		public final ReleaseCallback releaseCallback;
		public final OEPImageFormat frameFormat;
		public final long frameNumber;
		public final boolean isDroppable;

		public ProcessFullImageDataArgBundle(FullImageData fullImageData, ReleaseCallback releaseCallback, OEPImageFormat frameFormat, long frameNumber, boolean isDroppable)
		{
			this.fullImageData = fullImageData;
			this.releaseCallback = releaseCallback;
			this.frameFormat = frameFormat;
			this.frameNumber = frameNumber;
			this.isDroppable = isDroppable;
		}
	}

	/**
	 * Arguments for an android.media.Image camera frame, drawn with the given orientation, format
	 * and frame number.
	 */
	public static class ProcessAndroidCameraImageArgBundle
	{
		public final Image image;
		public final ImageOrientation imageOrientation;
		public final OEPImageFormat frameFormat;
		public final long frameNumber;

		public ProcessAndroidCameraImageArgBundle(Image androidCameraImage, ImageOrientation imageOrientation, OEPImageFormat frameFormat, long frameNumber)
		{
			this.image = androidCameraImage;
			this.imageOrientation = imageOrientation;
			this.frameFormat = frameFormat;
			this.frameNumber = frameNumber;
		}
	}

	/**
	 * Listener and the handler its results are posted to, installed together by
	 * MSG_SET_IMAGE_PROCESSOR.
	 */
	public static class ListenerArgBundle
	{
		public final ImageProcessedListener imageListener;
		public final Handler listenerHandler;

		public ListenerArgBundle(ImageProcessedListener imageListener, Handler listenerHandler)
		{
			this.imageListener = imageListener;
			this.listenerHandler = listenerHandler;
		}
	}
}
