/*
 * Sets the activity window to resize when the soft keyboard appears.
 */
package app.qrcode;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口设置
 */
public class WindowHelper {

    /**
     * 弹出软键盘时窗口缩小，底部的输入框不被遮住
     */
    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
