/*
 * In this stub a non-2xx status or an I/O error goes to onFailure, and onSuccess runs only after
 * the whole body is written and the response is closed.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.tsz.afinal.http.AjaxCallBack;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for afinal's FinalHttp (no registry serves it): download() fetches the url into the
 * target file with OkHttp on a background thread, reports progress whenever the percentage moves,
 * and calls back on the main thread.
 */
public class FinalHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        copy(response.body().byteStream(), file, response.body().contentLength(), callBack);
                    } finally {
                        response.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void copy(InputStream in, File file, final long count, final AjaxCallBack<File> callBack) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            long percent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                // If the length is unknown, count is at most zero and no progress is posted.
                if (count > 0 && current * 100 / count != percent) {
                    percent = current * 100 / count;
                    final long done = current;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(count, done);
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
    }
}
