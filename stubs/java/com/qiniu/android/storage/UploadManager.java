// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadManager): POSTs the file with its upload token to the host in the qiniu.upHost property (the API stand-in), answer on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public final class UploadManager {

    /** options: upload options, unused (the app passes null). */
    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject body = null;
                try {
                    String url = System.getProperty("qiniu.upHost") + "/qiniu/upload"
                            + (key == null ? "" : "?key=" + URLEncoder.encode(key, "UTF-8"));
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Authorization", "UpToken " + token);
                    c.setRequestProperty("Content-Type", "application/octet-stream");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    int status = c.getResponseCode();
                    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        text.write(buf, 0, n);
                    }
                    body = new JSONObject(text.toString("UTF-8"));
                    info = new ResponseInfo(status, status == 200 ? null : body.optString("error"));
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
                final ResponseInfo done = info;
                final JSONObject response = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(response == null ? key : response.optString("key", key), done, response);
                    }
                });
            }
        }).start();
    }
}
