/*
 * Helpers for 16-bit little-endian PCM byte data: one turns a buffer into a logarithmic loudness
 * figure, the other scales samples in place and clamps them to the short range.
 */
package rtc.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioUtils {
    public static double calculateLevel(byte[] buffer) {
        double sum = 0.0D;

        for (int i = 0; i < buffer.length; i += 2) {
            // The buffer length must be even, since each step reads bytes i and i+1, low byte
            // first.
            int sample = (buffer[i] & 255) + ((buffer[i + 1] & 255) << 8);
            if (sample >= 32768) {
                // Values from 32768 up are negative samples folded back to a magnitude, so 65535
                // (-1) becomes 0.
                sample = '\uffff' - sample;
            }
            sum += Math.abs((double) sample);
        }

        double avg = sum / (double) buffer.length / 2.0D;
        // Adding 1 keeps silence at 0, and an average of 99 gives 20.
        double level = 10.0D * Math.log10(avg + 1.0D);
        return level;
    }

    public static void applyGain(ByteBuffer buf, int sizeIncBytes, double scale) {
        ByteOrder originalOrder = buf.order();
        // Samples are read and written in native byte order, and the caller's order is put back at
        // the end.
        ByteOrder order = ByteOrder.nativeOrder();
        buf.order(order);

        for (int byteOffset = 0; byteOffset < sizeIncBytes; byteOffset += 2) {
            // For example, sample 20000 with scale 2 gives 40000, which is clamped to 32767.
            int sample = (int) ((double) buf.getShort(byteOffset) * scale);
            if (sample < Short.MIN_VALUE) {
                sample = Short.MIN_VALUE;
            } else if (sample > Short.MAX_VALUE) {
                sample = Short.MAX_VALUE;
            }

            buf.putShort(byteOffset, (short) sample);
        }

        buf.order(originalOrder);
    }
}
