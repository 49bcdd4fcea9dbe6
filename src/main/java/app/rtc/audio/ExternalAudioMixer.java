/*
 * Converts raw audio frames from one IntTriple format to another through a native
 * RTCAudioTransformer. Each frame is copied into a reusable direct input buffer, and the converted
 * bytes are copied out of a direct output buffer into a new array. The native handle and the
 * output buffer are rebuilt only when the input format differs from the cached one. After
 * release() frees them, every later resample call returns null, and both public methods are
 * synchronized so the shared state is used by one thread at a time.
 */
package app.rtc.audio;

import com.qiniu.droid.rtc.renderer.audio.RTCAudioTransformer;

import rtc.core.IntTriple;
import rtc.util.AudioMixSupport;

import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class ExternalAudioMixer {

    /**
     * Read once when the class loads; when false, resample logs and returns null before any
     * transformer is created.
     */
    private static final boolean mixAvailable = AudioMixSupport.getInstance().isMixAvailable();
    private RTCAudioTransformer transformer;
    private ByteBuffer outputBuffer;
    private ByteBuffer inputBuffer;
    private IntTriple inputFormat;
    private long nativeHandle = 0;
    private volatile boolean released;

    public synchronized void release() {
        released = true;
        if (null != transformer) {
            if (0L != nativeHandle) {
                transformer.destroy(nativeHandle);
                nativeHandle = 0L;
            }
            inputFormat = null;
            transformer = null;
        }
        if (null != inputBuffer) {
            inputBuffer.clear();
            inputBuffer = null;
        }
        if (null != outputBuffer) {
            outputBuffer.clear();
            outputBuffer = null;
        }
    }

    public synchronized byte[] resample(byte[] inputFrame, IntTriple inputFormat,
                                        IntTriple outputFormat) {
        if (released) {
            return null;
        }
        if (null == inputFrame || 0 == inputFrame.length || null == inputFormat) {
            return null;
        }
        if (!mixAvailable) {
            Logging.d("RTCExternalAudioUtil", "audio mix module is not available !!!");
            return null;
        }
        if (null == transformer) {
            transformer = new RTCAudioTransformer();
        }
        // The native handle is built for a format pair, so it is destroyed and recreated on the
        // first call and whenever the input format is unequal to the cached one.
        if (null== this.inputFormat || !this.inputFormat.equals(inputFormat)) {
            if (0L != nativeHandle) {
                transformer.destroy(nativeHandle);
            }
            this.inputFormat = inputFormat;
            nativeHandle = transformer.init(this.inputFormat.getDepth(),
                    this.inputFormat.getWidth(), this.inputFormat.getHeight(),
                    outputFormat.getDepth(), outputFormat.getWidth(),
                    outputFormat.getHeight());
            // Sized as width × depth × height / 8 of the output format; for example width 1024,
            // depth 16, height 2 gives 1024*16*2/8 = 4096 bytes.
            outputBuffer = ByteBuffer.allocateDirect(
                    outputFormat.getWidth() * outputFormat.getDepth() * outputFormat.getHeight()
                            / 8);
            Logging.k("RTCExternalAudioUtil", "resampleAudioBuffer allocate frame " + outputBuffer);
        }
        // The input buffer only grows: it is replaced when smaller than the frame, otherwise
        // cleared and reused.
        if (null == inputBuffer || inputBuffer.capacity() < inputFrame.length) {
            inputBuffer = ByteBuffer.allocateDirect(inputFrame.length);
        } else {
            inputBuffer.clear();
        }
        inputBuffer.put(inputFrame);
        // Flip sets the limit to the frame length and the position to 0, so the native call reads
        // the frame from offset 0.
        inputBuffer.flip();

        int writtenBytes = transformer.resample(nativeHandle, inputBuffer, inputBuffer.position(),
                inputFrame.length, outputBuffer, outputBuffer.position());
        // Rewind puts the position back at 0 so the get below copies the writtenBytes bytes from
        // the start of the buffer.
        outputBuffer.rewind();

        byte[] resampledFrame = new byte[writtenBytes];
        outputBuffer.get(resampledFrame, 0, writtenBytes);
        outputBuffer.clear();
        return resampledFrame;
    }

}
