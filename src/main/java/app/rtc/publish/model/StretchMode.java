/*
 * Maps each fill mode to the string that MergeConfig and TrackLayout write under the stretchMode
 * key.
 */
package app.rtc.publish.model;

/**
 * 合流填充枚举类
 */
public enum StretchMode {
    ASPECT_FILL("aspectFill"),
    ASPECT_FIT("aspectFit"),
    SCALE_TO_FIT("scaleToFit");

    private final String mode;

    StretchMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
