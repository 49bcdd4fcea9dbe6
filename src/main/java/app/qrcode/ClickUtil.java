/*
 * Debounce with one static timestamp shared by all callers, moved only when a click is accepted.
 */
package app.qrcode;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static long lastClickTime;

    /**
     * 距上次点击不足interval毫秒为快速点击
     */
    public static boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        // With interval 500: accepted at 1000, rejected at 1300, accepted at 1600, because the
        // rejected click did not move the timestamp.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
