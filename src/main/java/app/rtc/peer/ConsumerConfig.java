/*
 * An encoding layer for one video quality, HIGH by default, that starts disabled, not maintained
 * and inactive until setEnabled changes it.
 */
package app.rtc.peer;

import rtc.core.EncodingLayer;
import rtc.core.VideoQuality;

public class ConsumerConfig extends EncodingLayer {
    public ConsumerConfig() {
        this(VideoQuality.HIGH);
    }

    public ConsumerConfig(VideoQuality quality) {
        this.quality = quality;
        enabled = false;
        maintain = false;
        active = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
