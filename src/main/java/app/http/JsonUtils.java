/*
 * Parses JSON into objects, serializes objects, and rewrites JSON text in a formatted layout, all
 * with Gson. Parsing and plain serialization share the single Gson instance held by GsonHolder.
 * The two formatting methods first parse text into a JsonElement tree and then render that tree
 * with Chuck's JsonConvertor. Neither formatting method throws: one returns the exception message
 * and the other returns its input unchanged.
 */
package app.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonUtils {

    public JsonUtils() {
    }

    /**
     * Every call goes through GsonHolder, so all methods use the same default-configured Gson.
     */
    private static Gson getGson() {
        return JsonUtils.GsonHolder.get();
    }

    /**
     * The object is serialized and then parsed again, so it passes through Gson's default mapping
     * before it is formatted. Any failure returns the exception's message in place of JSON, so
     * callers cannot tell an error from output by its type.
     */
    public static String toPrettyJson(Object object) {
        try {
            JsonElement jsonElement = new JsonParser().parse(toJson(object));
            return JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Takes JSON text rather than an object, so it can format a response body as received.
     */
    public static String formatJson(String json) {
        try {
            JsonElement jsonElement = new JsonParser().parse(json);
            json = JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception e) {
            // not valid JSON: the input is returned unchanged
        }

        return json;
    }

    /**
     * The Type overloads allow generic targets, such as a list of beans, that a Class object
     * cannot express.
     */
    public static <T> T fromJsonReader(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return JsonUtils.getGson().fromJson(reader, type);
    }

    public static <T> T fromReader(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return JsonUtils.getGson().fromJson(reader, clazz);
    }

    public static <T> T fromReaderType(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return JsonUtils.getGson().fromJson(reader, type);
    }

    public static <T> T fromString(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return JsonUtils.getGson().fromJson(json, clazz);
    }

    /**
     * Declares no exceptions, but malformed input still makes the same Gson call throw a
     * JsonSyntaxException at runtime.
     */
    public static <T> T fromStringType(String json, Type type) {
        return JsonUtils.getGson().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return JsonUtils.getGson().toJson(object);
    }

    public static String toJsonType(Object object, Type type) {
        return JsonUtils.getGson().toJson(object, type);
    }

    /**
     * The Gson is built once when GsonHolder is loaded and then shared by every caller; the
     * private constructor keeps the holder from being instantiated.
     */
    public static class GsonHolder {
        private static Gson gson = new Gson();

        private GsonHolder() {
        }

        public static Gson get() {
            return gson;
        }
    }
}
