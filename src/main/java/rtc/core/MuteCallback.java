package rtc.core;

/**
 * 静音及轨移除回调
 */
public interface MuteCallback {
    /**
     * 静音变化回调
     *
     * @param isMuted true 表示静音中
     */
    void onMuteChanged(boolean isMuted);

    /**
     * 轨移除回调
     *
     * @param trackId 轨 ID
     */
    void onTrackRemoved(String trackId);
}
