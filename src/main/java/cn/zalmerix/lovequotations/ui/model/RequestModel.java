/*
 * Builds GET requests for quotation pages and picture files and queues them on OkGo's shared
 * OkHttpClient. Each result comes back through QuotationCallback or FileCallback. Responses are
 * read on OkHttp's worker threads, and only the finished outcome is reposted through mainHandler.
 */
package cn.zalmerix.lovequotations.ui.model;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Talks to the quotation server through OkGo's OkHttp client. Every call carries the caller's
 * tag, so that BasePresenter.cancelRequests can cancel it, and every callback arrives on the main
 * thread. The server's address is the system property quotations.server (default: this machine).
 */
public class RequestModel {

    public interface QuotationCallback {
        void onSuccess(String json);

        void onFailure();
    }

    public interface FileCallback {
        void onDownloaded(File file);

        void onDownloadFailed();
    }

    /**
     * This handler is bound to the main looper, so every post below runs its callback on the UI
     * thread, whichever OkHttp thread delivered the response.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asks for one page (from 0) of the quotations of a type (1 or 2).
     */
    public void loadQuotations(String tag, int type, int page, final QuotationCallback callback) {
        // For type 1, page 2 this gives the server base followed by /quotations?type=1&page=2;
        // HttpUrl.get throws IllegalArgumentException if the property holds a malformed URL.
        HttpUrl url = HttpUrl.get(System.getProperty("quotations.server", "http://localhost:8080")).newBuilder()
                .addPathSegment("quotations")
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("page", String.valueOf(page))
                .build();
        enqueue(tag, url.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer is closed here and sent down the same failure path, so callers
                // see only onSuccess or onFailure.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String json = response.body().string();
                mainHandler.post(() -> callback.onSuccess(json));
            }
        });
    }

    /**
     * Downloads url into the file target, creating its folder.
     */
    public void downloadFile(String tag, String url, final File target, final FileCallback callback) {
        enqueue(tag, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Deleting here means no partial file is left at the target path after a failed
                // download.
                target.delete();
                mainHandler.post(callback::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the thrown HTTP
                // error.
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + body.code());
                    }
                    // The folder is created before the sink opens, because Okio.sink throws
                    // FileNotFoundException when the folder is missing.
                    target.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                        sink.writeAll(body.body().source());
                    }
                    mainHandler.post(() -> callback.onDownloaded(target));
                } catch (IOException e) {
                    // Status and write errors go into onFailure, so the target is deleted and
                    // onDownloadFailed is posted.
                    onFailure(call, e);
                }
            }
        });
    }

    private void enqueue(String tag, String url, Callback callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }
}
