package rtc.core;

/**
 * 视频采集类型
 */
public enum VideoSourceType {
    /**
     * 摄像头采集
     */
    VIDEO_CAMERA,
    /**
     * 屏幕采集
     */
    VIDEO_SCREEN,
    /**
     * 外部输入
     */
    VIDEO_EXTERNAL,
    /**
     * 音频
     */
    AUDIO
}
