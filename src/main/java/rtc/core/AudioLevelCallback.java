package rtc.core;

/**
 * 音频电平回调
 */
public interface AudioLevelCallback {
    /**
     * 音频级别回调
     *
     * @param track 音频轨对象
     * @param volume 音量
     */
    void onAudioLevel(MediaTrack track, double volume);
}
