/*
 * Maps each audio output route to a fixed integer code returned by value(), with NONE carrying -1
 * for no route.
 */
package app.rtc.publish.model;

/**
 * 音频路由
 */
public enum AudioRoute {
    /**
     * 扬声器
     */
    SPEAKER_PHONE(0),
    /**
     * 听筒
     */
    EARPIECE(1),
    /**
     * 耳机
     */
    WIRED_HEADSET(2),
    /**
     * 蓝牙设备
     */
    BLUETOOTH(3),

    NONE(-1);

    private final int value;

    AudioRoute(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
