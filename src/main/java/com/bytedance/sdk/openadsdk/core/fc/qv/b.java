package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.net.Uri;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The downloader's network calls (fc/qv/p.sendRequest/uploadData), run off the caller's thread: method 0 is a GET with
 * the params in the query, 1 a POST of the params as a form; an upload POSTs the bytes with their content type.
 */
public class b {
    public static void vf(int method, String url, Map<String, Object> params, ResponseCallback callback) {
        TaskExecutor.execute(() -> {
            try {
                if (method == 0) {
                    Uri.Builder uri = Uri.parse(url).buildUpon();
                    if (params != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    deliver(call(uri.build().toString(), "GET", null, null), callback);
                } else {
                    Uri.Builder form = new Uri.Builder();
                    if (params != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            form.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    String body = form.build().getEncodedQuery();
                    deliver(call(url, "POST", body == null ? new byte[0] : body.getBytes("UTF-8"), "application/x-www-form-urlencoded"), callback);
                }
            } catch (Throwable th) {
                if (callback != null) {
                    callback.onError(th);
                }
            }
        });
    }

    public static void vf(String url, byte[] data, String contentType, int type, ResponseCallback callback) {
        TaskExecutor.execute(() -> {
            try {
                deliver(call(url, "POST", data == null ? new byte[0] : data, contentType), callback);
            } catch (Throwable th) {
                if (callback != null) {
                    callback.onError(th);
                }
            }
        });
    }

    private static void deliver(String body, ResponseCallback callback) {
        if (callback != null) {
            callback.onSuccess(body);
        }
    }

    private static String call(String url, String method, byte[] body, String contentType) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
