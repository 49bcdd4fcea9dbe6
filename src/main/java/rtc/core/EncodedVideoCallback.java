/*
 * Callback for video frames; onYuvFrame also passes rotated size, rotation and stream id.
 */
package rtc.core;

import java.nio.ByteBuffer;

public interface EncodedVideoCallback {
    @Deprecated
    void onEncodedFrame(ByteBuffer bytes, int byteCount, long streamId);

    void onYuvFrame(ByteBuffer bytes, int byteCount, int rotatedWidth, int rotatedHeight, int rotationDegree, long streamId);
}
