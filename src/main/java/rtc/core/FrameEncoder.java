/*
 * Pluggable encoder: buffer sizing, frame encoding and pixel-format conversion into a destination
 * buffer.
 */
package rtc.core;

import java.nio.ByteBuffer;

public interface FrameEncoder {
    public int getBufferSize(int size);

    public int encodeFrame(ByteBuffer packet, int size);

    public int convertFrame(ByteBuffer src,int pixelFormat,ByteBuffer des);
}
