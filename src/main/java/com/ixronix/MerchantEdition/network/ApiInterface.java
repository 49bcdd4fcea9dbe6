/*
 * Static helpers that build OkGo GET and POST requests, tag them with the caller's object so OkGo
 * can cancel them by tag, and run them with a JsonCallback. The GET helper sends a string map as
 * query parameters. postRequest serializes its map into a JSON body through mapToJson. The upload
 * helpers send multipart file parts, and postRequestWithFile combines a jsonData form field with
 * numbered photoFile parts. execute(callback) runs asynchronously, so results arrive only through
 * the callback.
 */
package com.ixronix.MerchantEdition.network;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求接口
 */
public class ApiInterface {

    /**
     * get 请求
     */
    public static <T> void getRequets(String url, Object tag, Map<String, String> params, final JsonCallback<T> callback) {
        // A null map is swapped for an empty one, so request.params always gets a map.
        if (params == null) {
            params = new HashMap<>();
        }
        GetRequest<T> request = OkGo.<T>get(url)//
                .tag(tag);
        request.params(params);
        request.execute(callback);
    }

    /**
     * post 请求
     */
    public static <T> void postRequest(Object tag, String url, Map<String, Object> params, final JsonCallback<T> callback) {
        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.sAppContext).getJsonBean("user", UserInfo.class);
        PostRequest<T> request = OkGo.<T>post(url)//
                .tag(tag)
                .upJson(mapToJson(params));
        request.execute(callback);
    }

    /**
     * post 上传图片
     */
    public static <T> void postPhotoRequest(String url, Object tag, String mericCode, boolean isCompress, final JsonCallback<T> callback) {
        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.sAppContext).getJsonBean("user", UserInfo.class);
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        // mericCode is treated as a file path and sent as multipart part "photoFile".
        request.params("photoFile", new File(mericCode));//文件
        request.execute(callback);
    }

    /**
     * This String overload wraps the path in a File; both overloads send it under the part name
     * "file".
     */
    public static <T> void postUploadFile(String url, Object tag, String file, final JsonCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        request.params("file", new File(file));
        request.execute(callback);
    }

    public static <T> void postUploadFile(String url, Object tag, File file, final JsonCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        request.params("file", file);
        request.execute(callback);
    }

    /**
     * post 请求
     */
    public static <T> void postRequestWithFile(String url, Object tag, Map<String, Object> params, ArrayList<String> paths, boolean isCompress, final JsonCallback<T> callback) {
        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.sAppContext).getJsonBean("user", UserInfo.class);
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        // The map goes out as JSON text in form field jsonData; the empty boolean array fills
        // OkGo's trailing boolean varargs argument.
        request.params("jsonData", mapToJson(params), new boolean[]{});
        for (int i = 0; i < paths.size(); i++) {
            // Part names are 1-based: three paths are sent as photoFile1, photoFile2 and
            // photoFile3.
            int j = i + 1;
            request.params("photoFile" + j, new File(paths.get(i)));
        }
        request.execute(callback);
    }

    /**
     * A null map serializes to "{}" because an empty HashMap becomes an empty JSON object; a new
     * Gson is created on each call.
     */
    public static String mapToJson(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        Gson gson = new Gson();
        return gson.toJson(params);
    }
}
