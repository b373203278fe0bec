/*
 * Collects parameters and files, and build turns them into one OkHttp Request carrying BaseApi's
 * User-Agent. RequestCall.enqueue sends that request on a client shared by all instances and wraps
 * the body in ProgressBody, so upload progress is counted while OkHttp writes it. Every
 * StringCallback method runs on the main thread. Calls to addParam or addFile after build do not
 * change a RequestCall that was already built.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 表单请求：只有参数时以 form-urlencoded 发送，带文件时以 multipart 发送。
 * 回调都经主线程的 Handler 送回。
 */
public class PostFormBuilder {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every file part is sent as generic binary, whatever the file holds.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final HttpMethod method;
    private final String url;
    /**
     * LinkedHashMap keeps parameters in insertion order. Adding the same key again replaces its
     * value without moving it.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {key, fileName, file}, and it is a list so several files may share one key.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public PostFormBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String key, String fileName, File file) {
        files.add(new Object[]{key, fileName, file});
        return this;
    }

    /**
     * files 的键为文件名，都放在同一个字段 key 下
     */
    public PostFormBuilder addFiles(String key, Map<String, File> files) {
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(key, entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        // Without files the body is form-urlencoded. Null values become empty strings because
        // OkHttp rejects null form values.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (Object[] f : files) {
                multipart.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(STREAM, (File) f[2]));
            }
            body = multipart.build();
        }
        // method.name goes to OkHttp, which throws for a method such as GET that must not carry a
        // body, since a body is always attached here.
        Request request = new Request.Builder().url(url).header("User-Agent", BaseApi.getUserAgent())
                .method(method.name, body).build();
        return new RequestCall(request);
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void enqueue(final StringCallback callback) {
            // Every callback for this call receives this fixed id of 0.
            final long id = 0;
            // The stored request is copied with its body wrapped, so each enqueue gets a fresh
            // ProgressBody and progress count.
            Request sent = request.newBuilder().method(request.method(), new ProgressBody(request.body(), callback, id)).build();
            client.newCall(sent).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status is thrown as an IOException and reaches onError through
                        // onFailure, the same way a network failure does. For a 404 the message is
                        // HTTP 404.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // The body is read into a string here, on OkHttp's thread and before the
                        // finally closes the response. Only the finished text is posted to the
                        // main thread.
                        final String text = response.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(text, id);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * 统计已写出的字节，在主线程报告上传进度
     */
    static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final StringCallback callback;
        private final long id;

        ProgressBody(RequestBody body, StringCallback callback, long id) {
            this.body = body;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // progress is written bytes over total, so after 500 of 2000 bytes inProgress gets
            // 0.25.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The count rises only after the bytes have been passed on. Each chunk posts
                    // its own runnable, so inProgress runs once per chunk, in write order.
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = written * 1.0f / total;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            });
            body.writeTo(counting);
            // The buffering wrapper holds its last bytes until flushed. Without this flush the
            // tail of the body would never reach sink.
            counting.flush();
        }
    }
}
