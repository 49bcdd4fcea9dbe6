/*
 * Treats null, empty and whitespace-only strings such as "  " as empty.
 */
package app.qrcode;

/**
 * 字符串判空
 */
public class StringUtils {

    /**
     * null、空串或只有空白时为空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
