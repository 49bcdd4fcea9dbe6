/*
 * Three video quality levels, each carrying a lowercase string value.
 */
package rtc.core;

/**
 * 视频质量
 */
public enum VideoQuality {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    private final String mValue;

    VideoQuality(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
