package com.bytedance.sdk.openadsdk.core.adplugin;

import com.ss.android.socialbase.downloader.uv.cy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Opens the downloader's GET connections: the request's headers in, status code, headers and body out. */
public class ConnectionHelper {

    public static Response connect(String url, List<cy> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setInstanceFollowRedirects(true);
        if (headers != null) {
            for (cy header : headers) {
                if (header != null && header.name != null) {
                    connection.setRequestProperty(header.name, header.value);
                }
            }
        }
        Response response = new Response();
        response.connection = connection;
        response.code = connection.getResponseCode();
        response.headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                response.headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        response.inputStream = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
        return response;
    }

    public static class Response {
        public HttpURLConnection connection;
        public int code;
        public Map<String, String> headers;
        public InputStream inputStream;
    }
}
