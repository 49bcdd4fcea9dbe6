/*
 * Picks the API base address from the environment. When RtcUtils reports a test environment, it
 * logs this and returns the test address; otherwise it returns the production address.
 */
package i.q.b.b.engine;

import android.content.Context;

import rtc.util.RtcUtils;

import org.webrtc.Logging;

public class RtcEnvironment {
    private final static String RTC_BASE_URL = "https://rtc-api.example";
    private final static String RTC_TEST_URL = "http://203.0.113.28:3002";

    public static String getBaseUrl(Context context) {
        if (RtcUtils.isTestEnvironment(context)) {
            Logging.o("evn", "using testing env.");
            return RTC_TEST_URL;
        }
        return RTC_BASE_URL;
    }
}
