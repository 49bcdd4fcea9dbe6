/*
 * Decodes the first audio track of a path or URL with MediaExtractor and MediaCodec, handing out
 * decoded data one codec output buffer at a time. open() must come first to pick the track, start
 * the decoder and find the duration. readDecodedBuffer() then feeds compressed samples and returns
 * a view of the next decoded buffer, which the caller hands back with releaseOutputBuffer() before
 * the next read, since only the latest output index is kept. Progress, end of input and error
 * codes go to the TransportCallback, requestStop() ends the read loop from another thread, and
 * release() frees the extractor and codec.
 */
package app.rtc.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import rtc.core.TransportCallback;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class MediaAudioDecoder {

	private MediaExtractor extractor;
	private MediaCodec codec;

	private ByteBuffer outputBuffer;
	private int outputIndex;
	private MediaFormat audioFormat;
	private volatile boolean stopRequested;

	/**
	 * Stays 0 when neither the track format nor the file metadata supplies a duration.
	 */
	private long durationUs = 0L;
	/**
	 * Timestamp of the last progress report; 0 means none yet, which forces the next sample to be
	 * reported.
	 */
	private long lastSampleTime = 0L;

	private TransportCallback listener;

	public long getDurationUs() {
		return durationUs;
	}

	/**
	 * Seeks to the sync sample at or before the given time in microseconds; before open() it only
	 * reports error 30005.
	 */
	public void seekTo(long seekTo) {
		if(null == extractor) {
			if(null != listener) {
				listener.onError(30005);
			}
			return;
		}
		extractor.seekTo(seekTo, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
	}

	public void setListener(TransportCallback listener) {
		this.listener = listener;
	}

	public boolean open(String url) throws IOException {
		extractor = new MediaExtractor();
		extractor.setDataSource(url);
		int audioTrackIndex;
		int numTracks = extractor.getTrackCount();
		Logging.k("RTCAudioDecoder", "track count : " + numTracks);
		// Only the first track whose mime starts with "audio" is selected; any later audio tracks
		// are ignored.
		for (audioTrackIndex = 0; audioTrackIndex < numTracks; ++audioTrackIndex) {
			MediaFormat format = extractor.getTrackFormat(audioTrackIndex);
			String mime = format.getString(MediaFormat.KEY_MIME);
			Logging.k("RTCAudioDecoder", "track : " + audioTrackIndex + " type : " + mime);
			if (mime.startsWith("audio")) {
				Logging.k("RTCAudioDecoder", "selected track : " + audioTrackIndex);
				extractor.selectTrack(audioTrackIndex);
				audioFormat = format;
				break;
			}
		}
		if (null == audioFormat) {
			// The listener must be set before open() to receive this or the decoder-creation
			// error.
			if (null != listener) {
				listener.onError(30002);
			}
			Logging.d("RTCAudioDecoder", "cannot find audio track in " + url);
			return false;
		}
		String mime = null;
		// Missing keys leave mime null and the rate and channel count at -1; the rate and count
		// are only logged.
		int sampleRate = -1, channelCount = -1;

		if (audioFormat.containsKey(MediaFormat.KEY_MIME)) {
			mime = audioFormat.getString(MediaFormat.KEY_MIME);
		}
		if (audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
			sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
		}
		if (audioFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
			channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
		}
		if (audioFormat.containsKey(MediaFormat.KEY_DURATION)) {
			durationUs = audioFormat.getLong(MediaFormat.KEY_DURATION);
		}
		Logging.k("RTCAudioDecoder", "mime:" + mime + " sampleRate:" + sampleRate + " channels:" + channelCount + " durationUs: " + durationUs);
		try {
			codec = MediaCodec.createDecoderByType(mime);
			codec.configure(audioFormat, null, null, 0/* decoder */);
			codec.start();
		} catch (Exception e) {
			if (null != listener) {
				listener.onError(30004);
			}
			e.printStackTrace();
			return false;
		}
		try {
			// For sources not starting with "http", when the track gave no duration, the metadata
			// value (in milliseconds) is used instead. Any failure here is swallowed, so open()
			// still returns true with durationUs possibly 0.
			if (durationUs==0 && !url.startsWith("http") && !url.startsWith("https")) {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(url);
				String duration = retriever.extractMetadata(
						MediaMetadataRetriever.METADATA_KEY_DURATION);
				// convert to micro seconds
				this.durationUs = Long.parseLong(duration) * 1000;
				Logging.k("RTCAudioDecoder", "get file durationUs: " + durationUs);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public long getCurrentPosition() {
		if(null != extractor) {
			// MediaExtractor returns -1 here when no sample is available.
			return extractor.getSampleTime();
		}else {
			return 0;
		}
	}

	public MediaFormat getAudioFormat() {
		return audioFormat;
	}

	/**
	 * Gives the largest capacity among the codec's output buffers, or 0 before open() has created
	 * the codec.
	 */
	public int getMaxOutputBufferSize() {
		int maxCapacity = 0;
		if (null != codec) {
			ByteBuffer[] buffers = codec.getOutputBuffers();
			for (int idx = 0; idx < buffers.length; ++idx) {
				int capacity = buffers[idx].capacity();
				Logging.b("RTCAudioDecoder",
							   "output buffer " + idx + " position:" + buffers[idx].position()
									   + " limit:" + buffers[idx].limit() + " capacity:" + capacity);
				if (capacity > maxCapacity) {
					maxCapacity = capacity;
				}
			}
		}
		Logging.k("RTCAudioDecoder", "max output buffer size " + maxCapacity);
		return maxCapacity;
	}

	public synchronized ByteBuffer readDecodedBuffer() {
		if (null == codec) {
			return null;
		}
		// Each pass feeds at most one input sample and polls once for output, each with a 10 ms
		// timeout, so a call may take several passes before a decoded buffer is ready.
		while (!stopRequested) {
			int inputBufIndex = codec.dequeueInputBuffer(10_000);
			if (inputBufIndex >= 0) {
				ByteBuffer dstBuf = codec.getInputBuffers()[inputBufIndex];
				int sampleSize = extractor.readSampleData(dstBuf, 0 /* offset */);
				// At end of input a final progress of durationUs/durationUs is sent and null is
				// returned, the same value a stop returns.
				if (sampleSize < 0) {
					Logging.k("RTCAudioDecoder",
							       "no more samples are available, last " + lastSampleTime + " dura " + durationUs);
					if (null != listener) {
						listener.onProgress(durationUs, durationUs);
					}
					return null;
				}
				long presentationTimeUs = extractor.getSampleTime();
				// Progress is throttled: sent for the first sample, then only when the timestamp
				// is more than 1,000,000 us from the last report. For example, after a report at
				// 2,000,000 the next comes past 3,000,000, or after a backward seek of over one
				// second.
				if (null != listener &&
							(Math.abs(presentationTimeUs - lastSampleTime) > 1_000_000
									 || 0 == lastSampleTime)) {
					listener.onProgress(presentationTimeUs, durationUs);
					lastSampleTime = presentationTimeUs;
				}
				codec.queueInputBuffer(inputBufIndex, 0 /* offset */, sampleSize,
											presentationTimeUs,
											0);
				extractor.advance();
			} else {
				Logging.k("RTCAudioDecoder", "wait for available input buffer timeout!!!");
			}
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			int res = codec.dequeueOutputBuffer(info, 10_000);
			// The three status codes only log and loop again; any other value is an output buffer
			// index.
			if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
				Logging.k("RTCAudioDecoder", "info try again later");
			} else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				Logging.k("RTCAudioDecoder", "output format changed");
			} else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				Logging.k("RTCAudioDecoder", "output buffers changed");
			} else {
			  	// caller gets the decoded sample from returned output buffer.
				outputBuffer = codec.getOutputBuffers()[res];
				// Position and limit bound the view to the decoded bytes, from info.offset to
				// info.offset + info.size.
				outputBuffer.position(info.offset);
				outputBuffer.limit(info.offset + info.size);
				outputIndex = res;
				return outputBuffer;
			}
		}
		Logging.k("RTCAudioDecoder", "Stop requested");
		return null;
	}

	/**
	 * Gives the buffer from the last read back to the codec without rendering, after clear()
	 * resets its position and limit.
	 */
	public void releaseOutputBuffer() {
		if (null != outputBuffer) {
			outputBuffer.clear();
		}
		if (null != codec) {
			codec.releaseOutputBuffer(outputIndex, false /* render */);
		}
	}

	/**
	 * Only sets the volatile flag; the read loop checks it at the top of each pass, so a running
	 * read ends after its current pass.
	 */
	public void requestStop() {
		stopRequested = true;
	}

	/**
	 * Synchronized with readDecodedBuffer, so it waits for a running read to return; calling
	 * requestStop() first makes a read that is still waiting for output end sooner.
	 */
	public synchronized void release() {
		if (null != extractor) {
			extractor.release();
			extractor = null;
		}
		if (null != codec) {
			codec.stop();
			codec.release();
			codec = null;
		}
		audioFormat = null;
	}

}
