// Stand-in for afinal's FinalHttp (net.tsz.afinal, not available). Written from the app's calls; the
// download is done by okhttp 2.7.5 and really writes the file.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * HTTP helper; only the file download is used.
 */
public class FinalHttp {

    /** Least time between two progress reports, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 200;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GETs url into the file target (parent folders are made). The callback gets onStart, then
     * onLoading(total, done) as bytes come in, then onSuccess(the file) or onFailure, all on the
     * main thread.
     */
    public void download(String url, final String target, final AjaxCallBack<File> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                fail(callBack, e, 0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    fail(callBack, new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                    return;
                }
                try {
                    final File file = save(response, new File(target), callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, e, response.code());
                }
            }
        });
    }

    private File save(Response response, File file, final AjaxCallBack<File> callBack) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        final long length = response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastReport = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // This stub throttles progress reports to a fixed 200 ms, unlike afinal, where the
                // interval comes from the callback's own rate (one second by default, set through
                // AjaxCallBack's progress(boolean, int)).
                if (now - lastReport >= PROGRESS_INTERVAL || done == length) {
                    lastReport = now;
                    progress(callBack, length > 0 ? length : done, done);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void progress(final AjaxCallBack<File> callBack, final long count, final long current) {
        if (count <= 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, t.getMessage());
            }
        });
    }
}
