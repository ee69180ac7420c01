/*
 * Builds a per-ad interceptor for WebView resource loads from remote settings and the ad's
 * intercept config, with up to two handlers: a cache one and a report one. When any handler
 * accepts the WebView, requests whose method matches one decoded constant are fetched again over
 * the network. The body is copied so one copy can go back to the WebView and the other to the
 * handlers through sendResult, whose callback routes to handleRequest or handleResponse by
 * dispatch mode. Handlers share this object through InterceptContext, which exposes the resource
 * map, the load counter and the serialised executor. release must be called to finish the
 * handlers.
 */
package com.bytedance.sdk.openadsdk.webcache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.transport.http.Headers;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.transport.http.RequestInfo;
import com.bytedance.sdk.component.transport.http.Response;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.intercept.ReportInterceptor;
import com.bytedance.sdk.openadsdk.intercept.WebBridgeRequest;
import com.bytedance.sdk.openadsdk.intercept.WebResourceCache;
import com.bytedance.sdk.openadsdk.zip.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.codec.impl.TextDecoder;

import org.json.JSONObject;

public class WebResourceInterceptor implements InterceptContext {

    /**
     * Counts the interceptors created in the process. It only rises when the constructor gets past
     * the null-config check.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    /**
     * Holds the cache handler before the report handler when both are enabled. intercept,
     * fetchResponse, onUrlLoaded and release all walk this list, and release empties it.
     */
    private List<WebBridgeRequest> handlers = new ArrayList<>();
    /**
     * Reached by the handlers only through getResourceCache; nothing in this class reads or writes
     * it.
     */
    private HashMap<String, HashMap<String, byte[]>> resourceCache = new HashMap<>();
    /**
     * Rises once for each valid URL passed to onUrlLoaded, including the page URL reported at
     * construction.
     */
    public AtomicInteger loadCount = new AtomicInteger(0);
    public final ExecutorService executor = TaskExecutor.getExecutor();
    private String pageUrl;

    /**
     * A null config returns early, leaving no handlers, a null pageUrl and the counters untouched.
     * Each handler is started with execute before it is added. onUrlLoaded runs last so that every
     * added handler receives the page URL.
     */
    private WebResourceInterceptor(CacheFlags cacheConfig, String funcName, String id, JSONObject m, String fText, String pageUrl) {
        if (cacheConfig == null) {
            return;
        }
        if (cacheConfig.isCacheEnabled()) {
            WebBridgeRequest cacheRequest = new WebResourceCache(this, funcName, id, m, fText, pageUrl);
            cacheRequest.execute();
            handlers.add(cacheRequest);
        }
        if (cacheConfig.isReportEnabled()) {
            WebBridgeRequest reportRequest = new ReportInterceptor(this, funcName, id, m, fText, pageUrl);
            reportRequest.execute();
            handlers.add(reportRequest);
        }
        this.pageUrl = pageUrl;
        instanceCount.incrementAndGet();
        onUrlLoaded(null, this.pageUrl);
    }

    /**
     * True from API 21 on. That level added the WebResourceResponse constructor taking status,
     * reason and headers, which copyResponse and requestFromNetwork use.
     */
    public static boolean isApiSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getPageUrl(WebResourceInterceptor interceptor) {
        return interceptor.pageUrl;
    }

    /**
     * After the list is cleared, intercept finds no handler and returns resp unchanged. A second
     * call finishes nothing.
     */
    public void release() {
        if (!handlers.isEmpty()) {
            for (WebBridgeRequest request : handlers) {
                request.onFinish();
            }
        }
        handlers.clear();
    }

    @Override
    public AtomicInteger getLoadCount() {
        return this.loadCount;
    }

    @Override
    public HashMap<String, HashMap<String, byte[]>> getResourceCache() {
        return this.resourceCache;
    }

    /**
     * Caching needs all four of these: pl value 1, web cache switch 1, the network check passing
     * and API 21 or above. Reporting needs the sampler result, switch 1 and API 21 or above.
     */
    public static CacheFlags buildConfig(AdInfo4 adInfo, Context context) {
        boolean hasLoad = false, preNetWork = false, isCacheError = false;
        int plValue = adInfo.getPlValue();
        int cacheSwitch = AppContext.getSettings().getWebCacheSwitch();
        int offReportNet = AppContext.getSettings().getWifiOnly();
        if (plValue == 1) {
            hasLoad = true;
        }
        if (cacheSwitch == 1) {
            isCacheError = true;
        }
        // At this point preNetWork is true only off Wi-Fi with the wifi-only setting at 1.
        if (!DeviceUtils.isWifi(context) && offReportNet == 1) {
            preNetWork = true;
        }
        // The report rate is a percentage, so 25 becomes 0.25 for the sampler.
        float adRate = adInfo.getReportRate() / 100f;
        boolean report = com.bytedance.sdk.openadsdk.core.sampling.Sampler.shouldSample(adRate, false);
        // Inverts the flag, so it now means the current network allows caching. For example, off
        // Wi-Fi with the setting at 1 the flag is true above and false here.
        if (!preNetWork) {
            preNetWork = true;
        } else {
            preNetWork = false;
        }
        hasLoad = hasLoad && preNetWork && isCacheError && isApiSupported();
        // Reporting does not depend on the network condition
        report = report && isCacheError && isApiSupported();
        CacheFlags cacheFlags = new CacheFlags();
        cacheFlags.setCacheEnabled(hasLoad);
        cacheFlags.setReportEnabled(report);
        return cacheFlags;
    }

    public static String getCacheDir(Context context) {
        return PluginPaths.getRootDir(context).getAbsolutePath() + File.separator + TextDecoder.decode(new byte[]{}, 29);
    }

    /**
     * Returns null when both features are off, when the ad has no intercept config, or when the
     * function name or the id read from it is empty. The extra text falls back to an empty string.
     */
    public static WebResourceInterceptor create(Context context, AdInfo4 adInfo, String pageUrl) {
        CacheFlags cConfig = buildConfig(adInfo, context);
        if (!cConfig.isCacheEnabled() && !cConfig.isReportEnabled()) {
            return null;
        }
        JSONObject m = adInfo.getInterceptConfig();
        if (m == null) {
            return null;
        }
        String funcName = m.optString(StringDecoder.decode(new byte[]{}, 147));
        if (TextUtils.isEmpty(funcName)) {
            return null;
        }
        String id = m.optString(TextDecoder.decode(new byte[]{}, 40));
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String fText = adInfo.getExtraInfo() != null ? adInfo.getExtraInfo().getValue() : "";
        return new WebResourceInterceptor(cConfig, funcName, id, m, fText, pageUrl);
    }

    /**
     * Every handler is asked about the WebView and the loop never stops early, so one acceptance
     * is enough.
     */
    public WebResourceResponse intercept(WebView webView, ResourceRequest request, WebResourceResponse resp) {
        boolean needInterceptor = false;
        for (WebBridgeRequest webBridgeRequest : handlers) {
            if (webBridgeRequest.canHandleView(webView)) {
                needInterceptor = true;
            }
        }
        if (!needInterceptor) {
            return resp;
        }
        return interceptResponse(webView, request, resp);
    }

    /**
     * Each task locks the executor object, so tasks submitted here run one at a time even on a
     * pool with many threads. A throwing task is logged and does not stop later ones.
     */
    @Override
    public void runOnExecutor(final Runnable runnable) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (executor) {
                    try {
                        runnable.run();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                }
            }
        });
    }

    /**
     * A null request or null method returns resp unchanged, as does any method other than the one
     * compared below.
     */
    public WebResourceResponse interceptResponse(WebView webView, final ResourceRequest request, WebResourceResponse resp) {
        if (request == null) {
            return resp;
        }
        String method = request.getMethod();
        if (method == null) {
            return resp;
        }
        if (TextUtils.equals(method, TextDecoder.decode(new byte[]{}, 39))) {
            // Either answers the WebView with the fetched response or only fetches in the background
            if (AppContext.getSettings().getSyncIntercept() == 1) {
                // Runs the network fetch on the calling thread. On success it tags the returned
                // copy with one extra response header. On failure the WebView gets the original
                // resp.
                WebResourceResponse webResourceResponse2 = fetchResponse(AppContext.getContext(), pageUrl, request);
                if (webResourceResponse2 != null) {
                    webResourceResponse2.getResponseHeaders().put(StringDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 245));
                    return webResourceResponse2;
                } else {
                    return resp;
                }
            } else {
                // The WebView loads resp on its own, and the background fetch only feeds the
                // handlers. The page URL is read when the task runs.
                runOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        fetchResponse(AppContext.getContext(), getPageUrl(WebResourceInterceptor.this), request);
                    }
                });
                return resp;
            }
        }
        return resp;
    }

    /**
     * Returns null when the fetch fails or is not HTTP 200, when no handler accepts the media
     * type, or when the copy fails. Otherwise it returns the first body copy.
     */
    public WebResourceResponse fetchResponse(Context context, String pageUrl, ResourceRequest request) {
        Pair<WebResourceResponse, MediaType> webResponse = requestFromNetwork(request);
        if (webResponse != null && webResponse.first != null) {
            boolean canHandle = false;
            for (WebBridgeRequest handler : handlers) {
                if (handler.canHandleRequest(webResponse.second)) {
                    canHandle = true;
                }
            }
            if (!canHandle) {
                return null;
            }
            Pair<WebResourceResponse, WebResourceResponse> pair = copyResponse(webResponse.first);
            if (pair == null) {
                return null;
            }
            // Every handler is given the same second copy, not just the ones that accepted the
            // media type. dispatchCallback rechecks acceptance per handler.
            for (WebBridgeRequest handler : handlers) {
                handler.sendResult(request, pair.second, webResponse.second, new WebBridgeRequest.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, Map<String, Object> params) {
                        dispatchCallback(context, pageUrl, request, pair.second, webResponse.second, params, handler);
                    }
                });
            }
            return pair.first;
        }
        return null;
    }

    /**
     * Only params are forwarded; the callback's success flag is not looked at. A dispatch mode of
     * 1 selects handleRequest and any other value selects handleResponse.
     */
    public void dispatchCallback(Context context, String pageUrl, ResourceRequest request, WebResourceResponse response, MediaType webRequest, Map<String, Object> params, WebBridgeRequest wrequest) {
        if (!wrequest.canHandleRequest(webRequest)) {
            return;
        }
        AppContext.getSettings().getDispatchMode();
        if (AppContext.getSettings().getDispatchMode() == 1) {
            wrequest.handleRequest(context, pageUrl, request, response, webRequest, params);
        } else {
            wrequest.handleResponse(context, pageUrl, request, response, webRequest, params);
        }
    }

    // Duplicates the body so the WebView and the handlers each read their own stream
    private Pair<WebResourceResponse, WebResourceResponse> copyResponse(WebResourceResponse ret) {
        // If copyStreamLimited returns -1, both copies get an empty body instead of the bytes read
        // so far. Each toByteArray call gives a separate array, so the two streams are
        // independent.
        InputStream data1 = null, data = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            long ret2 = ZipUtils.copyStreamLimited(ret.getData(), output);
            if (ret2 != -1) {
                data1 = new ByteArrayInputStream(output.toByteArray());
                data = new ByteArrayInputStream(output.toByteArray());
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                output.close();
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
        // Checked only after the body has been read, so below API 21 the body is copied and then
        // discarded.
        if (!isApiSupported()) {
            return null;
        }
        WebResourceResponse k1 = new WebResourceResponse(ret.getMimeType(),
                ret.getEncoding(),
                ret.getStatusCode(),
                ret.getReasonPhrase(),
                ret.getResponseHeaders(),
                data1 == null ? new ByteArrayInputStream(new byte[]{}) : data1
        );
        WebResourceResponse k2 = new WebResourceResponse(ret.getMimeType(),
                ret.getEncoding(),
                ret.getStatusCode(),
                ret.getReasonPhrase(),
                ret.getResponseHeaders(),
                data == null ? new ByteArrayInputStream(new byte[]{}) : data
        );
        return new Pair<>(k1, k2);
    }

    /**
     * Replays the request's headers and URL as a new call. Only HTTP 200 yields a result; other
     * codes and any throwable give null.
     */
    private Pair<WebResourceResponse, MediaType> requestFromNetwork(ResourceRequest request) {
        if (!isApiSupported()) {
            return null;
        }
        if (request == null) {
            return null;
        }
        try {
            RequestInfo.Builder builder = new RequestInfo.Builder();
            WebResourceResponse response;
            Interceptor2 client = NetworkFactory.getInstance().getClient().getClient();
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (String key : headers.keySet()) {
                    builder.addHeader(key, headers.get(key));
                }
            }
            builder.url(request.getUri().toString());
            Response respPair = client.newCall(builder.build()).execute();
            int statusCode = respPair.code();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                Map<String, String> headersMap = new HashMap<>();
                Headers respHeaders = respPair.headers();
                if (respHeaders != null) {
                    for (int i = 0; i < respHeaders.size(); i++) {
                        headersMap.put(respHeaders.name(i), respHeaders.value(i));
                    }
                }
                // The body stream is handed over unread; copyResponse reads it later.
                InputStream data = respPair.body().byteStream();
                String statusMessage = getStatusMessage(statusCode);
                MediaType contentType = parseContentType(headersMap);
                // The MIME type is built from type, a decoded separator and subtype. The encoding
                // stays null when the content type carries no charset.
                response = new WebResourceResponse(contentType.type() + StringDecoder.decode(new byte[]{}, 127) + contentType.subtype(),
                        contentType.charset(null) == null ? null : contentType.charset(null).toString(),
                        statusCode,
                        statusMessage,
                        headersMap,
                        data);
                return new Pair<>(response, contentType);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }

    // Falls back to a default content type when no matching header is present
    private MediaType parseContentType(Map<String, String> headersMap) {
        // Three header names are tried in a fixed order, and the first one present decides the
        // value.
        String c = null;
        if (headersMap != null) {
            if (headersMap.containsKey(StringDecoder.decode(new byte[]{}, 174))) c = headersMap.get(StringDecoder.decode(new byte[]{}, 73));
            else if (headersMap.containsKey(StringDecoder.decode(new byte[]{}, 52)))
                c = headersMap.get(StringDecoder.decode(new byte[]{}, 5));
            else if (headersMap.containsKey(TextDecoder.decode(new byte[]{}, 100)))
                c = headersMap.get(TextDecoder.decode(new byte[]{}, 145));
        }
        if (TextUtils.isEmpty(c)) {
            c = StringDecoder.decode(new byte[]{}, 23);
        }
        return MediaType.parse(c);
    }

    /**
     * Maps the listed codes to reason phrases from the decoders; any other code gives an empty
     * string. requestFromNetwork only calls this with 200.
     */
    private String getStatusMessage(int statusCode) {
        String message = "";
        switch (statusCode) {
            case 100:
                message = TextDecoder.decode(new byte[]{}, 187);
                break;
            case 101:
                message = StringDecoder.decode(new byte[]{}, 205);
                break;
            case 200:
                message = TextDecoder.decode(new byte[]{}, 18);
                break;
            case 201:
                message = StringDecoder.decode(new byte[]{}, 205);
                break;
            case 202:
                message = TextDecoder.decode(new byte[]{}, 198);
                break;
            case 203:
                message = TextDecoder.decode(new byte[]{}, 17);
                break;
            case 204:
                message = TextDecoder.decode(new byte[]{}, 32);
                break;
            case 205:
                message = TextDecoder.decode(new byte[]{}, 190);
                break;
            case 206:
                message = StringDecoder.decode(new byte[]{}, 193);
                break;
            case 400:
                message = TextDecoder.decode(new byte[]{}, 49);
                break;
            case 401:
                message = TextDecoder.decode(new byte[]{}, 184);
                break;
            case 402:
                message = TextDecoder.decode(new byte[]{}, 68);
                break;
            case 403:
                message = TextDecoder.decode(new byte[]{}, 156);
                break;
            case 404:
                message = TextDecoder.decode(new byte[]{}, 192);
                break;
            case 405:
                message = TextDecoder.decode(new byte[]{}, 85);
                break;
            case 406:
                message = StringDecoder.decode(new byte[]{}, 92);
                break;
            case 407:
                message = TextDecoder.decode(new byte[]{}, 190);
                break;
            case 408:
                message = TextDecoder.decode(new byte[]{}, 31);
                break;
            case 409:
                message = StringDecoder.decode(new byte[]{}, 241);
                break;
            case 410:
                message = StringDecoder.decode(new byte[]{}, 247);
                break;
            case 411:
                message = StringDecoder.decode(new byte[]{}, 93);
                break;
            case 412:
                message = TextDecoder.decode(new byte[]{}, 43);
                break;
            case 413:
                message = TextDecoder.decode(new byte[]{}, 91);
                break;
            case 414:
                message = StringDecoder.decode(new byte[]{}, 254);
                break;
            case 415:
                message = TextDecoder.decode(new byte[]{}, 239);
                break;
            case 416:
                message = StringDecoder.decode(new byte[]{}, 33);
                break;
            case 417:
                message = TextDecoder.decode(new byte[]{}, 39);
                break;
            case 500:
                message = StringDecoder.decode(new byte[]{}, 230);
                break;
            case 501:
                message = StringDecoder.decode(new byte[]{}, 71);
                break;
            case 502:
                message = StringDecoder.decode(new byte[]{}, 204);
                break;
            case 503:
                message = TextDecoder.decode(new byte[]{}, 248);
                break;
            case 504:
                message = StringDecoder.decode(new byte[]{}, 156);
                break;
            case 505:
                message = TextDecoder.decode(new byte[]{}, 181);
                break;

        }
        return message;
    }

    /**
     * Invalid URLs are ignored, and the WebView argument is not used. Each valid URL raises
     * loadCount and is sent to every handler.
     */
    public void onUrlLoaded(WebView webView, String pageUrl) {
        if (!DeviceUtils.isValidUrl(pageUrl)) {
            return;
        }
        loadCount.incrementAndGet();
        loadCount.get();
        for (WebBridgeRequest request : handlers) {
            request.dispatchMessage(pageUrl);
        }
    }

    /**
     * Deletes the cache directory when it exists and was last modified more than 3000 ms ago. For
     * example, 5000 ms since modification deletes it. The exists check matters because
     * File.lastModified returns 0 for a missing file, which would always pass the age test. Errors
     * are logged.
     */
    public static void cleanupStaleCache(Context context) {
        if (!isApiSupported()) {
            return;
        }
        try {
            File cache = new File(getCacheDir(context));
            long lastModified = cache.lastModified();
            if ((System.currentTimeMillis() - lastModified) > 3000 && cache.exists()) {
                com.bytedance.sdk.openadsdk.webcache.zip.CacheFileUtils.deleteDir(getCacheDir(context));
            }
        } catch (Throwable e) {
            Logger.error(e);
        }

    }
}
