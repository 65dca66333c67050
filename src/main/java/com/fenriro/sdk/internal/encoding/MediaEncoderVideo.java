/*
 * Encodes video to H.264 through a MediaCodec that takes its frames from an input Surface.
 * prepareCodec uses the supplied format or a default sized to width and height. Each drain reports
 * video progress to the sync object, and close releases the Surface before the base close runs.
 */
package com.fenriro.sdk.internal.encoding;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.fenriro.sdk.encoding.sync.IEncoderSync;
import com.fenriro.sdk.internal.utils.Logger;

import java.io.IOException;

class MediaEncoderVideo extends MediaEncoderBase
{
	public Surface inputSurface;
	
	public MediaEncoderVideo(MediaMuxerWrapper muxer, MediaFormat format, IEncoderSync sync, int width, int height) {
		super(muxer, format, sync, width, height);
	}

	@Override
	public final boolean isAudio()
	{
		return false;
	}

	@Override
	public final boolean isVideo()
	{
		return true;
	}
	
	@Override
	public final void close()
	{
		if (inputSurface != null) {
			// The Surface comes from the codec and is released here, before the codec itself is
			// closed.
			inputSurface.release();
		}
		super.close();
	}

	@Override
	public final void drain(boolean isEndOfStream)
	{
		super.drain(isEndOfStream);
		// Runs after every drain, including the end-of-stream drain.
		if (encoderSync != null) {
			encoderSync.setVideoEncoded();
		}
	}

	public final void prepareCodec() {
		try {
			mediaCodec = MediaCodec.createEncoderByType("video/avc");
		}
		catch (final IOException e) {
			Logger.error(e.getMessage());
		}
		MediaFormat videoFormat = mediaFormat;
		if (videoFormat == null) {
			videoFormat = RecordingParams.createVideoFormat(width, height);
		}
		mediaCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		// MediaCodec only allows the input surface to be created after configure and before start.
		inputSurface = mediaCodec.createInputSurface();
		mediaCodec.start();
	}
}
