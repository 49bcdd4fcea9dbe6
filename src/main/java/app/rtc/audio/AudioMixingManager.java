/*
 * Mixes music decoded from a file into incoming microphone frames. start() stops any earlier
 * session, attaches to host, opens the decoder, and builds the native resampler and mixer handles,
 * an AudioRecorder and mixBuffer. Each onEncodedFrame call fills mixBuffer with resampled music,
 * looping the file per loopCount, then mixes it into the frame in place. It calls stop() once the
 * file runs out. Setup, per-frame work and teardown all hold this object's monitor, and volumes
 * arrive as percentages but are stored as fractions.
 */
package app.rtc.audio;

import android.media.AudioFormat;
import android.media.MediaFormat;

import com.qiniu.droid.rtc.renderer.audio.RTCAudioMixer;
import com.qiniu.droid.rtc.renderer.audio.RTCAudioTransformer;

import rtc.core.AudioFrameCallback;
import rtc.core.EncodedVideoCallback;
import rtc.core.EngineStats;
import rtc.core.IntTriple;
import rtc.core.TransportCallback;
import rtc.core.util.AudioRecorder;
import rtc.core.util.MixCapability;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class AudioMixingManager extends EngineStats implements EncodedVideoCallback {

    /**
     * Evaluated once when the class loads. When it is false, start() only logs and returns.
     */
    private static final boolean mixAvailable = MixCapability.getInstance().isSupported();

    /**
     * Volatile because onEncodedFrame reads it before taking the monitor.
     */
    private volatile boolean running = false;
    private volatile boolean sourceExhausted = false;

    private volatile boolean outputOnly = false;

    /**
     * Bytes per second of the decoded format and of the record format, set in start() and used as
     * a ratio by convertToRecordSize.
     */
    private int decodeFrameSize;
    private int recordFrameSize;

    private float musicVolume = 1.0f;
    private float micVolume = 1.0f;
    private float monitorVolume = 1.0f;
    private long mixerHandle = 0;
    private long transformerHandle = 0;
    /**
     * A value of -1 means loop without end, as the check in onEncodedFrame shows.
     */
    private int loopCount = 0;
    private int loopsPlayed = 0;

    private ByteBuffer sourceBuffer;
    /**
     * Holds resampled music that has not yet been mixed, between position and limit. A limit of 0
     * means it is empty.
     */
    private ByteBuffer mixBuffer;

    private RTCAudioMixer mixer;
    private RTCAudioTransformer transformer;
    private TransportCallback listener;
    private AudioFrameCallback audioSink;

    private RtcAudioManager host;
    private MediaAudioDecoder player;
    private AudioRecorder recorder;
    private IntTriple audioConfig;

    private MixingState state = MixingState.INVALID;

    public AudioMixingManager(IntTriple audioConfig, RtcAudioManager host) {
        this.audioConfig = audioConfig;
        this.host = host;
    }

    /**
     * Scales a decoded byte count by the ratio of record to decode byte rates. With 44100 Hz
     * stereo decode (176400 B/s) and 48000 Hz mono record (96000 B/s), 4096 decoded bytes give
     * 2229.
     */
    private int convertToRecordSize(int decodeSize) {
        return (int) (decodeSize * 1.0 / decodeFrameSize * recordFrameSize);
    }

    @Override
    public void onEncodedFrame(ByteBuffer encodedFrame, int frameLength, long ts) {

        if (null != audioSink) {
            audioSink.onAudioFrame(encodedFrame, frameLength, ts);
        }

        if (null == player || null == mixer || null == transformer || !running) {
            return;
        }

        synchronized (this) {

            if (null == player || null == mixer || null == transformer || !running) {
                return;
            }

            // 补 mix buffer
            while (mixBuffer.remaining() < frameLength) {
                if (null == player) {
                    return;
                }
                ByteBuffer decodedData = player.readDecodedBuffer();
                int scaledLength;
                if (null == decodedData) {
                    // A null read means the decoder reached the end. If loops remain, or loopCount
                    // is -1, it seeks to 0 and reads again.
                    if (loopsPlayed < loopCount || loopCount == -1) {
                        loopsPlayed++;
                        player.seekTo(0);
                        decodedData = player.readDecodedBuffer();
                    }
                }

                if (null != decodedData) {
                    // 更新状态
                    state = MixingState.PLAYING;
                    // 解码输出
                    int decodeBufferSize = decodedData.remaining();
                    // sourceBuffer is reused and reallocated only when a decoded chunk is larger
                    // than its capacity.
                    if (null == sourceBuffer || sourceBuffer.capacity() < decodeBufferSize) {
                        sourceBuffer = ByteBuffer.allocateDirect(decodeBufferSize);
                    } else {
                        sourceBuffer.clear();
                    }

                    sourceBuffer.put(decodedData);
                    sourceBuffer.flip();
                    // Writes resampled output into mixBuffer starting at its current limit, after
                    // pending data. The returned byte count is added to the limit below.
                    int scaledBufferSize = transformer.resample(transformerHandle, sourceBuffer, sourceBuffer.position(), decodeBufferSize, mixBuffer, mixBuffer.limit());

                    if (!outputOnly && null != recorder) {
                        recorder.write(mixBuffer.array(), mixBuffer.limit(), scaledBufferSize);
                    }

                    player.releaseOutputBuffer();
                    scaledLength = scaledBufferSize;

                } else {
                    // 播完了, 补足剩余长度
                    sourceExhausted = true;
                    // With no data and no loops left, this raises the limit so that remaining
                    // reaches frameLength, which ends the loop. sourceExhausted makes this frame
                    // the last before stop().
                    scaledLength = frameLength - mixBuffer.limit();
                }

                mixBuffer.limit(mixBuffer.limit() + scaledLength);
            }

            // 混音, 处理麦克风数据
            if (null != mixer) {
                // Combines the frame at micVolume with music at musicVolume as 16-bit samples over
                // frameLength bytes. The result is written back into encodedFrame at its own
                // position.
                mixer.mix(mixerHandle, encodedFrame, encodedFrame.position(), musicVolume, mixBuffer, mixBuffer.position(), micVolume, encodedFrame, encodedFrame.position(), 16, frameLength);
                // 更新 buffer 自带的 offset
                int available = mixBuffer.remaining() - frameLength;
                mixBuffer.clear();
                if (available > 0) {
                    mixBuffer.put(mixBuffer.array(), mixBuffer.arrayOffset() + mixBuffer.position() + frameLength, available);
                }
                mixBuffer.flip();
            }

            // 单独路由录音
            if (outputOnly && null != recorder) {
                // In outputOnly mode the mixed frame goes to the recorder; otherwise the music
                // alone was written during decoding.
                recorder.write(encodedFrame.array(), encodedFrame.arrayOffset() + encodedFrame.position(), frameLength);
            }

            // 处理完毕, 直接停止
            if (sourceExhausted) {
                // The calling thread already holds this monitor, and Java monitors are reentrant,
                // so stop() can enter its own synchronized block here.
                stop();
            }
        }
    }

    @Override
    public void onYuvFrame(ByteBuffer yuvFrame, int width, int height, int ySize, int uvSize, long ts) {

    }

    @Override
    public void setOutputOnly(boolean only) {
        outputOnly = only;
        if (outputOnly && null != recorder) {
            recorder.setVolume(monitorVolume);
        } else if (!outputOnly && null != recorder) {
            recorder.setVolume(micVolume);
        }
    }

    @Override
    public long getPosition() {
        return null != player ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return null != player ? player.getDurationUs() : 0;
    }

    @Override
    public int getMusicVolume() {
        // Converts back to a percentage and truncates, so 0.555 becomes 55.
        return (int) (musicVolume * 1.0f * 100);
    }

    @Override
    public int getMicVolume() {
        return (int) (micVolume * 1.0f * 100);
    }

    @Override
    public void pause() {

        running = false;
        state = MixingState.PAUSED;
        if (null != listener) {
            listener.onStop();
        }

    }

    @Override
    public void resume() {
        running = true;
        state = MixingState.RESUMED;
        if (null != listener) {
            listener.onPause();
        }
    }

    @Override
    public void seekTo(long ms) {
        if (null != player) {
            player.seekTo(ms);
        }
    }

    @Override
    public void setListener(TransportCallback listener) {
        this.listener = listener;
        if (null != player) {
            player.setListener(listener);
        }
    }

    @Override
    public void setAudioSink(AudioFrameCallback callback) {
        this.audioSink = callback;
    }

    @Override
    public void setMusicVolume(int volume) {
        // A percentage becomes a fraction, so 50 gives 0.5. Values are not clamped.
        this.musicVolume = volume * 1.0f / 100;
    }

    @Override
    public void setMicVolume(int volume) {
        this.micVolume = volume * 1.0f / 100;

        if (!outputOnly && null != recorder) {
            recorder.setVolume(micVolume);
        }
    }

    @Override
    public void start(String filePath, int loopCount) {

        if (!mixAvailable) {
            Logging.d("RTCAudioMixingManager", "audio mix module is not available !!!");
            return;
        }

        // stop() releases any earlier session and detaches, so attach() must come after it to
        // register again.
        stop();
        attach();

        synchronized (this) {
            this.loopCount = loopCount;
            sourceExhausted = false;
            state = MixingState.PREPARING;

            if (null != listener) {
                listener.onResume();
            }

            if (null == player) {
                player = new MediaAudioDecoder();
                if (null != listener) {
                    player.setListener(listener);
                }
            }

            if (null == mixer) {
                mixer = new RTCAudioMixer();
            }

            // A new mixer handle is created on every start. stop() destroys the previous one.
            mixerHandle = mixer.init(2048);

            try {
                player.open(filePath);
                MediaFormat format = player.getAudioFormat();
                if (null == transformer) {
                    transformer = new RTCAudioTransformer();
                }

                if (null != format) {
                    // As used here, audioConfig gives the record sample rate from getDepth, the
                    // channel count from getWidth, and bits per sample from getHeight.
                    int recordSampleRate = audioConfig.getDepth();
                    int recordChannelCount = audioConfig.getWidth();

                    int decodeSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int decodeChannelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    // Bytes per second, for example 44100 × 2 × (16 / 8) = 176400.
                    decodeFrameSize = decodeSampleRate * decodeChannelCount * (audioConfig.getHeight() / 8);
                    recordFrameSize = recordSampleRate * recordChannelCount * (audioConfig.getHeight() / 8);
                    transformerHandle = transformer.init(decodeSampleRate, decodeChannelCount, audioConfig.getHeight(), recordSampleRate, recordChannelCount, audioConfig.getHeight());

                    Logging.k("RTCAudioMixingManager", "decodeSampleRate: " + decodeSampleRate + " decodeChannelCount: " + decodeChannelCount + " recordSampleRate: " + recordSampleRate + " recordChannelCount: " + recordChannelCount);

                    recorder = new AudioRecorder();

                    if(recorder.init(recordSampleRate, recordChannelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)){
                        recorder.start();
                        if(outputOnly){
                            recorder.setVolume(monitorVolume);
                        }else{
                            recorder.setVolume(micVolume);
                        }
                    }

                }

                // A handle of -1 from transformer.init aborts the session. running stays false, so
                // onEncodedFrame skips mixing, and listener receives error code 30001.
                if (transformerHandle == -1) {
                    running = false;
                    state = MixingState.ERROR;
                    if (null != listener) {
                        listener.onError(30001);
                    }
                    return;
                }

                // 按重采样后的单次解码大小分配混音缓冲, 至少容纳 2048 字节的两倍
                int decodeBufferSize = convertToRecordSize(player.getMaxOutputBufferSize());
                // Capacity is a multiple of the resampled chunk size and at least twice 2048. A
                // 2229-byte chunk gives 2229 × 1 × 2 = 4458, and a 1000-byte chunk gives 1000 × 3
                // × 2 = 6000.
                mixBuffer = ByteBuffer.allocateDirect(decodeBufferSize * (int) Math.ceil(2048.0 / decodeBufferSize) * 2);
                mixBuffer.limit(0);
                Logging.b("RTCAudioMixingManager", "ResampledFrames cap:" + mixBuffer.capacity());

                running = true;
            } catch (IOException e) {
                Logging.d("RTCAudioMixingManager", "io exception when set file path.");
                state = MixingState.ERROR;
                if (null != listener) {
                    listener.onError(30003);
                }
                running = false;
            }
        }
    }

    @Override
    public void stop() {

        // 停止 player 的解码
        if (null != player) {
            player.requestStop();
        }

        detach();

        synchronized (this) {
            if (null != player) {
                player.release();
                player = null;
            }

            if (null != transformer) {
                transformer.destroy(transformerHandle);
                transformer = null;
            }

            // 清理 mixer
            if (null != mixer) {
                mixer.destroy(mixerHandle);
                mixer = null;
            }

            if (null != mixBuffer) {
                mixBuffer.clear();
                mixBuffer = null;
            }

            if (null != sourceBuffer) {
                sourceBuffer.clear();
                sourceBuffer = null;
            }

            if (null != recorder) {
                recorder.release();
                recorder = null;
            }

            loopsPlayed = 0;
            loopCount = 0;
            running = false;

            // The listener is called only if a session ran since the last stop. Repeated stop()
            // calls, including the one inside start(), notify at most once.
            if (null != listener && state != MixingState.INVALID && state != MixingState.STOPPED) {
                listener.onStart();
            }
            state = MixingState.STOPPED;
        }
    }

    /**
     * Registers this object with host through setVolumeRecordListener. detach clears it by passing
     * null.
     */
    public void attach() {
        host.setVolumeRecordListener(this);
    }

    public void detach() {
        host.setVolumeRecordListener(null);
    }

    /**
     * INVALID is the initial state. start() sets PREPARING, and the first decoded chunk sets
     * PLAYING. pause and resume set PAUSED and RESUMED, stop() sets STOPPED, and failed setup sets
     * ERROR.
     */
    public enum MixingState {
        INVALID,
        PREPARING,
        PLAYING,
        PAUSED,
        RESUMED,
        STOPPED,
        ERROR
    }
}
