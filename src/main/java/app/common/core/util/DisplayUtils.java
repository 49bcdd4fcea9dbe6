/*
 * Returns the screen height in pixels from the system display metrics.
 */
package app.common.core.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
