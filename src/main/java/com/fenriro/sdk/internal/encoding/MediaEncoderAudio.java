/*
 * Encodes 16-bit PCM audio into AAC through a MediaCodec. prepareCodec must run first: it builds
 * the encoder from the supplied format, or from a mono 44.1 kHz AAC-LC default, and starts it.
 * Each encodeFrame call drains pending output, queues one PCM chunk and advances
 * lastPresentationTimeUs by the chunk's duration. Setting endOfStream makes the next call queue
 * its data as the final buffer, flush the codec and close it.
 */
package com.fenriro.sdk.internal.encoding;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.fenriro.sdk.encoding.sync.IEncoderSync;
import com.fenriro.sdk.internal.Constants;
import com.fenriro.sdk.internal.utils.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

class MediaEncoderAudio extends MediaEncoderBase
{
	/**
	 * End time of the latest chunk in microseconds: its start time plus its sample duration.
	 */
	public long lastPresentationTimeUs;
	public boolean endOfStream;
	/**
	 * Once true, encodeFrame returns at once, so nothing is queued after the end-of-stream buffer.
	 */
	public boolean endOfStreamQueued;

	public MediaEncoderAudio(MediaMuxerWrapper muxer, MediaFormat format, IEncoderSync sync, int width, int height) {
		super(muxer, format, sync, width, height);
	}

	@Override
	public final boolean isAudio()
	{
		return true;
	}

	@Override
	public final boolean isVideo()
	{
		return false;
	}
	
	public final void prepareCodec() {
		try {
			mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
		}
		catch (final IOException ex) {
			Log.wtf("effects_engine", Logger.formatMessage(ex.getMessage()));
		}
		MediaFormat audioFormat = mediaFormat;
		if (audioFormat == null) {
			audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
			audioFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
			audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
			audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
			audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
			audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 44100);
		}
		// The codec has to be configured in encode mode before start() is called.
		mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		mediaCodec.start();
	}

	public final void encodeFrame(long presentationTimeNs, byte[] pcmData) {
		if (endOfStreamQueued) {
			return;
		}

		drain(false);

		try {
			final long presentationTimeUs = presentationTimeNs / Constants.NANOS_PER_MICROSECOND;
			// Waits at most 10,000 µs for a free input buffer; if none frees up, this chunk is not
			// queued.
			final int inputBufferIndex = mediaCodec.dequeueInputBuffer(10000L);
			if (inputBufferIndex >= 0) {
				final ByteBuffer byteBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
				if (byteBuffer != null) {
					byteBuffer.clear();
					// Data larger than the buffer is cut off at the buffer's capacity.
					int length = Math.min(pcmData.length, byteBuffer.capacity());
					byteBuffer.put(pcmData, 0, length);
					if (endOfStream) {
						mediaCodec.queueInputBuffer(inputBufferIndex, 0, length, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						endOfStreamQueued = true;
						// Flushes the remaining encoded output before the codec is closed.
						drain(true);
						close();
					}
					else {
						mediaCodec.queueInputBuffer(inputBufferIndex, 0, length, presentationTimeUs, 0);
					}
				}
			}
		} catch (Throwable err) {
			Log.wtf("effects_engine", Logger.formatMessage(err.getMessage()));
		}

		// pcm data is 16bit = 2 bytes per sample, get number of samples in data
		long samplesInFrame = pcmData.length / 2;
		// For example, 882 bytes is 441 samples, and 1e9 * 441 / 44100 gives 10,000,000 ns.
		long audioTimeOffsetNs = TimeUnit.SECONDS.toNanos(1) * samplesInFrame / 44100;
		long remainder = audioTimeOffsetNs % 2;
		// Removing the remainder rounds the offset down to an even number of nanoseconds.
		audioTimeOffsetNs -= remainder;
		lastPresentationTimeUs = (presentationTimeNs + audioTimeOffsetNs) / Constants.NANOS_PER_MICROSECOND;

		if (encoderSync != null) {
			encoderSync.setAudioEncoded();
		}
	}
}
