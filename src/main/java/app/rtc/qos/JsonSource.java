/*
 * Contract for objects that render themselves as a `JSONObject`.
 */
package app.rtc.qos;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}
