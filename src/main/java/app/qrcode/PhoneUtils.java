/*
 * Checks mobile numbers; isValidPhone and isMobileNumber both delegate to isMobile.
 */
package app.qrcode;

import android.text.TextUtils;

/**
 * 手机号校验：1开头的11位数字
 */
public class PhoneUtils {

    public static boolean isMobile(String mobile) {
        // Null or empty fails before the regex runs; a 12-digit string or one starting with 0 also
        // fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    public static boolean isValidPhone(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isMobileNumber(String mobile) {
        return isMobile(mobile);
    }
}
