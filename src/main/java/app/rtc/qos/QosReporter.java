/*
 * Gathers QoS data from three recorders: events, rate-limited per-stream task statistics, and
 * feature flags. It batches event and task data into a pending list of JSON objects, keeps that
 * list in a cache file with one object per line, and uploads it on a background thread. `init`
 * must run first; until it has set the context and recorders, `isActive` is false and every public
 * call does nothing. Each recorded event or task runs `checkThresholds`. Once the recorders hold
 * `batchSize` items in total, their contents move into `pending` and the cache is rewritten. Once
 * the pending item count reaches `flushThreshold`, `uploadPending` posts a snapshot of `pending`;
 * delivered entries are then removed and the rest written back. `lock` guards `pending` against
 * the caller thread and the upload thread.
 */
package app.rtc.qos;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import rtc.util.HttpRequest;
import rtc.util.SdkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class QosReporter {
    /**
     * Starts true; `isActive` needs both this flag and a context.
     */
    private static boolean enabled = true;
    private final String tag;
    private final String baseUrl;
    private final String eventPath;
    private final String taskPath;
    private final String cacheFileName;
    /**
     * Limit on the combined item count of the event and task recorders; reaching it moves their
     * data into `pending`.
     */
    private final int batchSize;
    /**
     * Compared with `pendingCount`, which counts inner "items" entries, not pending objects.
     */
    private final int flushThreshold;

    private String sdkId;
    private Context context;
    private CopyOnWriteArrayList<JSONObject> pending;
    private final Object lock = new Object();
    private volatile boolean reporting = false;
    /**
     * Sum of the "items" array lengths across pending objects; for example, two objects with 3 and
     * 5 items give 8.
     */
    private volatile int pendingCount;
    private TaskRecorder taskRecorder;
    private FeatureRecorder featureRecorder;
    private EventRecorder eventRecorder;

    public QosReporter(String tag, String baseUrl, String eventPath, String taskPath, String cacheFileName, int batchSize, int flushThreshold) {
        this.tag = tag;
        this.baseUrl = baseUrl;
        this.eventPath = eventPath;
        this.taskPath = taskPath;
        this.cacheFileName = cacheFileName;
        this.batchSize = batchSize;
        this.flushThreshold = flushThreshold;
    }

    /**
     * 判断事件是否是统计类, event 包含顶层 "base.qos_version" 字段
     *
     * @param obj 要判断的 JSONObject
     * @return EVENT 如果满足条件, 否则 TASK
     */
    private EventType classify(JSONObject obj) {
        // A recorder output with `base.qos_version` goes to the event path. A `TaskRecorder`
        // session, which holds only session_id and items, has no "base" and goes to the task path.
        JSONObject base = obj.optJSONObject("base");
        if (base == null) return EventType.TASK;
        return base.has("qos_version") ? EventType.EVENT : EventType.TASK;
    }

    private void uploadItems(List<JSONObject> items) {
        // Set on the worker thread; `uploadPending` checks it so another upload is not started
        // while this one runs.
        reporting = true;
        Logging.n(tag, "qos session size = " + items.size());
        List<JSONObject> postOk = new ArrayList<>();
        boolean isOk = true;
        for (JSONObject report : items) {
            // Null or empty entries are skipped without joining `postOk`, so they remain in
            // `pending`.
            if (report == null || report.length() == 0) continue;
            String url = baseUrl;
            EventType type = classify(report);
            if (type == EventType.EVENT) {
                url += eventPath;
            } else {
                url += taskPath;
            }
            String task = report.toString();
            // Posting stops at the first failure, so later entries stay queued in order. For
            // example, if the second of three entries fails, only the first is removed.
            isOk = postJson(url, task);
            Logging.n(tag, "uploadReport isOk = " + isOk + " post: " + task);
            if (isOk) {
                postOk.add(report);
                continue;
            }
            break;
        }
        // Rewrites the cache from what is left, including anything `composeItems` added while the
        // upload ran.
        savePending(postOk);
        reporting = false;
    }

    private boolean postJson(String url, String json) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(json)) {
            Logging.d(tag, "something is null!");
            return false;
        }
        HttpRequest request = new HttpRequest("POST", url, json);
        request.setContentType("application/x-gzip");
        String resp = request.send(true);
        // Every response is scanned for a server sample interval before it is judged a success.
        applySampleInterval(resp);
        return resp != null;
    }

    private void savePending(List<JSONObject> postOk) {
        StringBuilder data = new StringBuilder();
        synchronized (lock) {
            // The snapshot is a shallow copy, so the delivered entries are the same objects still
            // held in `pending`, and `removeAll` can find them.
            if (postOk != null) pending.removeAll(postOk);
            int count = 0;
            for (int i = 0; i < pending.size(); i++) {
                data.append(pending.get(i).toString()).append("\n");
                try {
                    // An entry without an "items" array logs a stack trace and adds 0 to the
                    // count.
                    count += pending.get(i).getJSONArray("items").length();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            pendingCount = count;
        }
        // With nothing left pending, the cache file is removed instead of being written empty.
        if (data.length() > 0) {
            Logging.n(tag, "write: " + data.toString());
            writeToFile(data.toString());
        } else {
            deleteCacheFile();
        }
    }

    private void applySampleInterval(String response) {
        if (TextUtils.isEmpty(response) || !response.contains("sampleInterval")) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            // The value is in seconds and defaults to 10 when the key is absent or not numeric. It
            // is converted to milliseconds (30 → 30000), and `TaskRecorder` ignores results
            // outside 10–120 seconds.
            int seconds = obj.optInt("sampleInterval", 10);
            taskRecorder.setInterval(seconds * 1000);
        } catch (JSONException e) {
            Logging.d(tag, e.getMessage());
        }
    }

    private boolean isActive() {
        return enabled && context != null;
    }

    // 从文件中恢复数据
    private synchronized void loadPending() {
        // Replaces the list `init` has just created with whatever the cache file holds.
        pending = readCacheFile();
    }

    // 文件操作方法

    // 保存数据到文件
    private synchronized void writeToFile(String data) {
        FileOutputStream outputStream;
        try {
            // The whole file is replaced, matching `savePending`, which always passes the complete
            // remaining list.
            outputStream = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream);
            outputWriter.write(data);
            outputWriter.close();
        } catch (IOException e) {
            Logging.d(tag, "Error on saving json data");
        }
    }

    private synchronized void deleteCacheFile() {
        if (cacheFileExists()) {
            File file = new File(context.getFilesDir().getPath() + "/" + cacheFileName);
            file.delete();
        }
    }

    // 从文件读取数据并恢复
    private synchronized CopyOnWriteArrayList<JSONObject> readCacheFile() {
        CopyOnWriteArrayList<JSONObject> pending = new CopyOnWriteArrayList<>();
        File file = new File(context.getFilesDir().getPath() + "/" + cacheFileName);
        if (file.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line must be one JSON object. A bad line ends reading there, keeping
                    // only the objects parsed before it.
                    JSONObject jsonObject = new JSONObject(line);
                    pending.add(jsonObject);
                }
                bufferedReader.close();
            } catch (IOException | JSONException e) {
                Logging.d(tag, "Error on reading json file");
            }
        }
        Logging.b(tag, "recover data: " + pending.size());
        return pending;
    }

    /**
     * Each recorder's contents become one pending object. A recorder is reset only after its data
     * has been added, so nothing is lost or queued twice.
     */
    private void composeItems() {
        synchronized (lock) {
            // 组装成新数据
            JSONObject event = eventRecorder.toJson();
            if (event != null && event.length() > 0) {
                pending.add(event);
                eventRecorder.reset();
            }
            JSONObject task = taskRecorder.buildSession();
            if (task != null && task.length() > 0) {
                pending.add(task);
                taskRecorder.reset();
            }
            Logging.n(tag, "composeItemData: " + pending);
        }
    }

    private void checkThresholds() {
        if (eventRecorder.itemCount() + taskRecorder.itemCount() >= batchSize) {
            // Saving straight after composing keeps the cache file in step with `pending` and
            // refreshes `pendingCount`.
            composeItems();
            // Null means nothing was delivered; the call only rewrites the file and recounts
            // items.
            savePending(null);
        }
        if (pendingCount >= flushThreshold) {
            uploadPending();
            // Cleared as soon as the upload is scheduled; `savePending` recomputes the real count
            // after the upload finishes.
            pendingCount = 0;
        }
    }

    private boolean cacheFileExists() {
        File file = new File(context.getFilesDir().getPath() + "/" + cacheFileName);
        return file.exists();
    }

    private void ensureSdkId() {
        // The id is kept in the "rtc_qos" preferences, so it is generated once and reused on later
        // launches.
        if (TextUtils.isEmpty(sdkId)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("rtc_qos", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String id = sharedPreferences.getString("SDK_ID", null);
            if (id == null) {
                id = SdkUtils.generateSdkId();
                editor.putString("SDK_ID", id);
                editor.apply();
            }
            sdkId = id;
        }
    }

    public synchronized void flush() {
        if (!isActive()) return;
        // Only feature flags are written here; event and task data reach disk through
        // `savePending`.
        featureRecorder.save();
    }

    public synchronized void recordEvent(QosEvent item) {
        if (!isActive()) return;
        eventRecorder.addEvent(item);
        checkThresholds();
    }

    public void setSessionId(String sessionId) {
        if (!isActive()) return;
        eventRecorder.setSessionId(sessionId);
        taskRecorder.setSessionId(sessionId);
    }

    public void setUserInfo(String userId, String roomName, String appId) {
        if (!isActive()) return;
        eventRecorder.setUserInfo(userId, roomName, appId);
        featureRecorder.setUserInfo(userId, roomName, appId);
    }

    /**
     * 初始化上报器
     *
     * @param context    上下文
     * @param qosVersion QOS协议版本
     * @return true 表示初始化成功，false 表示失败或未启用上报
     */
    public boolean init(Context context, String qosVersion) {
        if (context == null) {
            Logging.d(tag, "Error: context is null!");
            return false;
        }

        // The application context is kept because the recorders use it for files and preferences
        // beyond any single component.
        this.context = context.getApplicationContext();

        // With a context now set, this fails only when reporting is disabled.
        if (!isActive()) {
            return false;
        }

        // Must run before the recorders are built, since they all take `sdkId`.
        ensureSdkId();

        this.eventRecorder = new EventRecorder(this.context, sdkId, qosVersion);
        this.taskRecorder = new TaskRecorder();
        this.featureRecorder = new FeatureRecorder(this.context, sdkId, qosVersion);

        // Created before `loadPending`, so `pending` is never null once `init` succeeds.
        this.pending = new CopyOnWriteArrayList<>();
        loadPending();

        return true;
    }


    public synchronized void uploadPending() {
        if (!isActive() || reporting) {
            return;
        }
        composeItems();
        synchronized (lock) {
            // 创建 pending 的快照副本 (浅拷贝)
            final List<JSONObject> snapshot = new ArrayList<>(pending);
            // No thread is started when nothing is pending.
            if (snapshot.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            uploadItems(snapshot);
                        } catch (Exception e) {
                            Logging.d(tag, e.getMessage());
                        }
                    }
                }).start();
            }
        }
    }

    public synchronized void recordTask(QosEvent item) {
        if (!isActive()) return;
        taskRecorder.addEvent(item);
        checkThresholds();
    }

    public synchronized void addFeatureFlag(String name) {
        if (!isActive()) return;
        featureRecorder.addFlag(name);
    }
}
