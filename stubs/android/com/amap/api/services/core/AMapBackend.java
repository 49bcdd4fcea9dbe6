// Part of the AMap stand-in (no class of the real SDK): the search and geocoding services and the
// location client's address lookup ask the stub backend instead of the vendor's servers. Requests go
// as JSON POSTs to /mclz/api/amap/<route> through OkGo's OkHttpClient (whose interceptor points the
// fixed address below at the configured server); answers use the app's envelope
// {"code":200,"msg":"","data":...}. Results are handed over on the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AMapBackend {

    public static final String BASE_URL = app.http.ApiEndpoints.API_BASE + "/amap/";

    /** AMap search codes: success, "server-side error", "protocol parse error", "connection failed". */
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_SERVER_ERROR = 1800;
    public static final int CODE_PARSE_ERROR = 1801;
    public static final int CODE_CONNECTION_ERROR = 1806;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private AMapBackend() {
    }

    /** One place as the backend describes it. */
    public static final class Place {
        public String name;
        public String address;
        public double lat;
        public double lng;
        public String province;
        public String city;
        public String district;
    }

    public interface Answer {
        /** data is the envelope's data (null on failure); code is one of the CODE_ values. */
        void onAnswer(JsonElement data, int code, String msg);
    }

    public static void post(String route, JsonObject body, Answer answer) {
        Request request = new Request.Builder()
                .url(BASE_URL + route)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(answer, null, CODE_CONNECTION_ERROR, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(answer, null, CODE_SERVER_ERROR, "HTTP " + response.code());
                        return;
                    }
                    JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                    String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull()
                            ? envelope.get("msg").getAsString() : "";
                    if (!envelope.has("code") || envelope.get("code").getAsInt() != 200) {
                        deliver(answer, null, CODE_SERVER_ERROR, msg);
                        return;
                    }
                    deliver(answer, envelope.get("data"), CODE_SUCCESS, msg);
                } catch (IOException e) {
                    deliver(answer, null, CODE_CONNECTION_ERROR, String.valueOf(e.getMessage()));
                } catch (RuntimeException e) {
                    deliver(answer, null, CODE_PARSE_ERROR, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Answer answer, JsonElement data, int code, String msg) {
        MAIN.post(() -> answer.onAnswer(data, code, msg));
    }

    public static Place place(JsonElement element) {
        return GSON.fromJson(element, Place.class);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
