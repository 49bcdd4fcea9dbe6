/*
 * Keeps one JSON document of feature flags, together with base device info and optional user info,
 * and saves it to the private app file qn_feature.log. The constructor first tries to restore that
 * file; if it is present and `SdkUtils.isRecent` says it is not recent, the constructor starts an
 * upload on a background thread. If no document was restored, it builds a fresh one. `addFlag` and
 * `setUserInfo` change the document in memory, and `save` rewrites the whole file. After a
 * successful upload, the file is deleted and the document is rebuilt from base and user info,
 * which drops all flags.
 */
package app.rtc.qos;

import android.content.Context;

import rtc.util.HttpRequest;
import rtc.util.SdkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class FeatureRecorder {
    private static final String TAG = "FeatureRecorder";

    /**
     * Static gate checked first in `uploadPendingAsync`; as an uninitialised static boolean it
     * starts out false, and no upload thread is started while it is false.
     */
    private static boolean enabled;
    private Context context;
    private String qosVersion;
    private JSONObject featureJson;

    private String deviceId;
    private JSONObject baseInfo;
    private JSONObject userInfo;
    /**
     * Volatile so the worker thread's reset is seen by later calls; while it is true,
     * `uploadPendingAsync` starts no second upload thread.
     */
    private volatile boolean uploading = false;
    /**
     * Set by `loadFromFile` from `File.lastModified`, which gives 0 for a missing file;
     * `uploadPendingAsync` treats 0 as nothing to upload.
     */
    private long lastModifiedTime;

    public FeatureRecorder(Context context, String deviceId, String qosVersion) {
        this.context = context;
        this.deviceId = deviceId;
        this.qosVersion = qosVersion;

        // Loading comes before `buildFeature`, so flags saved in an earlier run survive a restart.
        if (fileExists()) {
            featureJson = loadFromFile();
            uploadPendingAsync();
        }
        // Covers both a missing file and one that `loadFromFile` could not read or parse; in
        // either case it returns null and a fresh document replaces it.
        if(featureJson == null) {
            buildFeature();
        }
    }

    // 保存数据到文件
    private synchronized void saveToFile(String data) {
        FileOutputStream outputStream;
        try {
            // `MODE_PRIVATE` truncates any existing file, so each save replaces the content with
            // the full current document instead of appending.
            outputStream = context.openFileOutput("qn_feature.log", Context.MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream);
            outputWriter.write(data);
            outputWriter.close();
        } catch (IOException e) {
            Logging.d(TAG, "Error on saving json data");
        }
    }

    /**
     * Swallows and logs `JSONException`, so one rejected value is dropped without stopping the
     * rest of the document from being built.
     */
    private void putJson(JSONObject j, String key, Object val) {
        try {
            j.put(key, val);
        } catch (JSONException e) {
            Logging.d(TAG, "jsonPut error: " + e.getMessage());
        }
    }

    // 文件较旧时在新线程中上报
    private synchronized void uploadPendingAsync() {
        if (!enabled || uploading || lastModifiedTime == 0) {
            return;
        }
        // Only a file whose modification time `SdkUtils.isRecent` rejects is uploaded; a recent
        // file stays on disk for a later run.
        if (!SdkUtils.isRecent(lastModifiedTime)) {
            uploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFeature();
                    uploading = false;
                }
            }).start();
        }
    }

    private void uploadFeature() {
        String content;
        // Returns quietly when there is nothing to send, which also covers an upload thread that
        // starts before the constructor has built `featureJson`.
        if (featureJson == null || featureJson.length() == 0) return;

        content = featureJson.toString();
        HttpRequest request = new HttpRequest("POST",
                "https://report.example/v1/rtcfeature", content);
        request.setContentType("application/x-gzip");
        String resp = request.send(true);
        // Any non-null response counts as delivered. The file is removed and the document rebuilt,
        // so uploaded flags are not sent twice. On a null response, the file and the in-memory
        // flags are kept.
        if (resp != null) {
            deleteFile();
            buildFeature();
        }
    }

    public synchronized void save() {
        if (featureJson == null || featureJson.length() <= 0) {
            return;
        }
        saveToFile(featureJson.toString());
        Logging.k(TAG, "save feature: " + featureJson.toString());
    }

    public synchronized void addFlag(String name) {
        // Each flag is stored as name → 1. Adding the same name again overwrites the key, so
        // duplicate flags collapse into one entry.
        putJson(featureJson, name, 1);
    }

    private void buildFeature() {
        featureJson = new JSONObject();
        // `baseInfo` is built once per instance and reused by every later rebuild.
        if (baseInfo == null) buildBase();
        putJson(featureJson, "base", baseInfo);
        if (userInfo != null) {
            putJson(featureJson, "user_base", userInfo);
        }
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        if (userInfo == null) {
            userInfo = new JSONObject();
        }
        putJson(userInfo, "user_id", userId);
        putJson(userInfo, "room_name", roomName);
        putJson(userInfo, "app_id", appId);
        // The same `userInfo` object is put into the document, and `buildFeature` puts it back
        // after a rebuild, so user fields outlive an upload.
        putJson(featureJson, "user_base", userInfo);
    }

    private void buildBase() {
        baseInfo = new JSONObject();
        putJson(baseInfo, "qos_version", qosVersion);
        putJson(baseInfo, "device_id", deviceId);
        putJson(baseInfo, "bundle_id", SdkUtils.getBundleId(context));
        putJson(baseInfo, "app_version", SdkUtils.getAppVersion(context));
        putJson(baseInfo, "sdk_version", "3.0.1");
        putJson(baseInfo, "device_model", SdkUtils.getDeviceModel());
        putJson(baseInfo, "os_platform", "Android");
        putJson(baseInfo, "os_version", SdkUtils.getOsVersion());
    }

    private JSONObject loadFromFile() {
        JSONObject json = null;
        // This path must name the same file that `saveToFile` writes through `openFileOutput` and
        // that `fileExists` checks.
        File file = new File(context.getFilesDir().getPath() + "/qn_feature.log");
        lastModifiedTime = file.lastModified();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined again with newlines before parsing, so content spread over
                // several lines still parses as one JSON object.
                stringBuilder.append(line).append("\n");
            }
            bufferedReader.close();
            json = new JSONObject(stringBuilder.toString());
            Logging.k(TAG, "feature: " + json.toString());
        } catch (IOException | JSONException e) {
            Logging.d(TAG, e.getMessage());
        }
        return json;
    }

    private synchronized void deleteFile() {
        if (fileExists()) {
            File file = new File(context.getFilesDir().getPath() + "/qn_feature.log");
            file.delete();
        }
    }

    private boolean fileExists() {
        File file = new File(context.getFilesDir().getPath() + "/qn_feature.log");
        return file.exists();
    }

}
