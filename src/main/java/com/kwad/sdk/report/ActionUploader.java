/*
 * Sends a batch of ActionEvents as one HTTP request to the report URL from the rule engine's
 * environment, and counts consecutive failures in a static counter. upload adds the actions and
 * the current time to the environment's base body. encodeBody then either keeps that JSON as it is
 * or wraps it and signs the headers, and post writes the result and parses the reply. The
 * callback's onSuccess runs only for status 200 with a JSON reply whose integer field equals 1.
 * Every other outcome, exceptions included, increments failCount, and once the count passes 10
 * upload returns without sending.
 */
package com.kwad.sdk.report;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class ActionUploader {
    // Consecutive failed uploads; uploading is given up once this exceeds 10.
    private static int failCount = 0;

    public interface UploadCallback {
        void onSuccess();
    }

    @WorkerThread
    public static void upload(List<ActionEvent> actions, UploadCallback callback) {
        // The counter is reset only inside post after a successful reply, so once this check
        // trips, every later call returns here.
        if (failCount > 10) {
            RuleUtils.logError(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 241));
            return;
        }
        Environment2 env = RuleEngine.getInstance().getEnvironment();
        Map<String, String> header = env.getRequestHeader();
        // The actions and the timestamp are added to the environment's base body, so any fields it
        // already holds are sent with them.
        JSONObject body = env.getBaseBody();
        JsonHelper.putValue(body, com.app.text.codec.StringDecoder.decode(new byte[]{}, 40), actions);
        JsonHelper.putValue(body, StringDecoder.decode(new byte[]{}, 25), System.currentTimeMillis());
        String bodyStr = encodeBody(header, body);
        post(env.getReportUrl(), header, bodyStr, callback);
    }

    /**
     * Wraps the serialized body with the SDK version, the app id and the ReportCodec-encoded
     * content. The header map goes to signRequest before post applies it, so this must run before
     * post.
     */
    private static String buildBody(Map<String, String> header, String content) {
        Environment2 env = RuleEngine.getInstance().getEnvironment();
        JSONObject jSONObject = new JSONObject();
        JsonHelper.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 13), env.getSdkVersion());
        JsonHelper.putValue(jSONObject, com.app.text.codec.StringDecoder.decode(new byte[]{}, 25), env.getAppId());
        JsonHelper.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 240), ReportCodec.encode(content));
        // The string that is signed matches the returned string, because the object is not changed
        // between the two toString calls.
        ReportCodec.signRequest(env.getReportUrl(), header, jSONObject.toString());
        return jSONObject.toString();
    }

    /**
     * The finally block closes both readers even when reading throws.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader, 1024);
            return readAll(bufferedReader);
        } finally {
            RuleUtils.closeQuietly(bufferedReader);
            RuleUtils.closeQuietly(inputStreamReader);
        }
    }

    /**
     * When the environment asks for a plain body, wrapping and signing are both skipped.
     */
    private static String encodeBody(Map<String, String> header, JSONObject content) {
        if (RuleEngine.getInstance().getEnvironment().isPlainBody()) {
            return content.toString();
        }
        return buildBody(header, content.toString());
    }

    private static void post(String baseUrl, Map<String, String> header, String request, UploadCallback callback) {
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(baseUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 238));
            urlConnection.setRequestProperty(com.app.text.codec.StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 35));
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setUseCaches(false);
            // Applied after the content type is set, so a header with the same name replaces it.
            applyHeaders(urlConnection, header);
            urlConnection.connect();
            // An empty request sends no body, and the response is still read.
            if (!TextUtils.isEmpty(request)) {
                outputStream = urlConnection.getOutputStream();
                outputStream.write(request.getBytes());
                outputStream.flush();
            }
            int statusCode = urlConnection.getResponseCode();
            if (statusCode == 200) {
                String response = readResponse(urlConnection.getInputStream());
                new StringBuilder(StringDecoder.decode(new byte[]{}, 204)).append(response);
                RuleUtils.onDebug();
                // Also covers null, which readResponse returns when reading fails, so an
                // unreadable reply counts as a failure.
                if (TextUtils.isEmpty(response)) {
                    failCount++;
                    RuleUtils.onDebug();
                } else {
                    // optInt gives 0 when the field is missing or not numeric, so such a reply
                    // counts as a failure.
                    int ret = new JSONObject(response).optInt(com.app.text.codec.StringDecoder.decode(new byte[]{}, 94));
                    if (ret == 1) {
                        failCount = 0;
                        // The callback runs inside the try, so an exception it throws is caught
                        // below and turns the count just reset to 0 into 1.
                        callback.onSuccess();
                    } else {
                        failCount++;
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 183)).append(ret);
                        RuleUtils.onDebug();
                    }
                }
            } else {
                failCount++;
                new StringBuilder(StringDecoder.decode(new byte[]{}, 95)).append(statusCode);
                RuleUtils.onDebug();
            }
        } catch (Exception e2) {
            failCount++;
            RuleUtils.onError();
        } finally {
            RuleUtils.disconnectQuietly(urlConnection);
            RuleUtils.closeQuietly(outputStream);
        }
    }

    private static void applyHeaders(HttpURLConnection conn, Map<String, String> header) {
        if (header != null && conn != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Reads in chunks of 1024 characters until read returns -1. It closes the reader itself, so
     * the later closes in readStream repeat that close.
     */
    private static String readAll(Reader rd) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            char[] buf = new char[1024];
            while (true) {
                int read = rd.read(buf);
                if (read != -1) {
                    writer.write(buf, 0, read);
                } else {
                    String stringWriter = writer.toString();
                    return stringWriter;
                }
            }
        } finally {
            RuleUtils.closeQuietly(rd);
            RuleUtils.closeQuietly(writer);
        }
    }

    /**
     * Returns null instead of throwing when the stream cannot be read, and closes the raw stream
     * in every case.
     */
    private static String readResponse(InputStream in) {
        try {
            return readStream(in);
        } catch (IOException e) {
            RuleUtils.onError();
            return null;
        } finally {
            RuleUtils.closeQuietly(in);
        }
    }
}
