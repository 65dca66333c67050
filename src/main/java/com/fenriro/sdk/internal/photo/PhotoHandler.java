/*
 * Runs on the photo thread and turns one rendered texture into a Bitmap. captureFrame() packs a
 * RenderBuffer and its ContentRatioParams into message 1. handleMessage() then draws that texture
 * into an offscreen surface of the requested size, reads the pixels back and posts the Bitmap to
 * the recording handler. After a capture it asks the render handler to release the buffer and
 * re-enable rendering, then clears its own queue and quits the photo thread with message 0, so one
 * thread serves one capture. It relies on PhotoThread having set renderCore in onLoopPrepared
 * before this message is handled.
 */
package com.fenriro.sdk.internal.photo;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;

import com.fenriro.sdk.entity.ContentRatioParams;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.WeakHandler;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.GLFullRectTexture;
import com.fenriro.sdk.internal.gl.GlUtils;
import com.fenriro.sdk.internal.gl.OffscreenSurface;
import com.fenriro.sdk.internal.gl.RenderBuffer;
import com.fenriro.sdk.internal.renderer.RenderHandler;
import com.fenriro.sdk.internal.renderer.RenderMsgSender;

import java.nio.ByteBuffer;

public final class PhotoHandler extends WeakHandler<PhotoThread> {
    public PhotoHandler(BaseWorkThread thread) {
        super(thread);
    }

    /**
     * Callable from any thread; the work runs later on the photo looper, and the buffer is
     * released only when handleMessage later sends message 10 to the render handler.
     */
    public final void captureFrame(RenderBuffer buffer, ContentRatioParams params) {
        FrameCapturedArg arg = new FrameCapturedArg();
        arg.buffer = buffer;
        arg.params = params;
        sendMessage(obtainMessage(1, arg));
    }

    @Override
    public final void handleMessage(Message message) {
        PhotoThread thread = getThread();
        // When getThread() returns null the message is dropped without any work or error.
        if (thread == null) {
            return;
        }
        switch (message.what) {
            default:
                throw new RuntimeException("unknown message " + message.what);
            case 0: {
                thread.quitLooper();
                return;
            }
            case 1: {
                FrameCapturedArg arg = (FrameCapturedArg) message.obj;
                RenderBuffer currentTextureFrame = arg.buffer;
                ContentRatioParams params = arg.params;

                RenderMsgSender sender = thread.sender;

                int w = params.width;
                int h = params.height;

                EglCore core = thread.renderCore;
                OffscreenSurface surface = new OffscreenSurface(core, w, h);
                surface.makeCurrent();

                thread.fullRectTexture = new GLFullRectTexture();

                GlUtils.checkGlError("Context Create and Photo Thread Init");

                // Framebuffer 0 is the surface made current above, so the draw and the read-back
                // below both use the offscreen surface.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                GlUtils.checkGlError("glBindFramebuffer Screen Shot");

                GLES20.glViewport(0, 0, w, h);

                GLFullRectTexture fullRectTexture = thread.fullRectTexture;

                if (fullRectTexture != null) {
                    fullRectTexture.draw(thread.transformMatrix, currentTextureFrame.textureId);
                }

                // Four bytes per pixel, because glReadPixels is asked for GL_RGBA with
                // GL_UNSIGNED_BYTE; for example 1280 x 720 needs 3,686,400 bytes.
                int magicLength = 4;

                byte[] array = new byte[magicLength * w * h];

                ByteBuffer buffer = ByteBuffer.wrap(array);

                GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                bitmap.copyPixelsFromBuffer(buffer);

                // The sender must be a RenderHandler instance or this cast throws
                // ClassCastException.
                Handler renderHandler = (RenderHandler) sender;

                // On the render thread, message 10 releases the RenderBuffer and message 12 sets
                // renderingEnabled back to true.
                renderHandler.sendMessage(renderHandler.obtainMessage(10, currentTextureFrame));
                renderHandler.sendMessage(renderHandler.obtainMessage(12));

                Handler recordingHandler = thread.recordingHandler;
                recordingHandler.sendMessage(recordingHandler.obtainMessage(3, bitmap));

                Handler handler = (PhotoHandler) thread.handler;

                if (handler != null) {
                    // Clearing the queue first drops any captures still waiting, so the quit
                    // message 0 is the next one handled.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessage(handler.obtainMessage(0));
                }
            }
        }
    }

    public static class FrameCapturedArg {
        public RenderBuffer buffer;
        public ContentRatioParams params;
    }
}
