/*
 * Routes JSON conversion through one shared Gson instance and adds helpers that re-render JSON as
 * formatted text. GsonHolder uses the holder idiom: the JVM initializes its static Gson on first
 * access through create(), and every fromJson and toJson overload then reuses that instance. The
 * formatJson methods parse input into a JsonElement with JsonParser and print it through Chuck's
 * JsonConvertor.
 */
package com.ixronix.MerchantEdition.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Convert
 */
public class Convert {

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Malformed JSON surfaces as JsonSyntaxException, and a read failure as JsonIOException;
     * neither is caught here.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * Any parse or format failure is swallowed, so the input comes back unchanged; non-JSON text
     * passes through as it was.
     */
    public static String formatJson(final String json) {
        String str = json;
        try {
            final JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(str);
            str = JsonConvertor.getInstance().toJson(el);
        } catch (final Exception e) {
        }
        return str;
    }

    /**
     * src is first serialized with the shared Gson; on failure the result is the exception's
     * message rather than JSON, and that message can be null.
     */
    public static String formatJson(final Object src) {
        String str;
        try {
            final JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(toJson(src));
            str = JsonConvertor.getInstance().toJson(el);
        } catch (final Exception e) {
            str = e.getMessage();
        }
        return str;
    }
}
