/*
 * Wraps one shared OkHttpClient for synchronous GET, POST and download calls that run on the
 * calling thread. The GET and POST methods build a Request, may add the common headers, apply
 * caller headers and execute it. They copy the HTTP status into both code and httpCode of an
 * HttpResult and read the body through readBody. Any exception is caught and turned into error
 * fields by addErrorInfo. downloadUrlToStream works differently: it throws on a non-200 status or
 * I/O failure, and it reports progress to a listener while copying the body.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.strings.codec.StringCipher;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.HttpResult;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkParams;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThrowableUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class HttpClientHelper
{
    /**
     * Charset name that readBody's reader uses to decode every response; it is public and mutable,
     * so changing it affects all later reads.
     */
    public static String charset = StringDecoder.decode(new byte[]{}, 230);
    /**
     * Only used when FrameworkConfig.isDebug is set; it is created lazily on the first debug call
     * and reused after that.
     */
    private static OkHttpClient cachedClient = null;
    /**
     * Static fields initialise in order, so client is still null when buildClient runs here, and
     * its null check lets it build the client.
     */
    public static OkHttpClient client = buildClient();
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE; addErrorInfo parses capture group 1 of this pattern as
     * an int.
     */
    private static final Pattern statusCodePattern = Pattern.compile(StringCipher.decode(new byte[]{}, 244), 2);

    /**
     * In debug mode it returns one derived client from newBuilder().build(), which shares the base
     * client's settings; otherwise it returns the static client directly.
     */
    public static OkHttpClient getClient()
    {
        if (FrameworkConfig.isDebug)
        {
            if (cachedClient == null)
            {
                cachedClient = client.newBuilder().build();
            }
            return cachedClient;
        } else
        {
            return client;
        }
    }

    /**
     * These use addHeader, which appends; addHeaders runs afterwards and removes a name before
     * adding it, so a caller header with the same name replaces the common one.
     */
    private static void addCommonHeaders(Request.Builder builder)
    {
        builder.addHeader(StringCipher.decode(new byte[]{}, 232), NetworkParams.getUserAgent());
        builder.addHeader(StringCipher.decode(new byte[]{}, 190), NetworkParams.getSdkHeader());
        builder.addHeader(StringDecoder.decode(new byte[]{}, 212), NetworkParams.getAppHeader());
    }

    /**
     * Records the exception on the result and sets code and data from NetworkError.
     */
    private static void addErrorInfo(@NonNull HttpResult result, Exception e)
    {
        result.exception = e;
        // The status code is recovered from the exception message only when no HTTP status was
        // stored yet (httpCode still -1). If the matched text is not a valid int, the failure is
        // ignored and httpCode stays -1.
        if (result.httpCode == -1 && (e instanceof IOException))
        {
            String message = e.getMessage();
            if (message != null)
            {
                Matcher matcher = statusCodePattern.matcher(message);
                if (matcher.find())
                {
                    try
                    {
                        result.httpCode = Integer.parseInt(matcher.group(1));
                    } catch (Exception ignored)
                    {
                    }
                }
            }
        }
        // A socket timeout maps to TIMEOUT's code and message. Every other exception maps to
        // FAILED, with the failure message, a separator and the exception description joined in
        // data.
        if (e instanceof SocketTimeoutException)
        {
            NetworkError timeoutError = NetworkError.TIMEOUT;
            result.code = timeoutError.errorCode;
            result.data = timeoutError.msg;
        } else
        {
            result.code = NetworkError.FAILED.errorCode;
            result.data = NetworkError.FAILED.msg + StringDecoder.decode(new byte[]{}, 82) + ThrowableUtils.describe(e);
        }
        if (FrameworkConfig.isDebug)
        {
            LogManager.printStackTraceOnly(e);
        }
    }

    /**
     * Does nothing if the builder is null or the map is null or empty. Null entries are skipped,
     * and OkHttp's rejection of a bad name or null value is swallowed, so that single header is
     * dropped without any error.
     */
    private static void addHeaders(Request.Builder builder, @Nullable Map<String, String> map)
    {
        if (builder != null && map != null && !map.isEmpty())
        {
            for (Map.Entry<String, String> next : map.entrySet())
            {
                if (next != null)
                {
                    try
                    {
                        // Removing first makes the caller's value replace any header of the same
                        // name rather than sit beside it.
                        builder.removeHeader(next.getKey());
                        builder.addHeader(next.getKey(), next.getValue());
                    } catch (Exception ignored)
                    {
                    }
                }
            }
        }
    }

    /**
     * A null or empty map leaves the builder without a body, so the request stays a GET. A
     * non-empty map always posts a form, even if every entry failed and the form ends up empty.
     */
    private static void setFormBody(Request.Builder builder, Map<String, String> map)
    {
        FormBody build;
        if (map == null || map.isEmpty())
        {
            build = null;
        } else
        {
            FormBody.Builder builder2 = new FormBody.Builder();
            for (Map.Entry<String, String> next : map.entrySet())
            {
                if (next != null)
                {
                    try
                    {
                        // Values are URL-encoded by encode and passed through addEncoded so
                        // FormBody does not encode them again. Keys are passed as they are,
                        // already treated as encoded.
                        builder2.addEncoded(next.getKey(), encode(next.getValue()));
                    } catch (Exception ignored)
                    {
                    }
                }
            }
            build = builder2.build();
        }
        if (builder != null && build != null)
        {
            builder.post(build);
        }
    }

    /**
     * A null JSONObject throws here; the caller's catch turns that into a FAILED result.
     */
    private static void setJsonBody(Request.Builder builder, JSONObject jSONObject)
    {
        builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 85)),
                jSONObject.toString()));
    }

    /**
     * The client uses a 3000 ms connect timeout and a 6000 ms read timeout. Its connection specs
     * allow modern TLS, compatible TLS and plaintext HTTP.
     */
    private static OkHttpClient buildClient()
    {
        if (client == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            OkHttpClient.Builder connectionSpecs = builder.connectTimeout(3000, unit).readTimeout(6000, unit).connectionSpecs(
                    Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
            // If installing DirectIpDns throws, the error is logged and the builder keeps OkHttp's
            // default resolver.
            try
            {
                connectionSpecs.dns(new DirectIpDns());
            } catch (Throwable th)
            {
                LogManager.printStackTrace(th);
            }
            client = connectionSpecs.build();
        }
        return client;
    }

    /**
     * Shorthand for requestWithOptions with body reading and common headers both enabled.
     */
    public static HttpResult doGet(String str, @Nullable Map<String, String> map)
    {
        return requestWithOptions(str, map, true, true);
    }

    /**
     * If readBody fails after the status is stored, addErrorInfo sees httpCode already set and
     * keeps it, while code and data are replaced by the failure values.
     */
    public static HttpResult doPost(String str, Map<String, String> map, JSONObject jSONObject)
    {
        HttpResult result = new HttpResult();
        try
        {
            Request.Builder url = new Request.Builder().url(str);
            addCommonHeaders(url);
            addHeaders(url, map);
            setJsonBody(url, jSONObject);
            Response execute = getClient().newCall(url.build()).execute();
            int code = execute.code();
            result.code = code;
            result.httpCode = code;
            result.data = readBody(execute);
        } catch (Exception e)
        {
            addErrorInfo(result, e);
        }
        return result;
    }

    public static HttpResult doPost(String str, Map<String, String> map, Map<String, String> map2)
    {
        HttpResult result = new HttpResult();
        try
        {
            Request.Builder url = new Request.Builder().url(str);
            addCommonHeaders(url);
            addHeaders(url, map);
            setFormBody(url, map2);
            Response execute = getClient().newCall(url.build()).execute();
            int code = execute.code();
            result.code = code;
            result.httpCode = code;
            result.data = readBody(execute);
        } catch (Exception e)
        {
            addErrorInfo(result, e);
        }
        return result;
    }

    /**
     * Unlike the other POSTs, no common headers are added here, only the caller's map.
     */
    public static HttpResult doPost(String str, Map<String, String> map, AdHttpBodyBuilder adHttpBodyBuilder)
    {
        HttpResult result = new HttpResult();
        try
        {
            // If the body builder is null or adds no parts, OkHttp's MultipartBody.build throws
            // IllegalStateException, which comes back as a FAILED result.
            MultipartBody.Builder after = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (adHttpBodyBuilder != null)
            {
                // This adapter forwards the body builder's parts into the multipart builder: plain
                // name/value pairs, or named byte parts whose media type comes from the third
                // argument.
                adHttpBodyBuilder.buildFormData(new AdHttpFormDataBuilder()
                {
                    @Override
                    public final void addFormDataPart(String str, String str2)
                    {
                        after.addFormDataPart(str, str2);
                    }

                    @Override
                    public final void addFormDataPart(String str, String str2, String str3, byte[] bArr)
                    {
                        RequestBody create = RequestBody.create(MediaType.parse(str3), bArr);
                        after.addFormDataPart(str, str2, create);
                    }
                });
            }
            MultipartBody build = after.build();
            Request.Builder requestBuilder = new Request.Builder().url(str).post(build);
            addHeaders(requestBuilder, map);
            Response execute = getClient().newCall(requestBuilder.build()).execute();
            int code = execute.code();
            result.code = code;
            result.httpCode = code;
            result.data = readBody(execute);
        } catch (Exception e)
        {
            addErrorInfo(result, e);
        }
        return result;
    }

    /**
     * z controls whether the body is read (otherwise data is an empty string), and z2 controls
     * whether the common headers are added.
     */
    public static HttpResult requestWithOptions(String str, @Nullable Map<String, String> map, boolean z, boolean z2)
    {
        HttpResult result = new HttpResult();
        try
        {
            Request.Builder url = new Request.Builder().url(str);
            if (z2)
            {
                addCommonHeaders(url);
            }
            addHeaders(url, map);
            Response execute = getClient().newCall(url.build()).execute();
            int code = execute.code();
            result.code = code;
            result.httpCode = code;
            result.data = z ? readBody(execute) : "";
        } catch (Exception e)
        {
            addErrorInfo(result, e);
        }
        return result;
    }

    /**
     * Reads the whole body as text in charset and joins the lines with no separator, so "a\nb"
     * becomes "ab". The streams are closed in the finally block even when reading fails, and the
     * IOException reaches the caller.
     */
    private static String readBody(Response response)
            throws IOException
    {
        InputStream byteStream = null;
        InputStream inputStream;
        GZIPInputStream gZIPInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try
        {
            byteStream = response.body().byteStream();
            List<String> headers = response.headers(StringCipher.decode(
                    new byte[]{41, 70, 42, 83, 62, 110, 8, -114, -21, -23, -72, 78, 98, 65, 77, -67},
                    237));
            // z becomes true on the first header value that matches the fixed value, ignoring
            // case; only then is the stream wrapped in a GZIPInputStream.
            boolean z = false;
            if (headers != null)
            {
                Iterator<String> it = headers.iterator();
                while (true)
                {
                    if (!it.hasNext())
                    {
                        break;
                    } else if (StringDecoder.decode(new byte[]{}, 124).equalsIgnoreCase(it.next()))
                    {
                        z = true;
                        break;
                    }
                }
            }
            if (z)
            {
                gZIPInputStream = new GZIPInputStream(byteStream);
                inputStream = gZIPInputStream;
            } else
            {
                inputStream = byteStream;
            }
            inputStreamReader = new InputStreamReader(inputStream, charset);
            // The second argument is a buffer size of 8 chars, so reads come from the underlying
            // stream in small chunks.
            bufferedReader = new BufferedReader(inputStreamReader, 8);
            while (true)
            {
                String readLine = bufferedReader.readLine();
                if (readLine == null)
                {
                    break;
                }
                sb.append(readLine);
            }
            return sb.toString();
        } finally
        {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(gZIPInputStream);
            IoUtils.closeQuietly(byteStream);
        }
    }

    /**
     * Null or empty input gives "". If the named charset is not supported, the exception is logged
     * and "" is returned too, so the form field is sent empty.
     */
    private static String encode(String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return "";
        }
        try
        {
            return URLEncoder.encode(str, StringCipher.decode(new byte[]{}, 45));
        } catch (UnsupportedEncodingException e)
        {
            LogManager.printStackTrace(e);
            return "";
        }
    }

    /**
     * Sends a GET with the common headers plus fixed extra headers, where z picks one of two
     * pairs. It calls the listener as it reads, and returns true whenever it finishes without an
     * exception. A status other than 200 throws FileNotFoundException before the listener is
     * notified.
     */
    public static boolean downloadUrlToStream(String str, OutputStream outputStream, long j, boolean z, @Nullable final AdHttpResponseListener adHttpResponseListener)
            throws IOException
    {
        boolean z2;
        HttpResult result = new HttpResult();
        Request.Builder url = new Request.Builder().url(str);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCipher.decode(new byte[]{}, 4), StringCipher.decode(new byte[]{}, 134));
        if (z)
        {
            hashMap.put(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 250));
        } else
        {
            hashMap.put(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 111));
        }
        hashMap.put(StringCipher.decode(new byte[]{}, 144), StringCipher.decode(new byte[]{}, 148));
        addCommonHeaders(url);
        addHeaders(url, hashMap);

        InputStream byteStream = null;
        InputStream inputStream;
        GZIPInputStream gZIPInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        Response execute = getClient().newCall(url.build()).execute();
        int code = execute.code();
        result.code = code;
        result.httpCode = code;
        if (execute.code() != 200)
        {
            throw new FileNotFoundException(str);
        }
        try
        {
            AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
            byteStream = execute.body().byteStream();
            List<String> headers = execute.headers(StringDecoder.decode(new byte[]{}, 77));
            // parseContentLength gives -1 when the header is missing or not a number, and that -1
            // is passed to the listener as the total.
            long parseContentLength = parseContentLength(execute);
            if (headers != null)
            {
                Iterator<String> it = headers.iterator();
                while (true)
                {
                    if (!it.hasNext())
                    {
                        z2 = false;
                        break;
                    } else if (StringDecoder.decode(new byte[]{}, 26).equalsIgnoreCase(it.next()))
                    {
                        z2 = true;
                        break;
                    }
                }
            } else
            {
                z2 = false;
            }
            if (z2)
            {
                gZIPInputStream = new GZIPInputStream(byteStream);
                inputStream = gZIPInputStream;
            } else
            {
                inputStream = byteStream;
            }
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] bArr = new byte[1024];
            long j3 = 0;
            // The loop checks the count only after each read, so it can run past j by up to one
            // buffer. For example, with j = 2000 and full 1024-byte reads, j3 goes to 1024 and
            // then 2048, which is over 2000, so it stops. The listener's return value is ignored
            // in this branch.
            if (j > 0)
            {
                // A positive limit only reads past that many bytes, nothing is written
                do
                {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1)
                    {
                        break;
                    }
                    j3 += (long) read;
                    AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, j3, parseContentLength);
                } while (j3 <= j);
            } else if (j < 0)
            {
                // A negative limit copies the whole body until the listener asks to stop
                if (outputStream != null)
                {
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                }
                while (true)
                {
                    int read2 = bufferedInputStream.read(bArr);
                    if (read2 != -1)
                    {
                        if (bufferedOutputStream != null)
                        {
                            bufferedOutputStream.write(bArr, 0, read2);
                        }
                        j3 += (long) read2;
                        // A true result from the listener, or the end of the stream, flushes the
                        // buffered output and ends the copy; false reads the next chunk.
                        if (!AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, j3,
                                parseContentLength))
                        {
                            continue;
                        }
                    }
                    if (bufferedOutputStream != null)
                    {
                        bufferedOutputStream.flush();
                    }
                    break;
                }
            }
            // With j equal to 0, neither branch reads anything, yet the start notice has been sent
            // and true is still returned.
            return true;
        } finally
        {
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(gZIPInputStream);
            IoUtils.closeQuietly(byteStream);
        }
    }

    /**
     * Parses the named header as a long. A null or non-numeric value makes parseLong throw, and
     * that is turned into -1.
     */
    private static long parseContentLength(Response response)
    {
        String header = response.header(StringCipher.decode(new byte[]{}, 13));
        try
        {
            return Long.parseLong(header);
        } catch (Throwable unused)
        {
            return -1;
        }
    }
}
