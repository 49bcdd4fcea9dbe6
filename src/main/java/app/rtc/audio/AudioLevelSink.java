/*
 * Takes in PCM audio buffers through a() and can send each one to a FrameCallback along with its
 * byte size. It can also compute a scaled level from the same bytes for an AudioLevelCallback. The
 * lock covers a(), setSink and setLevelListener; setTag and setLevelTag do not take it.
 */
package app.rtc.audio;

import rtc.core.AudioLevelCallback;
import rtc.core.FrameCallback;
import rtc.core.MediaTrack;
import rtc.util.AudioUtils;

import java.nio.ByteBuffer;

import org.webrtc.AudioSink;

public class AudioLevelSink implements AudioSink {
    private final Object lock = new Object();

    private FrameCallback sink;
    private AudioLevelCallback levelListener;
    private MediaTrack levelTag;
    private String tag;

    public AudioLevelSink() {
    }

    public AudioLevelSink(String tag, FrameCallback sink) {
        this.tag = tag;
        this.sink = sink;
    }

    @Override
    public void a(ByteBuffer data, int bitsPerSample, int sampleRate, int channels, int samples) {
        synchronized (lock) {
            if (null != sink) {
                // The byte count is channels × samples × bytes per sample. For example, 2 × 480 ×
                // 16 / 8 = 1920.
                int bufferSize = channels * samples * bitsPerSample / 8;
                sink.onAudioData(tag, data, bufferSize, bitsPerSample, sampleRate, channels);
            }
            if (null != levelListener) {
                int bufferSize = channels * samples * bitsPerSample / 8;
                byte[] bytes = new byte[bufferSize];
                // Rewinding sets the position back to 0, so the copy starts at the buffer's
                // beginning even if earlier reading moved it. get throws BufferUnderflowException
                // if fewer than bufferSize bytes remain.
                data.rewind();
                data.get(bytes, 0, bufferSize);
                double audioLevel = AudioUtils.calculateLevel(bytes);
                levelListener.onAudioLevel(levelTag, audioLevel / 39.11730073691797);
            }
        }
    }

    public void setLevelListener(AudioLevelCallback levelListener) {
        synchronized (lock) {
            this.levelListener = levelListener;
        }
    }

    public void setSink(FrameCallback sink) {
        synchronized (lock) {
            this.sink = sink;
        }
    }

    public void setLevelTag(MediaTrack levelTag) {
        this.levelTag = levelTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
