// Stand-in for the download library com.a.a: f is one task, an HTTP download of a URL to a file path on a background thread.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class f implements Runnable {
    private final String url;
    private final String path;
    private final m listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public f(String url, String path, m listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /** Starts the download; the listener is called on the main thread. */
    public void start() {
        new Thread(this, "download").start();
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail("HTTP " + code);
                return;
            }
            final long total = conn.getContentLengthLong();
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long soFar = done;
                        final int p = percent;
                        handler.post(() -> listener.a(f.this, soFar, total, p));
                    }
                }
            }
            handler.post(() -> listener.a(f.this));
        } catch (Exception e) {
            fail(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(final String msg) {
        handler.post(() -> listener.a(f.this, 0, msg));
    }
}
