/*
 * Holds the EGL context, effect player and frame processor for one work thread, along with the
 * public state that OffscreenPlayerHandler changes on that same thread. onLoopPrepared creates the
 * context and a tiny offscreen surface and starts playback; onLoopExit destroys the player surface
 * and frees render buffers, converter objects and the EGL context. drawFrame renders the popped
 * frame into an offscreen framebuffer and can save a debug snapshot. If a window surface is set,
 * it also shows the frame there with a presentation time. When a listener is set, it converts the
 * render into the requested output layout and posts the bytes to the listener's handler.
 */
package com.fenriro.sdk.offscreen;

import android.content.Context;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.Recycler;
import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.effect_player.ProcessorConfiguration;
import com.fenriro.sdk.effect_player.ProcessorResult;
import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.GLFullRectTexture;
import com.fenriro.sdk.internal.gl.GlUtils;
import com.fenriro.sdk.internal.gl.OffscreenSurface;
import com.fenriro.sdk.internal.gl.RenderBuffer;
import com.fenriro.sdk.internal.gl.WindowSurface;
import com.fenriro.sdk.manager.FenriroSdkManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Objects;

import callbacks.FrameResultRunnable;

@Deprecated
public class OffscreenPlayerThread extends BaseWorkThread<OffscreenPlayerHandler>
{
	/**
	 * Column-major matrix that keeps x and maps y to 1 - y, flipping the render texture vertically
	 * when it is drawn to the window surface.
	 */
	public static final float[] VERTICAL_FLIP_MATRIX = new float[] {
			1.0f, 0.0f, 0.0f, 0.0f,
			0.0f, -1.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 1.0f
	};
	public final Context context;
	public EffectPlayer effectPlayer;
	public final FrameProcessor frameProcessor;
	public final OffscreenSimpleConfig config;
	public final BufferAllocator bufferAllocator;
	/**
	 * Width and height of the player surface created in onLoopPrepared, from the config or from
	 * the size passed in.
	 */
	public final int verticalPictureWidth;
	public final int verticalPictureHeight;
	public final int minDimension;
	public final int maxDimension;

	public final SingleRenderBufferAllocator yuvRenderBuffers = new SingleRenderBufferAllocator();
	public final SingleRenderBufferAllocator rgbaRenderBuffers = new SingleRenderBufferAllocator();

	public EglCore eglCore;
	public int effectWidth;
	public int effectHeight;
	public OffscreenSurface offscreenSurface;
	public GLFullRectTexture fullRectTexture;
	public WindowSurface windowSurface;
	public Effect effect;

	public YUVConverterMod yuvConverter;

	public ImageProcessedListener imageListener;
	public Handler listenerHandler;
	public int processedFrameCount;
	/**
	 * -1 matches no image angle, so the handler treats the first camera frame as an orientation
	 * change.
	 */
	public int lastOrientationAngle = -1;

	/**
	 * Initialises the SDK manager with the client token before creating the player. requireNonNull
	 * throws if the player or processor cannot be created.
	 */
	public OffscreenPlayerThread(Context context, OffscreenEffectPlayerConfig config, String clientToken)
	{
		super("OffscreenEffectPlayerThread");
		this.context = context;
		this.config = config.getSimpleConfig();
		this.bufferAllocator = config.getSimpleConfig().getBufferAllocator();
		this.verticalPictureWidth = config.getVerticalPictureWidth();
		this.verticalPictureHeight = config.getVerticalPictureHeight();
		this.minDimension = config.getMinDimension();
		this.maxDimension = config.getMaxDimension();

		FenriroSdkManager.initialize(context, clientToken);
		effectPlayer = Objects.requireNonNull(EffectPlayer.create(config.getEffectPlayerConfig()));

		ProcessorConfiguration configuration = ProcessorConfiguration.create();
		configuration.setUseFutureFilter(config.getUseFutureFrameFilter());
		frameProcessor = Objects.requireNonNull(FrameProcessor.createRealtimeProcessor(config.getRealtimeProcessorMode(), configuration));
		effectPlayer.setFrameProcessor(frameProcessor);
	}

	/**
	 * Wraps an existing player instead of creating one. The picture is made portrait: with a 1920
	 * by 1080 size, the width is 1080 and the height is 1920, which also become minDimension and
	 * maxDimension.
	 */
	public OffscreenPlayerThread(Context context, EffectPlayer effectPlayer, Size size, OffscreenSimpleConfig config)
	{
		super("OffscreenEffectPlayerThread");
		this.context = context;
		this.effectPlayer = effectPlayer;

		ProcessorConfiguration configuration = ProcessorConfiguration.create();
		configuration.setUseFutureFilter(config.getUseFutureFrameFilter());
		frameProcessor = Objects.requireNonNull(FrameProcessor.createRealtimeProcessor(config.getRealtimeProcessorMode(), configuration));
		effectPlayer.setFrameProcessor(frameProcessor);

		this.config = config;
		this.bufferAllocator = config.getBufferAllocator();
		this.verticalPictureWidth = Math.min(size.getWidth(), size.getHeight());
		this.verticalPictureHeight = Math.max(size.getWidth(), size.getHeight());
		this.minDimension = verticalPictureWidth;
		this.maxDimension = verticalPictureHeight;
	}

	@Override
	public final Handler createHandler() {
		return new OffscreenPlayerHandler(this);
	}

	@Override
	public final void onLoopPrepared()
	{
		// Runs on the looper thread, so the context made current here is the one every GL call in
		// drawFrame and onLoopExit relies on.
		eglCore = new EglCore(null, 2);

		// The 16 by 16 surface only gives the context a current drawable; the real rendering goes
		// into framebuffers sized per frame.
		offscreenSurface = new OffscreenSurface(eglCore, 16, 16);
		offscreenSurface.makeCurrent();

		// The player surface uses the portrait picture size; the handler later resizes it per
		// frame geometry.
		effectPlayer.surfaceCreated(verticalPictureWidth, verticalPictureHeight);
		effectPlayer.playbackPlay();

		fullRectTexture = new GLFullRectTexture();
	}

	@Override
	public final void onLoopExit()
	{
		if (effectPlayer != null) {
			effectPlayer.surfaceDestroyed();
		}
		effectPlayer = Recycler.recycle(effectPlayer);
		if (rgbaRenderBuffers.renderBuffer != null) {
			rgbaRenderBuffers.renderBuffer.release();
			rgbaRenderBuffers.renderBuffer = null;
		}
		if (yuvRenderBuffers.renderBuffer != null) {
			yuvRenderBuffers.renderBuffer.release();
			yuvRenderBuffers.renderBuffer = null;
		}
		// The converter's render buffer, program and vertex buffers are deleted while the context
		// is still current, before it is released below.
		if (yuvConverter != null)
		{
			yuvConverter.renderBuffer.release();
			GLES20.glDeleteProgram(yuvConverter.program);
			int[] iArr = yuvConverter.vbos;
			GLES20.glDeleteBuffers(iArr.length, iArr, 0);
		}

		eglCore.makeNothingCurrent();
		eglCore.release();
	}

	/**
	 * width and height are the render size the effect draws at; w and h are the output size
	 * delivered to the listener.
	 */
	public final void drawFrame(int width, int height, int w, int h, OEPImageFormat frameFormat, long frameNumber, ImageOrientation imageOrientation)
	{
		offscreenSurface.makeCurrent();

		// First pass: render to FBO
		RenderBuffer renderBuffer = yuvRenderBuffers.obtain(width, height);
		int glResultFrameBufferId = renderBuffer.frameBufferId;
		int glResultRenderTextureId = renderBuffer.textureId;

		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glResultFrameBufferId);
		GLES20.glViewport(0, 0, width, height);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// Pops the frame the handler pushed just before this call; a result without frame data is
		// treated as fatal.
		ProcessorResult result = frameProcessor.pop();
		if (result.getFrameData() == null) {
			throw new RuntimeException("Frame processing error: frame processor error");
		}

		long res = effectPlayer.drawWithExternalFrameData(result.getFrameData());
		if (res < 0) {
			throw new RuntimeException("Frame processing error: couldn't draw processed frame data");
		}

		if (config.isSaveFrame(processedFrameCount)) {
			final int BYTES_PER_PIXEL = 4;
			// Four bytes per RGBA pixel, for example 720 by 1280 gives 3,686,400 bytes per buffer.
			int length = width * height * BYTES_PER_PIXEL;
			ByteBuffer pRGBAFrameBuffer = ByteBuffer.allocateDirect(length);
			ByteBuffer pRGBAFrameBufferFlip = ByteBuffer.allocateDirect(length);

			GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pRGBAFrameBuffer);
			IntBuffer pIB = pRGBAFrameBuffer.order(ByteOrder.nativeOrder()).asIntBuffer();
			IntBuffer pIBFlip = pRGBAFrameBufferFlip.order(ByteOrder.nativeOrder()).asIntBuffer();
			// glReadPixels returns rows from the bottom up, so the rows are copied last to first.
			// With height 4 the order is rows 3, 2, 1, 0, giving a top-down image for saving.
			int i = height - 1;
			for (; i >= 0; i--) {
				pIB.position(i * width);
				for (int j = 0; j < width; j++) {
					int pix = pIB.get();
					pIBFlip.put(pix);
				}
			}
			pRGBAFrameBufferFlip.rewind();

			ImageDebugUtils.saveImage(context, OEPImageFormat.RGBA, pRGBAFrameBufferFlip, width, height, width, "player.jpg", processedFrameCount, imageOrientation);
		}

		if (windowSurface != null) {
			windowSurface.makeCurrent();

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

			// The viewport is a square on the larger side, matching the square buffer size the
			// handler gives the surface texture.
			int maxWidth = Math.max(width, height);
			GLES20.glViewport(0, 0, maxWidth, maxWidth);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			fullRectTexture.draw(VERTICAL_FLIP_MATRIX, glResultRenderTextureId);

			// Set the presentation time stamp. Bits 0-1 contain the rotation value.
			long presentationTime = frameNumber & ~0x03L | imageOrientation.getRotationIndex();
			EGLExt.eglPresentationTimeANDROID(windowSurface.eglCore.eglDisplay, windowSurface.eglSurface, presentationTime);

			windowSurface.swapBuffers();
		}

		if (listenerHandler != null && imageListener != null) {
			// Planar formats go through the YUV converter shader; packed formats are redrawn as
			// RGBA and read back directly.
			if (!frameFormat.isPacked) {
				int pixelStride = 2; // YUV 4:2:0 data takes 1.5 bytes per pixel.
				// The buffer size is w times 2 times h, for example 640 by 480 gives 614,400
				// bytes.
				int frameResultSize = w * pixelStride * h;

				ByteBuffer frameResult = bufferAllocator != null
						? bufferAllocator.allocateBuffer(frameResultSize)
						: ByteBuffer.allocateDirect(frameResultSize);

				// The converter is built on first use and rebuilt only when the output size
				// changes, with the old program, vertex buffers and render buffer deleted first.
				if (this.yuvConverter == null)
				{
					this.yuvConverter = new YUVConverterMod(w, h);
				} else if (this.yuvConverter.destSize.getWidth() != w || this.yuvConverter.destSize.getHeight() != h)
				{
					YUVConverterMod old = this.yuvConverter;
					old.renderBuffer.release();
					GLES20.glDeleteProgram(old.program);
					int[] iArr = old.vbos;
					GLES20.glDeleteBuffers(iArr.length, iArr, 0);

					this.yuvConverter = new YUVConverterMod(w, h);
				}

				YUVConverterMod converter = this.yuvConverter;

				int inputTextureId = glResultRenderTextureId;
				OEPImageFormat imageFormat = frameFormat;
				ByteBuffer outputBuffer = frameResult;

				ImageTransform imageTransform = imageOrientation.transforms[imageOrientation.transformIndex];
				float[] transformMatrix = imageTransform.matrix;
				int flipIndex = imageTransform.flipIndex;
				Size resultSize = converter.resultSize;
				int texCoordLocation = converter.texCoordLocation;
				int type = converter.positionLocation;
				int[] vbos = converter.vbos;
				int count = converter.vertexCount;
				int texelSize = converter.texelOffsetLocation;
				int texelScale = converter.coefficientsLocation;
				Size ySize = converter.ySize;
				Size destSize = converter.destSize;
				Size uvSize = converter.uvSize;

				float[] colorConversionMatrix;
				// Format ordinals 1 to 4 select the YV12, I420, NV21 and NV12 coefficient tables;
				// any other ordinal leaves no table.
				switch (imageFormat.ordinal()) {
					case 1:
						colorConversionMatrix = YUVConverterMod.YV12_COEFFICIENTS;
						break;
					case 2:
						colorConversionMatrix = YUVConverterMod.I420_COEFFICIENTS;
						break;
					case 3:
						colorConversionMatrix = YUVConverterMod.NV21_COEFFICIENTS;
						break;
					case 4:
						colorConversionMatrix = YUVConverterMod.NV12_COEFFICIENTS;
						break;
					default:
						colorConversionMatrix = null;
						break;
				}

				GLES20.glUseProgram(converter.program);
				GLES20.glDisable(GLES20.GL_BLEND);
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbos[0]);
				GLES20.glVertexAttribPointer(type, 3, GLES20.GL_FLOAT, false, 12, 0);
				GLES20.glEnableVertexAttribArray(type);
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbos[1]);
				GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
				GLES20.glEnableVertexAttribArray(texCoordLocation);
				GLES20.glUniformMatrix4fv(converter.matrixLocation, 1, false, transformMatrix, 0);
				GlUtils.bindTexture(0, converter.textureLocation, inputTextureId);
				GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, converter.renderBuffer.frameBufferId);

				// flipIndex picks a one-texel sampling step along x or y with its sign. For
				// example, with a destination width of 640, index 1 gives dt_x = -1/640.
				float dt_x = 0.f;
				float dt_y = 0.f;
				if (flipIndex == 0)
					dt_x = 1.f / destSize.getWidth();
				else if (flipIndex == 1)
					dt_x = -1.f / destSize.getWidth();
				else if (flipIndex == 2)
					dt_y = 1.f / destSize.getWidth();
				else if (flipIndex == 3)
					dt_y = -1.f / destSize.getWidth();

				// The first pass draws the Y plane into the bottom region with coefficients 0 to 3
				// and a single-texel step.
				GLES20.glUniform4fv(texelScale, 1, colorConversionMatrix, 0);
				GLES20.glUniform2f(texelSize, dt_x, dt_y);
				GLES20.glViewport(0, 0, ySize.getWidth(), ySize.getHeight());
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, count);

				// The second and third passes use coefficients at offsets 4 and 8, a doubled step
				// for subsampled chroma, and regions stacked above the Y plane.
				GLES20.glUniform4fv(texelScale, 1, colorConversionMatrix, 4);
				GLES20.glUniform2f(texelSize, dt_x * 2, dt_y * 2);
				GLES20.glViewport(0, ySize.getHeight(), uvSize.getWidth(), uvSize.getHeight());
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, count);

				GLES20.glUniform4fv(texelScale, 1, colorConversionMatrix, 8);
				GLES20.glUniform2f(texelSize, dt_x * 2, dt_y * 2);
				GLES20.glViewport(0, ySize.getHeight() + uvSize.getHeight(), uvSize.getWidth(), uvSize.getHeight());
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, count);

				// The whole converter target is read back as RGBA bytes, so the packed plane
				// layout lands in the output buffer.
				GLES20.glReadPixels(0, 0, resultSize.getWidth(), resultSize.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, outputBuffer);
				GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
				GLES20.glDisableVertexAttribArray(texCoordLocation);
				GLES20.glDisableVertexAttribArray(type);
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
				GLES20.glUseProgram(0);
				// GL errors are only logged; the frame is still delivered.
				int it = GLES20.glGetError();
				if (it != 0) {
					Log.w("YUVConverter.convert", "OpenGL error code: " + Integer.valueOf(it));
				}

				if (config.isSaveFrame(processedFrameCount)) {
					ImageDebugUtils.saveImage(context, frameFormat, frameResult, w, h, w, "result.jpg", processedFrameCount, imageOrientation);
				}

				// Posting runs the listener on the thread of listenerHandler instead of this GL
				// thread.
				FrameResultRunnable frameResultRunnable = new FrameResultRunnable(imageListener, w, h, frameFormat, frameNumber, imageOrientation, frameResult, 0);
				listenerHandler.post(frameResultRunnable);
			} else if (frameFormat.isPacked) {
				final int BYTES_PER_PIXEL = 4; // RGBA

				int frameResultSize = w * BYTES_PER_PIXEL * h;
				ByteBuffer frameResult = bufferAllocator != null
						? bufferAllocator.allocateBuffer(frameResultSize)
						: ByteBuffer.allocateDirect(frameResultSize);

				// The render texture is redrawn with the orientation transform into a w by h RGBA
				// target, so the output matches the input image size and orientation.
				int glRenderTarget = rgbaRenderBuffers.obtain(w, h).frameBufferId;
				GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, glRenderTarget);
				GLES20.glViewport(0, 0, w, h);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

				ImageTransform imageTransform = imageOrientation.transforms[imageOrientation.transformIndex];
				fullRectTexture.draw(imageTransform.matrix, glResultRenderTextureId);

				if (config.isSaveFrame(processedFrameCount)) {
					ImageDebugUtils.saveImage(context, frameFormat, frameResult, w, h, w, "result.jpg", processedFrameCount, imageOrientation);
				}

				GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameResult);

				// Rewound so the receiver reads the pixels from the start.
				frameResult.rewind();
				FrameResultRunnable frameResultRunnable = new FrameResultRunnable(imageListener, w, h, frameFormat, frameNumber, imageOrientation, frameResult, 1);
				listenerHandler.post(frameResultRunnable);
			}
		}

		// Leaves the default framebuffer bound whichever branches ran.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
}
