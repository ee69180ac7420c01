/*
 * Wires an ad WebView to the SDK's tracking, caching and click handling. Page lifecycle and error
 * callbacks go to an optional PageLoadTracker, and a bootstrap script is injected after pages
 * finish. Resource requests pass through a plugin-directory path check, an optional
 * WebResourceInterceptor, a block decision and a per-URL resource cache. Navigations are checked
 * against one decoded scheme and a bridge function, and non-web URLs are turned into intents
 * launched outside the WebView, with each outcome reported. Touch timing held in lastTouchTime,
 * paused and gestureMarked feeds isRecentlyTouched, which both block checks pass to
 * WebUrlInterceptor.
 */
package com.bytedance.sdk.openadsdk.core.widget.webclient;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.stringcodec.text.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.JsLoader;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdInfo2;
import com.bytedance.sdk.openadsdk.core.device2.WebUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.nativeexpress.VideoPlayer;
import com.bytedance.sdk.openadsdk.core.render.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.fc.click.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PageLoadTracker;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.webcache.ResourceRequest;
import com.bytedance.sdk.openadsdk.webcache.WebResourceInterceptor;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AdWebViewClient extends WebViewClient implements SSWebView.TouchStateListener {
    /**
     * Extensions that extractTrackedExtension reports, each compared with its leading dot. The
     * candidate is lowercased before lookup, so an entry with uppercase letters never matches. The
     * static block fills it once at class load.
     */
    private static final HashSet<String> trackedExtensions = new HashSet<>();
    public final Context context;
    public final AdContext adSession;
    public final String pageKey;

    /**
     * Optional receiver of page and error events; every callback null-checks it. Its getResources
     * result is also handed to the resource cache, or null is passed when the tracker is absent.
     */
    public PageLoadTracker webListener;
    /**
     * Set only by the five-argument constructor. When it is null, both shouldInterceptRequest
     * variants skip interception and shouldOverrideUrlLoading skips onUrlLoaded.
     */
    private WebResourceInterceptor requestInterceptor;
    /**
     * Gates the bootstrap script that onPageFinished injects.
     */
    public boolean injectScriptEnabled = true;
    /**
     * When true, onPageStarted reconfigures the view through WebViewConfigurer on every page
     * start, not just the first.
     */
    public boolean trackPageStart = true;
    /**
     * Shared counter handed to WebUrlInterceptor by both block checks; any updates to it happen
     * inside those calls.
     */
    public volatile AtomicInteger clickCounter = new AtomicInteger(0);
    /**
     * Starts at -1, so isRecentlyTouched returns false until recordTouchTime stores a real
     * timestamp, because the difference from the current time is far above 1000.
     */
    private long lastTouchTime = -1L;
    /**
     * Nothing here clears it once markGesture sets it. It lets recordTouchTime accept touches
     * whose flag argument is true.
     */
    private boolean gestureMarked = false;
    // While its page is paused (hidden under the video), touches on it are not the user's
    private volatile boolean paused = false;

    /**
     * Leaves webListener and requestInterceptor null, so only script injection, URL handling and
     * the cache lookup are active.
     */
    public AdWebViewClient(Context context, AdContext adSession, String pageKey) {
        this.context = context;
        this.adSession = adSession;
        this.pageKey = pageKey;
    }

    /**
     * Tracker without an interceptor; request interception steps are skipped.
     */
    public AdWebViewClient(Context context, AdContext adSession, String pageKey, PageLoadTracker webListener) {
        this.context = context;
        this.adSession = adSession;
        this.pageKey = pageKey;
        this.webListener = webListener;
    }

    public AdWebViewClient(Context context, AdContext adSession, String pageKey, PageLoadTracker webListener, WebResourceInterceptor requestInterceptor) {
        this.context = context;
        this.adSession = adSession;
        this.pageKey = pageKey;
        this.webListener = webListener;
        this.requestInterceptor = requestInterceptor;
    }

    // BEGIN: WebViewClient overrides
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String pageURL) {
        // The tracker hears about the finished page before the script is injected.
        if (this.webListener != null) {
            this.webListener.onPageFinished(view);
        }

        if (view != null && this.injectScriptEnabled) {
            try {
                // The script URL is built from the settings' script config and this client's
                // pageKey. An empty result skips injection, and any Throwable is swallowed so
                // super.onPageFinished still runs.
                String bootstrapScript = WebViewConfigurer.buildScriptUrl(AppContext.getSettings().getScriptConfig(),
                        pageKey);
                if (!TextUtils.isEmpty(bootstrapScript)) {
                    JsLoader.loadUrlInWebView(view, bootstrapScript);
                }
            } catch (Throwable th) {
            }
        }
        super.onPageFinished(view, pageURL);
    }

    @Override
    public void onPageStarted(WebView view, java.lang.String imageUrl, Bitmap favicon) {
        // The order is framework first, then the tracker, then the view reconfiguration.
        super.onPageStarted(view, imageUrl, favicon);

        if (this.webListener != null) {
            this.webListener.onPageStarted(view, imageUrl, favicon);
        }

        if (this.trackPageStart) {
            // Scripts are enabled only on API 19 and above; older devices get the same configurer
            // with scripts off.
            boolean useScripts = Build.VERSION.SDK_INT >= 19;
            WebViewConfigurer.create(context)
                    .enableScripts(useScripts)
                    .configure(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Nothing is forwarded when there is no tracker or the error is null.
        if (this.webListener != null && error != null) {
            Uri uri = request.getUrl();
            // A request without a URI is reported with an empty URL string.
            String logUrl = (uri != null) ? uri.toString() : "";
            Map<String, String> headers = request.getRequestHeaders();
            String headerValue = "";
            // Header lookup tries two decoded name pairs in turn: it tests for one name, then
            // reads the value under a decoded key. If neither test matches, headerValue stays an
            // empty string.
            if (headers.containsKey(StringDecoder.decode(new byte[]{}, 170))) {
                headerValue = headers.get(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 175));
            } else if (headers.containsKey(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 80))) {
                headerValue = headers.get(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 194));
            }

            // String.valueOf turns a null description into the text "null" rather than passing
            // null on.
            this.webListener.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()), logUrl, headerValue);
        }
    }

    /**
     * Under the framework's signature the third argument is the description and the fourth the
     * failing URL. That is why the tracked-extension lookup runs on the last argument.
     */
    @Override
    public void onReceivedError(WebView view, int i, String imageUrl, java.lang.String extension) {
        super.onReceivedError(view, i, imageUrl, extension);
        if (this.webListener != null) {
            this.webListener.onReceivedError(i, imageUrl, extension, extractTrackedExtension(extension));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);

        // HTTP errors reach the same tracker method as load errors, carrying the status code and
        // reason phrase instead of an error code and description. Header extraction uses the same
        // two-pair pattern with its own decoded keys.
        if (this.webListener != null && response != null) {
            Uri uri = request.getUrl();
            String logUrl = (uri != null) ? uri.toString() : "";
            Map<String, String> headers = request.getRequestHeaders();
            String headerValue = "";
            if (headers.containsKey(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 161))) {
                headerValue = headers.get(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 206));
            } else if (headers.containsKey(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 209))) {
                headerValue = headers.get(StringDecoder.decode(new byte[]{}, 87));
            }

            this.webListener.onReceivedError(response.getStatusCode(), String.valueOf(response.getReasonPhrase()), logUrl, headerValue);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        // When a handler is given, the load is cancelled before anything is reported, so the page
        // never proceeds past a certificate error. A failure while cancelling is ignored.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (Throwable th) {
            }
        }

        if (this.webListener != null) {
            // These defaults survive when sslError is null or throws: a decoded code, a null URL
            // and detail 0. Otherwise the primary error, a decoded prefix plus the error's string
            // form, and the error's URL replace them. A null URL yields a null extension.
            String errorCode = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 115);
            String errorDesc = null;
            int detail = 0;
            try {
                if (sslError != null) {
                    detail = sslError.getPrimaryError();
                    errorCode = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 18) + String.valueOf(sslError);
                    errorDesc = sslError.getUrl();
                }
            } catch (Throwable th) {
            }
            this.webListener.onReceivedError(detail, errorCode, errorDesc, extractTrackedExtension(errorDesc));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null here skips the interceptor, the block check and the cache. The WebView
        // then handles the request with its default loading.
        if (request != null && isUnsafeFile(request.getUrl())) {
            return null;
        }

        // Steps run in a fixed order. The framework response comes first and the interceptor may
        // replace it. A block decision then overrides both, and finally a cache hit builds the
        // response from whatever survived.
        WebResourceResponse baseResponse = super.shouldInterceptRequest(view, request);

        if (this.requestInterceptor != null) {
            ResourceRequest resourceRequest = new ResourceRequest(request, null);
            baseResponse = this.requestInterceptor.intercept(view, resourceRequest, baseResponse);
        }

        if (shouldBlockRequest(view, request)) {
            // A blocked request gets an empty response with empty MIME type and encoding and no
            // data stream. The page sees no content instead of a load.
            return new WebResourceResponse("", "", null);
        }

        AdInfo2 cache = AdInfo2.getInstance();
        // Cache entries are looked up by the full URL string. A null or empty list returns the
        // interceptor's or framework's response unchanged.
        List<ResourceManager.ResourceBundle> cachedEntries = cache.findItemsForUrl(request.getUrl().toString());

        if (cachedEntries != null && !cachedEntries.isEmpty()) {
            AdInfo2 resourceCache = AdInfo2.getInstance();
            String url = request.getUrl().toString();
            return resourceCache.interceptRequest(baseResponse, url, cachedEntries, this.webListener != null ? this.webListener.getResources() : null);
        }

        return baseResponse;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url != null && isUnsafeFile(Uri.parse(url))) {
            return null;
        }

        // Mirrors the request-based variant for the URL-string callback. The ResourceRequest
        // carries only the URL here.
        WebResourceResponse baseResponse = super.shouldInterceptRequest(view, url);

        if (this.requestInterceptor != null) {
            ResourceRequest resourceRequest = new ResourceRequest(null, url);
            baseResponse = this.requestInterceptor.intercept(view, resourceRequest, baseResponse);
        }

        if (shouldBlockUrl(view, url)) {
            return new WebResourceResponse("", "", null);
        }

        List<ResourceManager.ResourceBundle> cachedEntries = AdInfo2.getInstance().findItemsForUrl(url);

        if (cachedEntries != null && !cachedEntries.isEmpty()) {
            AdInfo2 resourceCache = AdInfo2.getInstance();
            return resourceCache.interceptRequest(baseResponse, url, cachedEntries, this.webListener != null ? this.webListener.getResources() : null);
        }

        return baseResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, java.lang.String imageUrl) {
        // Report traces
        reportMatchedUrl(imageUrl);

        try {
            // Returning true stops the WebView from loading the URL. Blocked URLs never reach the
            // interceptor or scheme handling.
            if (shouldBlockUrl(view, imageUrl)) {
                return true;
            }
            if (this.requestInterceptor != null) {
                this.requestInterceptor.onUrlLoaded(view, imageUrl);
            }

            Uri msgAsUri = Uri.parse(imageUrl);
            // A URL without a scheme makes getScheme return null, and toLowerCase then throws. The
            // catch below handles that: it logs and returns true only when the session asks to
            // consume errors.
            String scheme = msgAsUri.getScheme().toLowerCase();

            // Handle special URIs internally
            if (StringDecoder.decode(new byte[]{}, 110).equals(scheme)) {
                WebUtils.handleUri(msgAsUri, this.adSession);
                return true;
            }

            // The bridge is asked, with request type 15 and the parsed URI under a decoded key,
            // whether it claims the URL. The whole branch is skipped when no bridge function is
            // registered.
            if (AdSdkManager.getInstance().getBridgeFunction() != null
                    && (Boolean) AdSdkManager.getInstance().getBridgeFunction()
                            .apply(AdRequestFactory.create()
                                    .type(15).resultType(Boolean.class)
                                    .put(0, new ParamMap().put(StringDecoder.decode(new byte[]{}, 116), msgAsUri)).build())) {
                boolean playable = false;
                if (this.adSession != null && this.adSession.getAdInfo() != null) {
                    // flag is true for any open-mode setting other than 1. Together with a
                    // supported scheme, it selects running the click component directly.
                    boolean flag = AppContext.getSettings().getOpenMode() != 1;
                    if (AdEventReporter.isSupportedScheme(imageUrl) && flag) {
                        AdInfo4 adInfo = this.adSession.getAdInfo();
                        // The component is created for this ad and tag and marked playable when it
                        // is an AdClickHandler. It is executed immediately and counts as handled.
                        AdActionCallback executor = ComponentFactory.create(context, adInfo, this.adSession.getTag(), true);
                        if (executor instanceof AdClickHandler) {
                            ((AdClickHandler) executor).setPlayable(true);
                        }
                        executor.execute(adInfo, false);
                        playable = true;
                    } else {
                        // Otherwise AdEventReporter decides, receiving this client's hashCode as
                        // an identity. Its boolean result becomes playable.
                        playable = AdEventReporter.handleClick(
                                msgAsUri, this.adSession.getAdInfo(), context, this.adSession.getTag(), this.hashCode());
                    }
                }
                // This store flag is set whenever the bridge claimed the URL, whether or not the
                // click was handled. It is also set when there is no session or ad info.
                AdSettings.getStore().putBoolean(StringDecoder.decode(new byte[]{-7, -118, -41, -74, -33, -113, -7, 59,
                        117, 126, 19, -6, -45, -2, -7, 49, -34, 54, -15, -6, 109, 22, -123, 52, 127, -98, -72}, 82), true);
                // An unhandled bridge URL falls through to the non-web check below instead of
                // returning.
                if (playable) {
                    return true;
                }
            }

            // Non-web URLs with an ad session and ad info are consumed in every branch below,
            // whether or not a launch happens. Without ad info they fall through to super.
            if (!DeviceUtils.isWebUrl(imageUrl)) {
                if (this.adSession != null && this.adSession.getAdInfo() != null) {
                    final String adSessionYq = this.adSession.getTag();
                    final AdInfo4 adInfo = this.adSession.getAdInfo();
                    final String str = scheme;

                    // The intent uses a decoded action with the URI as data.
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 105));
                    intent.setData(msgAsUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The scheme is reported before any launch attempt, so it is recorded even
                    // when the launch later fails.
                    AdStatsReporter.reportStringEvent(adInfo, adSessionYq,
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 18), str);

                    // The result of checkStoragePermission picks the launch path. True goes
                    // through openIntentDefault and ActivityStarter with a result listener; false
                    // goes through launchExternalIntent.
                    if (SystemUtils.checkStoragePermission(context)) {
                        if (SystemUtils.openIntentDefault(context, intent)) {
                            ActivityStarter.startActivity(context, intent, new ActivityStarter.ResultListener() {
                                @Override
                                public void onSuccess() {
                                    AdStatsReporter.reportError(adInfo, adSessionYq,
                                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 43), null);
                                    AdStatsReporter.reportError(adInfo, adSessionYq,
                                            StringDecoder.decode(new byte[]{}, 111), null);
                                }

                                @Override
                                public void onFailure(Throwable th) {
                                    AdStatsReporter.reportError(adInfo, adSessionYq,
                                            StringDecoder.decode(new byte[]{}, 42), th);
                                    AdStatsReporter.reportError(adInfo, adSessionYq,
                                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 96), th);
                                }
                            }, TextUtils.equals(StringDecoder.decode(new byte[]{}, 235),
                                    StringDecoder.decode(new byte[]{}, 44)));
                            // The playable report is submitted right after the start request,
                            // without waiting for the listener's success or failure.
                            PlayableReporter.getInstance().submitReport(adInfo, adSessionYq, true);
                        } else {
                            // When openIntentDefault returns false, nothing is launched; only
                            // these two error reports are sent.
                            AdStatsReporter.reportError(adInfo, adSessionYq,
                                    app.text.crypto.strings.StringDecoder.decode(new byte[]{51, 75, 122, 120, 107, 43, 117,
                                            119, 122, 66, 74, 65, 81, 67, 51, 83, 43, 57, 106, 87, 74, 77, 65, 61, 10}, 166),
                                    null);
                            AdStatsReporter.reportError(adInfo, adSessionYq,
                                    app.text.crypto.strings.StringDecoder.decode(new byte[]{111, 116, 75, 80, 53, 111, 118,
                                            81, 115, 110, 85, 56, 80, 109, 101, 104, 106, 54, 83, 118, 86, 73, 116, 104,
                                            112, 113, 73, 71, 90, 80, 57, 82, 70, 65, 61, 61, 10}, 183),
                                    null);
                        }
                    } else {
                        try {
                            // launchExternalIntent swallows its own throwables and may skip the
                            // launch by its filter. The two reports that follow are then still
                            // sent, and the catch below only sees throws from the reporting calls.
                            launchExternalIntent(context, intent);
                            AdStatsReporter.reportError(adInfo, adSessionYq,
                                    app.text.crypto.strings.StringDecoder.decode(new byte[]{110, 79, 121, 120, 48, 54, 118,
                                            119, 106, 70, 73, 65, 65, 65, 61, 61, 10}, 94),
                                    null);
                            AdStatsReporter.reportError(adInfo, adSessionYq,
                                    app.text.crypto.strings.StringDecoder.decode(new byte[]{88, 105, 53, 122, 71, 110, 99,
                                            115, 84, 111, 110, 65, 119, 112, 116, 100, 90, 108, 108, 89, 114, 69, 109, 105,
                                            99, 48, 110, 122, 103, 66, 79, 56, 54, 65, 85, 54, 76, 103, 61, 61, 10}, 73),
                                    null);
                            PlayableReporter.getInstance().submitReport(adInfo, adSessionYq, true);
                        } catch (Throwable th) {
                            AdStatsReporter.reportError(adInfo, adSessionYq, StringDecoder.decode(new byte[]{}, 0), th);
                            AdStatsReporter.reportError(adInfo, adSessionYq,
                                    StringDecoder.decode(new byte[]{70, 54, 107, 2, 111, 52, 86, -111, -40, -38, -125, 69,
                                            107, 64, 75, -80, 111, -123, 66, 70, -30, -128, 27, -75, -16}, 141),
                                    th);
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any Exception from the steps above is logged. It is consumed only when the session's
            // shouldConsumeOnError says so; otherwise the framework default decides.
            Logger2.logError(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 223),
                    StringDecoder.decode(new byte[]{}, 219), e);
            if (this.adSession != null && this.adSession.shouldConsumeOnError()) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, imageUrl);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Below API 26, the framework's default handling applies unchanged.
        if (Build.VERSION.SDK_INT < 26) {
            return super.onRenderProcessGone(view, (RenderProcessGoneDetail) detail);
        }
        // Both branches perform the same cleanup and return true, which tells the framework the
        // app has handled the lost renderer. They differ only in the logged message.
        if (!detail.didCrash()) {
            // not crash, the webview process was killed by system.
            // app can continue run
            Logger2.logMessage(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 246));
            if (view != null) {
                // The view is detached before destroy so no parent keeps drawing a dead WebView.
                final ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                view.destroy();
                // The whole WebViewPool is cleared, not only the entry for this view.
                WebViewPool.getInstance().clearAll();
            }
            return true;
        }

        // Crash case: same detach, destroy and pool clear as the killed-process branch above.
        Logger2.logMessage(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 222));
        if (view != null) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view.destroy();
            WebViewPool.getInstance().clearAll();
        }

        return true;
    }
    // END: WebViewClient overrides


    /**
     * ----------------------- SSWebView.TouchStateListener -----------------------
     */

    @Override
    public void onTouchStateChanged(boolean gestureTouch) {
        // Forwards the gesture flag to the session; without a session it does nothing.
        if (this.adSession != null) {
            this.adSession.setGestureTouch(gestureTouch);
        }
    }

    /**
     * ----------------------- AdWebViewClient specific methods -----------------------
     */
    private boolean isUnsafeFile(Uri uri) {
        // The URI's last path segment is resolved against the plugin directory and canonicalised.
        // The result is true only when that file exists and its canonical path does not start with
        // the directory string. A missing file, a null URI or a null segment gives false, and
        // exceptions are logged and also give false.
        File directory = PluginPaths.getPluginDir(AppContext.getContext());
        if (uri != null) {
            try {
                String path = uri.getLastPathSegment();
                if (path != null) {
                    File file = new File(directory, path).getCanonicalFile();
                    if (file.exists() && !file.getPath().startsWith(directory.toString())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * Enables recordTouchTime to accept touches whose flag is true; nothing here resets it.
     */
    public void markGesture() {
        this.gestureMarked = true;
    }

    /**
     * Sends one basic event when the URL contains any of three decoded substrings. Null or empty
     * URLs return before any lookup.
     */
    private void reportMatchedUrl(final java.lang.String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final boolean matchesPattern = (url.contains(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 6))
                || url.contains(StringDecoder.decode(new byte[]{}, 97)));
        final boolean matchesOtherPattern = url.contains(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 49));
        if (matchesPattern || matchesOtherPattern) {
            final String traceType = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 140);
            final String traceMessage = StringDecoder.decode(new byte[]{}, 77);
            AdStatsReporter.reportBasic(
                    this.adSession.getAdInfo(),
                    traceType,
                    traceMessage
            );
        }
    }

    /**
     * The interceptor call is the left operand, so it runs, with its side effects on clickCounter,
     * even for VideoPlayer instances. Its result is then discarded because those instances never
     * block.
     */
    public boolean shouldBlockRequest(WebView view, WebResourceRequest request) {
        return WebUrlInterceptor.shouldInterceptRequest(view, this.clickCounter, this.adSession, request, false, isRecentlyTouched())
                && !(this instanceof VideoPlayer);
    }

    /**
     * Same rule as shouldBlockRequest for the URL-string callbacks and shouldOverrideUrlLoading.
     */
    public boolean shouldBlockUrl(WebView view, String url) {
        return WebUrlInterceptor.shouldIntercept(view, this.clickCounter, this.adSession, url, false, isRecentlyTouched())
                && !(this instanceof VideoPlayer);
    }

    /**
     * The window is strict. With a touch recorded at 5000 ms, a check at 5999 returns true and one
     * at 6000 returns false.
     */
    public boolean isRecentlyTouched() {
        // 1000 ms difference
        return System.currentTimeMillis() - this.lastTouchTime < 1000;
    }

    /**
     * The field is volatile, so a pause set from another thread is seen by the next
     * recordTouchTime.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Shorthand for setPaused(true); resuming requires setPaused(false).
     */
    public void pauseClient() {
        setPaused(true);
    }

    /**
     * The condition reads as paused or (ua and not gestureMarked). With paused false and ua false
     * the time is stored. With ua true and no gesture marked the call is ignored.
     */
    public void recordTouchTime(boolean ua) {
        if (this.paused || ua && !this.gestureMarked) return;
        this.lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Takes everything from the last dot in the whole string, query included. "a/b.MP4" yields
     * ".MP4", looked up as ".mp4", and a match returns a decoded prefix plus ".MP4" in its
     * original case. "b.js?v=1" yields ".js?v=1", which matches only if that exact text is
     * tracked. No dot, or a trailing dot, gives null.
     */
    private static String extractTrackedExtension(String url) {
        if (url == null) return null;
        int extensionIndex = url.lastIndexOf('.');
        if (extensionIndex < 0 || extensionIndex == url.length() - 1) return null;
        String extension = url.substring(extensionIndex);
        if (extension == null) return null;
        else if (trackedExtensions.contains(extension.toLowerCase(Locale.getDefault())))
            return app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 217) + extension;
        else return null;
    }


    /**
     * ----------------------------------- Internals -----------------------------------
     */

    private void launchExternalIntent(Context context, Intent intent) {
        // A null intent returns at once. A component in this app's own package or a set flag bit
        // in the mask leaves the call doing nothing, and failures are swallowed. The intent from
        // shouldOverrideUrlLoading carries only FLAG_ACTIVITY_NEW_TASK, which lies outside 0xc3,
        // so there the package test alone decides.
        if (intent == null) return;
        try {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            // only foreign targets, and never intents that grant URI permissions
            if ((componentName == null || !componentName.getPackageName().equals(context.getPackageName()))
                    && (intent.getFlags() & 0xc3) == 0) {
                ActivityStarter.startActivity(context, intent, null,
                        TextUtils.equals(StringDecoder.decode(new byte[]{}, 70),
                                StringDecoder.decode(new byte[]{}, 88)));
            }
        } catch (Throwable th) {
        }
    }

    static {
        // Runs once at class load, before any lookup in extractTrackedExtension, adding six
        // decoded extension strings.
        trackedExtensions.add(StringDecoder.decode(new byte[]{}, 229));
        trackedExtensions.add(StringDecoder.decode(new byte[]{}, 40));
        trackedExtensions.add(StringDecoder.decode(new byte[]{}, 91));
        trackedExtensions.add(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 4));
        trackedExtensions.add(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 252));
        trackedExtensions.add(StringDecoder.decode(new byte[]{}, 41));
    }
}
