/*
 * Turns an HTTP response body into the type argument declared by the subclass, using Gson. Any
 * JSON object whose code differs from ApiResponse.SUCCESS is rejected by throwing. convertResponse
 * reads the body once, parses it into a JsonElement tree, checks the code and then maps that same
 * tree with the type that resultType finds by reflection.
 */
package app.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.base.ApiResponse;
import okhttp3.Response;

/**
 * <p>描述：简单回调</p>
 * 把返回的JSON解析为T；code不是200时以msg为异常信息走onError
 */
public abstract class SimpleCallback<T> extends AbsCallback<T> {

    public SimpleCallback() {
    }

    /**
     * The flag of callers that pass one (a loading hint in other versions) changes nothing here.
     */
    public SimpleCallback(boolean showLoading) {
    }

    /**
     * 回调
     */
    public void onDone() {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        String body = response.body() == null ? "" : response.body().string();
        JsonElement json = JsonParser.parseString(body);
        // Only object bodies are checked, so arrays and primitives go straight to Gson.
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            // A missing code counts as success, so {"data":1} passes. {"code":500,"msg":"x"}
            // throws with message x, and the same body without msg throws "code 500".
            int code = object.has("code") ? object.get("code").getAsInt() : ApiResponse.SUCCESS;
            if (code != ApiResponse.SUCCESS) {
                throw new IllegalStateException(object.has("msg") ? object.get("msg").getAsString() : "code " + code);
            }
        }
        // A new Gson is built on every call, and the parsed tree is mapped rather than the body
        // text, which has already been consumed.
        return new Gson().fromJson(json, resultType());
    }

    /**
     * T as the subclass gives it, e.g. ApiResponse&lt;UserInfo&gt; for new ActivityCallback&lt;ApiResponse&lt;UserInfo&gt;&gt;(..){}.
     */
    private Type resultType() {
        // Walks up from the runtime class toward SimpleCallback, stopping at the first generic
        // superclass whose raw type is a SimpleCallback subtype and whose first argument is
        // concrete.
        for (Class<?> c = getClass(); c != null && c != SimpleCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && SimpleCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable, such as the T of an intermediate generic class, names no real
                // type, so the walk continues upward.
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
        }
        // If no concrete argument is found, the result stays a raw JsonElement tree.
        return JsonElement.class;
    }
}
