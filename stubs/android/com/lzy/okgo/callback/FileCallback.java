// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback): saves the response body to a file
// under the app's external files dir (or files dir), reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long REFRESH_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = resolveDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = destFileName;
        // The name here comes only from the last URL path segment; the library reads
        // Content-Disposition first.
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download";
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        boolean done = false;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= REFRESH_MS) {
                    lastReport = now;
                    postProgress(new Progress(current, total));
                }
            }
            out.flush();
            done = true;
        } finally {
            if (!done) file.delete();
        }
        postProgress(new Progress(current, total > 0 ? total : current));
        return file;
    }

    private File resolveDir() {
        // Without an absolute folder this stub saves under the app's external or internal files
        // dir; the library defaults to a download folder on external storage.
        if (destFileDir != null && new File(destFileDir).isAbsolute()) return new File(destFileDir);
        Context context = OkGo.getInstance().getContext();
        if (context == null) throw new IllegalStateException("OkGo.getInstance().init(Application) was not called");
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        return destFileDir == null ? base : new File(base, destFileDir);
    }

    private void postProgress(final Progress progress) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
