package rtc.core;

import java.nio.ByteBuffer;

/**
 *  音频帧 binary 回调
 */
public interface AudioFrameCallback {
    /**
     * 回调音频帧 binary 信息
     * @param data 数据
     * @param dataSize 数据大小
     * @param timestamp 时间戳
     */
    void onAudioFrame(ByteBuffer data, int dataSize, long timestamp);
}
