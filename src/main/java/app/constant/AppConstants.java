/*
 * Holds shared constants: names of two preference stores and the keys for their entries, date and
 * time pattern strings, a page size, page links and a download folder path. All fields are static
 * final and need no instance. Only DOWNLOAD_DIR is computed rather than written out, once when the
 * class is first loaded.
 */
package app.constant;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    public static final String SP_USER_INFO = "user_info";
    public static final String SP_ORG_INFO = "org_info";
    public static final String KEY_TITLE = "title";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_TYPE = "type";
    public static final String KEY_BOOLEAN = "boolean";
    public static final String KEY_STATE = "state";
    public static final String KEY_CLASS_BEAN = "class_bean";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_VALUE = "time";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_LIST = "list";
    public static final String KEY_USER_ACCOUNT = "user_account";
    public static final String KEY_USER_MOBILE = "user_mobile";
    public static final String KEY_USER_PWD = "user_pwd";
    public static final String KEY_REMEMBER_PWD = "remember_pwd";
    public static final String KEY_LOGIN_VERIFY = "login_verify";
    public static final String KEY_IS_FIRST = "is_first";
    public static final int PAGE_SIZE = 20;
    public static final String URL_USER_AGREEMENT = "http://www.site.example/fwxy.html";
    public static final String URL_PRIVACY_POLICY = "http://www.site.example/yinsi.html";
    /**
     * Patterns use SimpleDateFormat letters, where HH is the 24-hour clock and MM the month, so
     * FORMAT_TIME always gives two zero-padded digits each, such as 9:05 becoming 09:05.
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final String FORMAT_CHINESE_DATE = "yyyy年MM月dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH = "MM";

    /**
     * Ends in an open id parameter, so a page link is built by appending the item id directly to
     * this string.
     */
    public static final String URL_NEWS_PAGE = "https://203.0.113.10:8901/appNews.html?id=";
    public static final String URL_APP_PAGE = "https://live-pages.example/livedist/app.html";

    /**
     * Built from the external storage root when the class loads; the trailing separator lets
     * callers append a bare file name.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
}
