// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): request builder; execute() enqueues
// the call on OkHttp's dispatcher and reports to the Callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                params(e.getKey(), e.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParams.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, File file) {
        if (key == null || file == null) return (R) this;
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The okhttp request body, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    /** Builds the okhttp request for the given (already parameter-spliced) url and body. */
    protected abstract okhttp3.Request generateRequest(HttpUrl url, RequestBody body);

    protected HttpUrl baseUrl() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        return parsed;
    }

    public void execute(final Callback<T> callback) {
        final Request<T, R> self = this;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart((Request<T, ? extends Request>) self);
            }
        });
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final Call call;
        try {
            RequestBody body = generateRequestBody();
            if (body != null) body = new ProgressRequestBody(body, callback);
            call = client.newCall(generateRequest(baseUrl(), body));
        } catch (final RuntimeException e) {
            deliver(callback, Response.<T>error(false, null, null, e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                deliver(callback, Response.<T>error(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    if (c.isCanceled()) return;
                    deliver(callback, Response.success(false, body, c, response));
                } catch (Throwable t) {
                    if (c.isCanceled()) return;
                    deliver(callback, Response.<T>error(false, c, response, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            OkGo.getInstance().getDelivery().post(r);
        }
    }

    /** Counts the bytes written and reports them to Callback.uploadProgress on the main thread. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public okhttp3.MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException {
            final long total = contentLength();
            okio.BufferedSink counting = okio.Okio.buffer(new okio.ForwardingSink(sink) {
                long written;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final Progress progress = new Progress(written, total);
                    // This stub posts a report for every write, while OkGo limits its upload
                    // progress reports to a few per second.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.uploadProgress(progress);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
