/*
 * Dispatches render-thread messages by code and applies each to the RenderThread's state: surface
 * and surface-texture setup, rendering and processing flags, frame drawing, photo-capture setup,
 * recording stop and single-image processing. Results of image work go to recordingListenerHandler
 * as new messages rather than being returned. Several cases share renderingEnabled, inputImage and
 * frameData, turning rendering off while the effect player is reused for one still image and on
 * again afterwards. processImage() is the only public entry shown and just posts message 14, so
 * every case runs on the render looper in order.
 */
package com.fenriro.sdk.internal.renderer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.fenriro.sdk.Recycler;
import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.entity.ContentRatioParams;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.WeakHandler;
import com.fenriro.sdk.internal.encoding.MediaMuxerWrapper;
import com.fenriro.sdk.internal.encoding.MultipleMediaMuxerWrapper;
import com.fenriro.sdk.internal.encoding.RecordingListenerHandler;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.GlUtils;
import com.fenriro.sdk.internal.gl.RenderBuffer;
import com.fenriro.sdk.internal.gl.WindowSurface;
import com.fenriro.sdk.internal.photo.PhotoHandler;
import com.fenriro.sdk.internal.photo.PhotoThread;
import com.fenriro.sdk.internal.utils.Logger;
import com.fenriro.sdk.types.Data;
import com.fenriro.sdk.types.FaceData;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.types.PixelFormat;

import java.nio.ByteBuffer;
import java.util.List;

public class RenderHandler extends WeakHandler<RenderThread> implements RenderMsgSender {
    public RenderHandler(BaseWorkThread renderThread) {
        super(renderThread);
    }

    public final void processImage(FullImageData image) {
        ProcessImageArg arg = new ProcessImageArg(image);
        // The image is processed later on the render thread; its Bitmap comes back as message 5 to
        // the recording listener.
        sendMessage(obtainMessage(14, arg));
    }

    @Override
    public final void handleMessage(Message message) {
        RenderThread thread = getThread();

        // When getThread() returns null the message is logged and dropped.
        if (thread == null) {
            Logger.error("No render thread");
            return;
        }

        EffectManager effectManager = thread.effectManager;

        MultipleMediaMuxerWrapper wrapper = thread.muxerWrapper;

        EffectPlayer effectPlayer = thread.effectPlayer;

        switch (message.what) {
            default:
                // Any code not handled below fails loudly instead of being ignored.
                throw new RuntimeException("unknown message " + message.what);
            case 28:
                thread.setPaused(true);
                return;
            case 29:
                thread.setPaused(false);
                return;
            case 1: {
                Surface surface = (Surface) message.obj;
                Log.i("RenderThread", "surfaceCreated");
                thread.surface = surface;
                // The window surface must be current before the GL state calls below, which apply
                // to that context.
                thread.windowSurface = new WindowSurface(thread.eglCore, surface, false);
                thread.windowSurface.makeCurrent();
                GLES20.glDisable(GLES20.GL_CULL_FACE);
                GLES20.glDepthFunc(GLES20.GL_LEQUAL);
                GlUtils.checkGlError("prepareGl");
                return;
            }
            case 11:
                thread.renderingEnabled = false;
                return;
            case 12:
                thread.renderingEnabled = true;
                return;
            case 2: {
                int width = message.arg1;
                int height = message.arg2;
                Log.i("RenderThread", "surfaceChanged");

                // Rendering is switched off while the projection and effect size change, then
                // switched back on at the end.
                thread.renderingEnabled = false;

                // Maps pixel coordinates 0..width and 0..height to clip space, with depth from
                // -100 to 100.
                Matrix.orthoM(thread.projectionMatrix, 0, 0, width, 0, height, -100, 100);

                FullImageData inputFrame = thread.inputImage;
                if (inputFrame != null) {
                    // The effect size follows the input image, not the new surface size, and is
                    // left unchanged when there is no input image.
                    effectManager.setEffectSize(
                            inputFrame.getSize().getWidth(),
                            thread.inputImage.getSize().getHeight()
                    );
                }

                thread.renderingEnabled = true;

                return;
            }
            case 3:
                thread.surfaceDestroyed();
                return;
            case 4:
                // Dropping the queued draw requests collapses a backlog into one draw using this
                // message's timestamp.
                removeMessages(4);
                // the two message arguments carry the high and low halves of the timestamp
                thread.drawFrame((long) message.arg1 << 32 | (long) message.arg2 & 4294967295L);
                return;
            case 5: {
                ContentRatioParams contentRatioParams = (ContentRatioParams) message.obj;

                // With no params the photo defaults to the full frame size.
                if (contentRatioParams == null) {
                    contentRatioParams = new ContentRatioParams();

                    contentRatioParams.width = thread.frameSize.getWidth();
                    contentRatioParams.height = thread.frameSize.getHeight();
                }

                ContentRatioParams param = contentRatioParams;

                thread.photoParams = param;
                thread.photoRequested = true;

                // photoParams and photoRequested are already set here, so they stay set when this
                // returns early.
                if (effectManager.current() == null) {
                    Logger.warning("RenderThread", "There is no active (empty or not empty) effect.");
                    return;
                }

                // The photo thread is created once and its handler reused for later requests.
                if (thread.photoHandler == null) {
                    EglCore core = thread.eglCore;
                    RenderMsgSender sender = (RenderMsgSender) thread.handler;
                    RecordingListenerHandler handler = thread.recordingListenerHandler;

                    PhotoThread photoThread = new PhotoThread(core, sender, handler);
                    PhotoHandler photoHandler = (PhotoHandler) photoThread.getHandler();

                    thread.photoHandler = photoHandler;
                }

                ContentRatioParams params = thread.photoParams;
                int width = params.width;
                int height = params.height;

                // The buffer is sized from the photo params; PhotoHandler later sends message 10
                // to release the buffer it captured.
                RenderBuffer buffer = RenderBuffer.create(width, height);

                thread.photoBuffer = buffer;

                return;
            }
            case 7:
                message.obj.getClass();
                // the payload of this message is never accepted
                throw new ClassCastException();
            case 27:
                thread.surfaceTextureReady = false;
                thread.releaseSurfaceTexture();
                return;
            case 9: {
                WindowSurface windowSurface = thread.encoderSurface;
                if (windowSurface != null) {
                    windowSurface.release();
                    thread.encoderSurface = null;
                }

                // Dropping all muxer wrappers after releasing the encoder surface leaves no
                // recording target.
                wrapper.muxers.clear();

                return;
            }
            case 8: {
                Handler handler = thread.recordingListenerHandler;
                // The listener is told recording has stopped before the default muxer and the
                // effect player are stopped.
                handler.sendMessage(handler.obtainMessage(1, false));

                thread.recordingEnabled = false;

                // Only the muxer under the key "default" is stopped; when none is stored, that
                // step is skipped.
                MediaMuxerWrapper mediaMuxerWrapper = (MediaMuxerWrapper) wrapper.muxers.get("default");

                if (mediaMuxerWrapper != null) {
                    mediaMuxerWrapper.stopRecording();
                }

                effectPlayer.onVideoRecordEnd();
                thread.videoRecordActive = false;

                return;
            }
            case 10: {
                RenderBuffer buffer = (RenderBuffer) message.obj;
                buffer.release();
                return;
            }
            case 13:
                if (message.obj != null) {
                    // the payload of this message is never accepted
                    throw new ClassCastException();
                }
                return;
            case 26: {
                float[] texMatrix = GlUtils.IDENTITY_MATRIX;

                int[] textures = new int[1];

                GLES20.glGenTextures(1, textures, 0);

                GlUtils.checkGlError("glGenTextures");

                int textureId = textures[0];
                int target = 36197;

                GLES20.glBindTexture(target, textureId);

                GlUtils.checkGlError("glBindTexture " + textureId);

                // Linear filtering and clamp-to-edge wrapping are set on the new texture before a
                // SurfaceTexture is built on it.
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                GlUtils.checkGlError("glTexParameter");

                thread.textureId = textureId;

                textureId = thread.textureId;

                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                thread.surfaceTexture = surfaceTexture;
                // The producer buffer size follows frameSize, so frames arriving later have that
                // size.
                thread.surfaceTexture.setDefaultBufferSize(thread.frameSize.getWidth(), thread.frameSize.getHeight());

                EglCore core = thread.eglCore;
                surfaceTexture = thread.surfaceTexture;
                thread.surfaceTextureWindow = new WindowSurface(core, surfaceTexture);

                // Set only after the texture, SurfaceTexture and window surface all exist; message
                // 27 clears it before releasing them.
                thread.surfaceTextureReady = true;

                return;
            }
            case 0:
                thread.quitLooper();
                return;
            case 14: {
                ProcessImageArg arg = (ProcessImageArg) message.obj;
                // Runs synchronously on this thread; the resulting Bitmap is posted as message 5.
                Bitmap bitmap = thread.processImage(arg.image);
                Handler handler = thread.recordingListenerHandler;
                handler.sendMessage(handler.obtainMessage(5, bitmap));

                return;
            }
            case 15: {
                ProcessImageArg arg = (ProcessImageArg) message.obj;
                FullImageData imageData = arg.image;

                // Direct images may only arrive while rendering is enabled; otherwise an
                // AssertionError is thrown.
                if (!thread.renderingEnabled) {
                    throw new AssertionError("RenderThread: frame processing should be enabled");

                } else {
                    thread.directImage = imageData;
                    thread.directImagePending = true;
                    // The current nanoTime is used as the frame timestamp because the image
                    // carries none here.
                    thread.drawFrame(System.nanoTime());
                    return;
                }
            }
            case 16: {
                ProcessImageArg arg = (ProcessImageArg) message.obj;
                FullImageData imageData = arg.image;

                // The previous frame data is recycled before new processing, so only one result is
                // kept at a time.
                thread.frameData = Recycler.recycle(thread.frameData);
                thread.inputImage = null;
                thread.renderingEnabled = false;
                Size size = imageData.getSize();
                int width = size.getWidth();
                int height = size.getHeight();
                CameraOrientation orientation = imageData.getOrientation().getCameraOrientation();
                // The effect player is started, fed one frame and stopped, with rendering off for
                // the whole span.
                thread.effectPlayer.startVideoProcessing(width, height, orientation, false, true);
                thread.inputImage = imageData;
                thread.frameData = effectPlayer.processVideoFrame(imageData, null);
                effectPlayer.stopVideoProcessing(false);
                thread.renderingEnabled = true;

                boolean hasEffectsFeatures = false;
                try {
                    // Features count as present only when the first detected face has non-empty
                    // latents; no result or no faces sends false.
                    if (thread.frameData != null && thread.frameData.getFrxRecognitionResult() != null) {
                        List<FaceData> faces = thread.frameData.getFrxRecognitionResult().getFaces();

                        if (!faces.isEmpty() && !faces.get(0).getLatents().isEmpty()) {
                            hasEffectsFeatures = true;
                        }
                    }

                    Handler handler = thread.recordingListenerHandler;
                    handler.sendMessage(
                            handler.obtainMessage(
                                    8,
                                    hasEffectsFeatures
                            )
                    );

                } catch (Exception e) {
                    // Any exception while inspecting the result or sending is only logged, and
                    // then no message 8 is sent.
                    Logger.warning("RenderThread", "FRX features disabled");
                }

                return;
            }
            case 17:
                thread.frameData = Recycler.recycle(thread.frameData);
                thread.inputImage = null;

                return;
            case 18: {
                // Nothing happens unless both an input image and its processed frame data are
                // stored, as set by message 16 and cleared by message 17.
                if (thread.inputImage != null && thread.frameData != null) {
                    thread.renderingEnabled = false;

                    FullImageData imageData = thread.inputImage;
                    Size size = imageData.getSize();
                    FullImageData.Orientation orientation = thread.inputImage.getOrientation();

                    int width = size.getWidth();
                    int height = size.getHeight();

                    CameraOrientation orientationValue = orientation.getCameraOrientation();

                    thread.effectPlayer.startVideoProcessing(width, height, orientationValue, false, true);

                    Data dataRgba = effectPlayer.drawVideoFrame(thread.frameData, 0L, PixelFormat.RGBA);

                    try {
                        effectPlayer.stopVideoProcessing(false);

                        int w1 = size.getWidth();
                        int w2 = size.getHeight();

                        CameraOrientation cameraOrientation = orientation.getCameraOrientation();

                        // For a quarter-turn orientation the bitmap takes swapped dimensions, so a
                        // 1280 x 720 image at DEG_90 becomes a 720 x 1280 bitmap.
                        if (cameraOrientation == CameraOrientation.DEG_90 ||
                                cameraOrientation == CameraOrientation.DEG_270) {
                            w1 = size.getHeight();
                            w2 = size.getWidth();
                        }

                        Bitmap bitmap = Bitmap.createBitmap(w1, w2, Bitmap.Config.ARGB_8888);

                        ByteBuffer pixels = dataRgba.getData();

                        bitmap.copyPixelsFromBuffer(pixels);

                        Handler handler = thread.recordingListenerHandler;
                        handler.sendMessage(handler.obtainMessage(7, bitmap));

                    } finally {
                        // The RGBA data is closed even if building or posting the bitmap fails;
                        // rendering is turned back on only on success.
                        if (dataRgba != null) {
                            dataRgba.close();
                        }
                    }

                    thread.renderingEnabled = true;
                }

                return;
            }
            case 22:
                effectPlayer.playbackPlay();
                return;
            case 23:
                effectPlayer.playbackPause();
                return;
            case 24: {
                // A blank bitmap of the frame size with DEG_0 orientation is pushed as a frame.
                Bitmap bitmap = Bitmap.createBitmap(thread.frameSize.getWidth(), thread.frameSize.getHeight(), Bitmap.Config.ARGB_8888);

                FullImageData imageData = new FullImageData(
                        bitmap,
                        new FullImageData.Orientation(CameraOrientation.DEG_0)
                );

                effectPlayer.pushFrame(imageData);

                return;
            }
            case 25:
                ((Runnable) message.obj).run();
                return;
            case 21:
                thread.processingEnabled = false;
                return;
            case 20:
                thread.processingEnabled = true;
        }
    }

    public static class ProcessImageArg {
        /**
         * Carries the image for messages 14, 15 and 16.
         */
        public final FullImageData image;

        public ProcessImageArg(FullImageData image) {
            this.image = image;
        }
    }
}
