// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.AVCodecType): which encoders a stream uses.
package com.qiniu.pili.droid.streaming;

/**
 * Only one of the library's codec choices.
 */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
