/*
 * Runs blocking HttpURLConnection requests and turns their outcome into an HttpResult, or streams
 * a download into a caller's OutputStream with listener callbacks. executeRequest and
 * sendPostRequest follow one shape: open and wrap the connection, set headers and common network
 * parameters, read the response code, read the body, and send any exception to handleException,
 * which rewrites code and body from NetworkError. Both disconnect in finally. doGet and the two
 * doPost overloads only prepare arguments for them. downloadUrlToStream lets IOException escape,
 * and the sign of its limit chooses between a progress-only read and a copying read.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;
import com.kwad.framework.core.FrameworkDebug;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.ConnectionWrapper;
import com.kwad.sdk.core.network.HttpResult;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkParams;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import shield.runtime.strings.cipher.impl.TextCipher;

/**
 * Has no fields, so concurrent calls share no state inside this class.
 */
public final class HttpHelper {
    /**
     * Caller headers are applied first, so the fixed request property set just after replaces any
     * caller header with the same key.
     */
    public static HttpResult executeRequest(String url, Map<String, String> headers, boolean readBody, boolean addCommonParams) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            applyHeaders(httpURLConnection, headers);
            httpURLConnection.setRequestMethod(TextCipher.decode(new byte[0], 172));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], 77), StringDecoder.decode(new byte[0], 145));
            if (addCommonParams) {
                NetworkParams.applyCommonParams(httpURLConnection);
            }
            // getResponseCode sends the request; the value goes into both code and httpCode so
            // handleException can keep it as httpCode if a later step fails.
            int responseCode = httpURLConnection.getResponseCode();
            httpResult.code = responseCode;
            httpResult.httpCode = responseCode;
            StringBuilder sb = new StringBuilder();
            // Each chunk of up to 1024 bytes is turned into text with the platform default charset
            // and appended.
            if (readBody) {
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(new String(buffer, 0, read));
                }
            }
            // When readBody is false the body is an empty string rather than null.
            httpResult.body = sb.toString();
        } catch (Exception e) {
            handleException(httpResult, e);
        } finally {
            IoUtils.disconnectQuietly(httpURLConnection);
            IoUtils.closeQuietly(inputStream);
        }
        return httpResult;
    }

    /**
     * Matches the header name case-insensitively by lowercasing each key; the null key that
     * HttpURLConnection uses for the status line is skipped.
     */
    private static long getContentLength(HttpURLConnection httpURLConnection) {
        String headerName = StringDecoder.decode(new byte[0], 111);
        for (Map.Entry<String, List<String>> entry : httpURLConnection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            if (key != null && headerName.equals(key.toLowerCase())) {
                try {
                    // Only the first value of a matching header is parsed; an unparsable value is
                    // ignored and the scan goes on, so -1 comes back when no header yields a
                    // number.
                    return Long.parseLong(entry.getValue().get(0));
                } catch (Throwable ignored) {
                }
            }
        }
        return -1L;
    }

    /**
     * A GET-style call that always reads the body and adds the common parameters.
     */
    public static HttpResult doGet(String url, Map<String, String> headers) {
        return executeRequest(url, headers, true, true);
    }

    /**
     * Keys are appended as given while values are URL-encoded; null or empty values become empty
     * strings. For example, {a:"1", b:"2"} builds a, separator, 1, terminator, b, separator, 2,
     * terminator, and the last terminator is then cut.
     */
    public static HttpResult doPost(String url, Map<String, String> headers, Map<String, String> params) {
        String body;
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String encoded = encode(entry.getValue());
                builder.append(entry.getKey());
                builder.append(TextCipher.decode(new byte[0], 122));
                builder.append(encoded);
                builder.append(StringDecoder.decode(new byte[0], 127));
            }
            // drops the trailing separator
            body = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        } else {
            // A null body, like an empty map's empty string, means sendPostRequest writes nothing.
            body = null;
        }
        return sendPostRequest(url, headers, body, false);
    }

    /**
     * Returns true on every path that does not throw; IOException from connecting or reading
     * reaches the caller after the streams and connection are closed.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long limit, boolean header, AdHttpResponseListener adHttpResponseListener) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            // The start callback fires before any network work, while the end callback fires only
            // after a read that finishes without an exception.
            AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
            httpURLConnection.setRequestProperty(TextCipher.decode(new byte[0], 167), TextCipher.decode(new byte[0], 142));
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            // The header flag only chooses which of two fixed request-property pairs is sent.
            if (header) {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], 240), StringDecoder.decode(new byte[0], 233));
            } else {
                httpURLConnection.setRequestProperty(TextCipher.decode(new byte[0], 82), StringDecoder.decode(new byte[0], 161));
            }
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], 158), StringDecoder.decode(new byte[0], 45));
            NetworkParams.applyCommonParams(httpURLConnection);
            // getHeaderFields already contacts the server, so the length is known before the body
            // is read; -1 is passed to the listener when no usable header exists.
            long contentLength = getContentLength(httpURLConnection);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            byte[] buffer = new byte[1024];
            long readBytes = 0;
            // Example with limit 1500: the first read of 1024 gives 1024, which is not above 1500,
            // so the loop continues; a second full read gives 2048 and stops it.
            if (limit > 0) {
                // a positive limit only reads until it is passed, nothing is written
                do {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    readBytes += read;
                    AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readBytes, contentLength);
                } while (readBytes <= limit);
            } else if (limit < 0) {
                // With a null outputStream the body is still drained and progress reported, only
                // without copying.
                bufferedOutputStream = outputStream != null ? new BufferedOutputStream(outputStream) : null;
                // stops once the listener reports true
                do {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    readBytes += read;
                } while (!AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readBytes, contentLength));
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            }
            // A limit of zero skips both loops, so the body is never read but start and end are
            // still notified.
            AdHttpResponseHelper.notifyResponseEnd(adHttpResponseListener);
            return true;
        } finally {
            // Closing the buffered wrapper also closes the caller's outputStream, which is wrapped
            // only when limit is negative.
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(bufferedInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * URLEncoder throws UnsupportedEncodingException only if the charset name is unknown; that is
     * logged and the value becomes empty.
     */
    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, StringDecoder.decode(new byte[0], 251));
        } catch (UnsupportedEncodingException e) {
            LogManager.printStackTrace(e);
            return "";
        }
    }

    /**
     * A null jsonObject gives a null body, so the POST goes out with no content.
     */
    public static HttpResult doPost(String url, Map<String, String> headers, JSONObject jsonObject) {
        return sendPostRequest(url, headers, jsonObject != null ? jsonObject.toString() : null, true);
    }

    /**
     * setRequestProperty replaces any earlier value for the same key, so these entries override
     * what was set before.
     */
    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> headers) {
        if (headers == null || httpURLConnection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * isJson only picks which fixed header pair describes the body; the body string is sent
     * unchanged.
     */
    private static HttpResult sendPostRequest(String url, Map<String, String> headers, String body, boolean isJson) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(TextCipher.decode(new byte[0], 116));
            if (isJson) {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], 136), TextCipher.decode(new byte[0], 140));
            } else {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], 250), StringDecoder.decode(new byte[0], 91));
            }
            NetworkParams.applyCommonParams(httpURLConnection);
            // Caller headers go after the common parameters, so a caller header with the same key
            // wins.
            applyHeaders(httpURLConnection, headers);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            // An empty or null body skips the output stream entirely, so only a non-empty body is
            // written.
            httpURLConnection.connect();
            if (!TextUtils.isEmpty(body)) {
                outputStream = httpURLConnection.getOutputStream();
                // getBytes uses the platform default charset.
                outputStream.write(body.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpResult.code = responseCode;
            httpResult.httpCode = responseCode;
            // The body is read only for 200; any other code leaves body at HttpResult's default
            // value.
            if (responseCode == 200) {
                httpResult.body = readStream(httpURLConnection.getInputStream());
            }
        } catch (Exception e) {
            handleException(httpResult, e);
        } finally {
            IoUtils.disconnectQuietly(httpURLConnection);
            IoUtils.closeQuietly(outputStream);
        }
        return httpResult;
    }

    /**
     * httpCode keeps the response code if one was received, otherwise -1; for example, a read
     * failure after a 200 leaves httpCode 200 while code becomes the network-failure error code.
     * The body is replaced by the matching error message, and other failures also get the stack
     * trace appended.
     */
    private static void handleException(@NonNull HttpResult httpResult, Exception exception) {
        int code = httpResult.code;
        if (code == 0) {
            code = -1;
        }
        httpResult.httpCode = code;
        httpResult.exception = exception;
        if (exception instanceof SocketTimeoutException) {
            httpResult.code = NetworkError.TIMEOUT.errorCode;
            httpResult.body = NetworkError.TIMEOUT.msg;
        } else {
            httpResult.code = NetworkError.NETWORK_FAILURE.errorCode;
            httpResult.body = NetworkError.NETWORK_FAILURE.msg + StringDecoder.decode(new byte[0], 141) + ThreadUtils.throwableToString(exception);
        }
        if (FrameworkDebug.isDebug) {
            LogManager.printStackTraceOnly(exception);
        }
    }

    /**
     * Returns null when reading fails, and closes the stream on every path.
     */
    private static String readStream(InputStream inputStream) {
        try {
            return StreamUtils.readAsString(inputStream);
        } catch (IOException e) {
            LogManager.printStackTraceOnly(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }
}
