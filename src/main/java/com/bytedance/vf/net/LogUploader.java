package com.bytedance.vf.net;

import android.text.TextUtils;
import android.util.Base64;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts crash, ANR and device reports to the report server. The server's address is not in the
 * program: it is one setting (setServerUrl), empty by default, so that uploads fail cleanly until a
 * run points it at a server (a loopback one in tests).
 */
public final class LogUploader {
    /** Set by RomUtils when the phone maker's ROM class was found. */
    public static volatile boolean classFound;
    private static volatile String serverUrl = "";

    private LogUploader() {
    }

    public enum NetworkType2 {
        NONE, WIFI, MOBILE, MOBILE_3G, MOBILE_4G, OTHER
    }

    /** The outcome of one upload. */
    public static final class Result {
        private final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static void setServerUrl(String url) {
        serverUrl = url == null ? "" : url;
    }

    public static boolean isCompressed() {
        return false;
    }

    public static boolean isEncrypted() {
        return false;
    }

    /** The key reports are filed under, safe for a URL. */
    public static String encode(String key) {
        if (key == null) {
            return "";
        }
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /** The server URL with the parameters as its query. */
    public static String buildUrl(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(serverUrl);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(sb.indexOf("?") < 0 ? '?' : '&');
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }

    public static Result upload(String key, String body) {
        String url = serverUrl;
        if (TextUtils.isEmpty(url)) {
            return new Result(false);
        }
        return upload(new NetRequest.Builder().url(url + (url.contains("?") ? "&" : "?") + "key=" + key)
                .body(body.getBytes(StandardCharsets.UTF_8)).build());
    }

    public static Result upload(NetRequest request) {
        if (request == null || TextUtils.isEmpty(request.url) || !request.url.startsWith("http")) {
            return new Result(false);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body == null ? new byte[0] : request.body);
            }
            int code = connection.getResponseCode();
            return new Result(code >= 200 && code < 300);
        } catch (Throwable t) {
            return new Result(false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
