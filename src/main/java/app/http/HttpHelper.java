/*
 * Turns a URL, a tag and parameters into OkGo requests whose results are delivered to a
 * SimpleCallback, so every presenter sends its network calls through these static methods. GET
 * calls send string parameters; JSON posts serialize a map with Gson into the request body; the
 * upload methods post multipart form fields built from File objects or path strings. The tag given
 * by the caller is attached to every request, which lets OkGo group or cancel requests by that
 * object. Every method returns at once, and results arrive only through the callback.
 */
package app.http;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import app.callback.SimpleCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    /**
     * A null map is swapped for an empty one, so OkGo never receives null parameters.
     */
    public static <T> void httpGet(String url, Object tag, Map<String, String> params, SimpleCallback<T> callback) {

        if (params == null) {
            params = new HashMap<>();
        }
        OkGo.<T>get(url)
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Null is treated like an empty map, so both null and an empty map produce the body {} rather
     * than null.
     */
    public static String toJson(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        Gson gson = new Gson();

        return gson.toJson(params);
    }

    /**
     * Posts the single file at path under the form field photoFile.
     */
    public static <T> void uploadPhoto(String url, Object tag, String path,boolean showDialog, SimpleCallback<T> callback) {

        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.appContext).getObject("user", UserInfo.class);

        OkGo.<T>post(url)
                .tag(tag)
                .params("photoFile", new File(path))
                .execute(callback);

    }

    /**
     * The tag comes before the URL here, unlike the other methods; the presenters call it as
     * (activity, url, params, callback). Because the body goes through toJson, a null map still
     * posts {}.
     */
    public static <T> void httpPostJson(Object tag, String url, Map<String, Object> params, SimpleCallback<T> callback) {
        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.appContext).getObject("user", UserInfo.class);

        OkGo.<T>post(url)
                .tag(tag)
                .upJson(toJson(params))
                .execute(callback);

    }

    /**
     * The parameter map travels as one JSON string in the form field jsonData, beside the numbered
     * file fields.
     */
    public static <T> void httpPostFiles(String url, Object tag, Map<String, Object> params, ArrayList<String> files,boolean showDialog,SimpleCallback<T> callback) {

        UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.appContext).getObject("user", UserInfo.class);

        PostRequest<T> post = OkGo.<T>post(url)
                .tag(tag)
                .params("jsonData", toJson(params));

        // files are sent as photoFile1, photoFile2, ...
        for (int i = 0; i < files.size(); i++) {
            // An empty list adds no file fields, so only jsonData is posted; files must not be
            // null because size() is called on it.
            post.params("photoFile" + (i + 1), new File(files.get(i)));
        }

        post.execute(callback);

    }

    /**
     * Posts an existing File under the form field file; uploadFileByPath builds the File from a
     * path string and sends it under the same field name.
     */
    public static <T> void uploadFile(String url, Object tag, File file, SimpleCallback<T> callback) {

        OkGo.<T>post(url)
                .tag(tag)
                .params("file", file)
                .execute(callback);

    }
    public static <T> void uploadFileByPath(String url, Object tag, String path, SimpleCallback<T> callback) {
        OkGo.<T>post(url)
                .tag(tag)
                .params("file", new File(path))
                .execute(callback);
    }


}
