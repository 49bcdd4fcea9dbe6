// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.StreamingState): what a MediaStreamingManager reports to its state listener.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, OPEN_CAMERA_FAIL, DISCONNECTED, TORCH_INFO
}
