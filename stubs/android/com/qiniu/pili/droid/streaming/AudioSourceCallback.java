// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.AudioSourceCallback): receives recorded audio frames.
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long timestampNs, boolean eof);
}
