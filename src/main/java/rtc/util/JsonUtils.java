/*
 * Wraps JSONObject.put so that a JSONException is logged and swallowed, and the caller gets no
 * sign that the key was not stored.
 */
package rtc.util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class JsonUtils {

    public static void putJsonSafely(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Logging.d("JsonUtils", "jsonPut error: " + e.getMessage());
        }
    }
}
