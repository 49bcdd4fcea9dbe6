/*
 * Formats and parses dates with a fresh SimpleDateFormat per call in the default locale, so no
 * formatter instance is shared between callers or threads.
 */
package app.common.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 解析失败返回null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // A parse error gives null, so callers must check the result before using it.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
