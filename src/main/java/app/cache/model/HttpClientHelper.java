/*
 * Wraps the HttpClientManager singleton in synchronous and asynchronous GET and POST helpers that
 * return CacheRecord results. The text, bytes and JSON posts build an OkHttp RequestBody with a
 * decoded media type and go through execute, which logs the request and then calls postSync. The
 * async JSON and form variants run their synchronous counterpart on TaskExecutor and deliver the
 * result on the main thread through MainThreadRunner. getAsync and postTextAsync instead leave the
 * async handling to the manager and only forward its response.
 */
package app.cache.model;

import android.text.TextUtils;
import android.util.Log;

import task.executor.TaskExecutor;
import app.util2.MainThreadRunner;
import app.text.crypto.core.util.StringDecoder;
import com.strings.codec.util.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 请求门面，对 HttpClientManager 做二次封装。
 */
public class HttpClientHelper {
    /**
     * Supplied at construction; in this class only buildHeaders and getConfig read it.
     */
    private RequestConfig config;
    private OkHttpClient client;

    /**
     * Every wrapper here checks the callback for null before calling it, so passing null simply
     * discards the result.
     */
    public interface ResponseCallback {
        void onResponse(CacheRecord response);
    }

    public HttpClientHelper() {
        config = new RequestConfig();
        init();
    }

    /**
     * The config is stored as given; if it is null, buildHeaders throws a NullPointerException
     * when it reads the headers.
     */
    public HttpClientHelper(RequestConfig config) {
        this.config = config;
        init();
    }

    /**
     * The returned instance is discarded; the call only forces the singleton to exist before the
     * first request.
     */
    private void init() {
        // 确保底层客户端实例已创建。
        HttpClientManager.getInstance();
    }

    /**
     * body must be non-null because its toString is logged. Exceptions from postSync propagate to
     * the caller, unlike in requestSync.
     */
    private CacheRecord execute(String url, RequestBody body) {
        String tag = StringDecoder.decode(new byte[]{}, 114);
        String requestLog = StringDecoder.decode(new byte[]{}, 114) + url + StringDecoder.decode(new byte[]{}, 230) + body.toString();
        Log.i(tag, requestLog);
        CacheRecord post_response = HttpClientManager.getInstance().postSync(url, body);
        return post_response;
    }

    public RequestConfig getConfig() {
        return config;
    }

    /**
     * Headers.Builder.add appends rather than replaces, so a config header with the same name as
     * the extra decoded header produces two entries.
     */
    public Headers buildHeaders() {
        Headers.Builder re_headers = new Headers.Builder();
        for (String key : config.getHeaders().keySet()) {
            re_headers.add(key, config.getHeaders().get(key));
        }
        String EXTRA_HEADER_NAME = StringDecoder.decode(new byte[]{}, 24);
        String EXTRA_HEADER_VALUE = StringDecoder.decode(new byte[]{}, 139);
        re_headers.add(EXTRA_HEADER_NAME, EXTRA_HEADER_VALUE);
        return re_headers.build();
    }

    /**
     * Any exception becomes an empty CacheRecord, so callers cannot tell a failure from an empty
     * reply by checking for null.
     */
    public CacheRecord requestSync(String host, Map<String,String> params) {
        try {
            CacheRecord response = HttpClientManager.getInstance().getSync(host, params);
            return response;
        } catch (Exception e) {
            return new CacheRecord();
        }
    }

    /**
     * The parameters are folded into the URL by appendParams, and the manager's own params
     * argument stays null.
     */
    public void getAsyncWithParams(String host, Map<String,String> params, ResponseCallback callback) {
        getAsync(appendParams(host, params), callback);
    }

    /**
     * The network call runs on the executor thread, and the callback is null-checked and invoked
     * on the main thread.
     */
    public void postJsonAsync(final String url, final Map<String,String> params, final ResponseCallback callback) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                CacheRecord result = postJson(url, params);
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Each map entry becomes a JSON string property, and the serialized text is then posted
     * through postJsonText.
     */
    public CacheRecord postJson(String url, Map<String,String> params) {
        JSONObject jsonObject = new JSONObject(params);
        return postJsonText(url, jsonObject.toString());
    }

    public CacheRecord postText(String url, String text) {
        String MEDIA_TYPE = StringDecoder.decode(new byte[]{}, 88);
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), text);
        return execute(url, body);
    }

    /**
     * Passing null params means the URL is requested exactly as given.
     */
    public CacheRecord get2(String url) {
        return requestSync(url, null);
    }

    /**
     * Null params act as an empty map, and entries with an empty or null key or value are dropped,
     * so {a=1, b=""} posts only a=1. This path calls postSync directly, so nothing is logged.
     */
    public CacheRecord postForm(String url, Map<String, String> params) {
        Map<String, String> safeParams = params == null ? new HashMap<>() : params;
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : safeParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                formBuilder.add(key, value);
            }
        }
        return HttpClientManager.getInstance().postSync(url, formBuilder.build());
    }

    /**
     * Same background-then-main-thread pattern as postJsonAsync, but it posts form fields.
     */
    public void postFormAsync(final String url, final Map<String, String> params, final ResponseCallback callback) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final CacheRecord result = postForm(url, params);
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Delivery thread and error handling are whatever the manager's getAsync provides; the wrapper
     * only filters out a null callback.
     */
    public void getAsync(String host, ResponseCallback callback) {
        HttpClientManager.getInstance().getAsync(host, null, new ResponseCallback() {
            @Override
            public void onResponse(CacheRecord response) {
                if (callback != null) callback.onResponse(response);
            }
        }, "");
    }

    /**
     * getBytes uses the platform default charset, and a null text throws a NullPointerException
     * before any request is made.
     */
    public CacheRecord postBytes(String url, String text) {
        String MEDIA_TYPE = StringDecoder.decode(new byte[]{}, 107);
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), text.getBytes());
        return execute(url, body);
    }

    /**
     * jsonText is sent unchanged and is not validated as JSON.
     */
    public CacheRecord postJsonText(String url, String jsonText) {
        String MEDIA_TYPE = StringDecoder.decode(new byte[]{}, 183);
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), jsonText);
        return execute(url, body);
    }

    /**
     * Unlike postJsonTextAsync, no executor hop is made here; the manager runs the request and
     * calls back.
     */
    public void postTextAsync(String host, String text, ResponseCallback callback) {
        HttpClientManager.getInstance().postPlainAsync(host, text, new ResponseCallback() {
            @Override
            public void onResponse(CacheRecord response) {
                if (callback != null) callback.onResponse(response);
            }
        }, "");
    }

    public void postJsonTextAsync(final String host, final String jsonText, final ResponseCallback callback) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final CacheRecord result = postJsonText(host, jsonText);
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Null params return baseUrl unchanged, and keys and values are appended without URL encoding
     * in map iteration order. The first entry gets FIRST_SEPARATOR only when baseUrl does not
     * already contain it; otherwise every entry, the first included, is prefixed with
     * PARAM_APPEND. For example, {a=1, b=2} on a plain base gives base + FIRST_SEPARATOR + a… +
     * PARAM_APPEND + b….
     */
    public static String appendParams(String baseUrl, Map<String,String> params) {
        if (params == null) return baseUrl;
        StringBuilder sb = new StringBuilder(baseUrl);
        boolean firstParam = true;
        for (Map.Entry<String,String> entry : params.entrySet()) {
            if (firstParam) {
                String FIRST_SEPARATOR = StringDecoder.decode(new byte[]{}, 210);
                if (!baseUrl.contains(FIRST_SEPARATOR)) {
                    sb.append(FIRST_SEPARATOR).append(entry.getKey())
                            .append(TextDecoder.decode(new byte[]{109}, 250)).append(entry.getValue());
                    firstParam = false;
                    continue;
                }
            }
            String PARAM_APPEND = StringDecoder.decode(new byte[]{}, 107);
            sb.append(PARAM_APPEND).append(entry.getKey()) .append(TextDecoder.decode(new byte[]{83}, 39)).append(entry.getValue());
        }
        return sb.toString();
    }

}
