/*
 * Handles WebView page events for ad pages and decides what happens to each URL the page tries to
 * load. Page start, finish and error events are recorded against the inherited unique id and
 * passed on to the page callback held in ClientConfig, if there is one. shouldOverrideUrlLoading
 * first checks the config's load window, then asks the caller's override handler, then
 * handleIntentUrl. handleIntentUrl either lets the WebView load the URL, starts an activity for
 * it, or opens it through DeepLinkOpener by way of handleDownload. destroy releases the config,
 * after which every URL load is consumed.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.kwad.sdk.core.download.deeplink.DeepLinkOpener;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;
import com.strings.encoded.text.TextDecoder;

import obfuscation.strings.runtime.text.decoder.StringDecoder;

public class AdWebViewClient extends BaseWebViewClient {
    /**
     * Null until setClientConfig is called and again after destroy; every callback checks for null
     * before using it.
     */
    private ClientConfig clientConfig;

    /**
     * Builder-style holder for the listeners, ad template, context and flags used by the client;
     * most setters return this so calls can be chained.
     */
    public static final class ClientConfig {
        private AdTemplate mAdTemplate;
        private Context mContext;
        private KsAdWebView.UrlOverrideHandler overrideListener;
        private KsAdWebView.WebListener pageListener;
        private KsAdWebView.OpenResultListener resultListener;
        private int scene;
        /**
         * Defaults: load checks, URL overriding and hybrid loading start on, and the timeout check
         * starts off with a 600 ms window.
         */
        private boolean enableLoadCheck = true;
        private boolean overrideUrlEnabled = true;
        private boolean needHybridLoad = true;
        private boolean timeoutEnabled = false;
        private long timeoutMillis = 600;
        /**
         * Start time of the last load in milliseconds since the epoch; 0 means no load has been
         * recorded, which fails the timeout check.
         */
        private long lastLoadTime = 0;
        private KsAdWebView.PageLoadListener pageCallback;
        private boolean preloadEnabled;
        private boolean logFlag;

        private boolean isTimeoutEnabled() {
            return this.timeoutEnabled;
        }

        public ClientConfig(final Context context) {
            this.mContext = context;
        }

        public final KsAdWebView.UrlOverrideHandler getOverrideListener() {
            return this.overrideListener;
        }

        public final boolean isOverrideUrlEnabled() {
            return this.overrideUrlEnabled;
        }

        public final boolean isNeedHybridLoad() {
            return this.needHybridLoad;
        }

        public final boolean isEnableLoadCheck() {
            return this.enableLoadCheck;
        }

        public final boolean isPreloadEnabled() {
            return this.preloadEnabled;
        }

        // With the timeout enabled, only a load started within timeoutMillis counts
        public final boolean isWithinTimeout() {
            if (isTimeoutEnabled()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with the window enabled and lastLoadTime 1000 ms ago, 1000 > 600 gives
                // false; 400 ms ago gives true. When the timeout is disabled the result is always
                // true.
                if (lastLoadTime <= 0 || currentTimeMillis - lastLoadTime > timeoutMillis) {
                    return false;
                }
            }
            return true;
        }

        public final boolean hasDownloadInfo() {
            // With no template there is no ad info to check, so the answer is false rather than a
            // null dereference.
            if (mAdTemplate == null) {
                return false;
            }
            return AdInfoHelper.isKsUaPattern(AdTemplateHelper.getAdInfo(mAdTemplate));
        }

        public final boolean hasLandingInfo() {
            if (mAdTemplate == null) {
                return false;
            }
            return AdInfoHelper.isUnionMark(AdTemplateHelper.getAdInfo(mAdTemplate));
        }

        public final ClientConfig setOverrideListener(final KsAdWebView.UrlOverrideHandler overrideListener) {
            this.overrideListener = overrideListener;
            return this;
        }

        public final void setLastLoadTime(final long lastLoadTime) {
            this.lastLoadTime = lastLoadTime;
        }

        public final ClientConfig setPageCallback(final KsAdWebView.PageLoadListener pageCallback) {
            this.pageCallback = pageCallback;
            return this;
        }

        public final ClientConfig setOverrideUrlEnabled(final boolean overrideUrlEnabled) {
            this.overrideUrlEnabled = overrideUrlEnabled;
            return this;
        }

        public final ClientConfig setEnableLoadCheck(final boolean enableLoadCheck) {
            this.enableLoadCheck = enableLoadCheck;
            return this;
        }

        public final ClientConfig setPreloadEnabled(final boolean preloadEnabled) {
            this.preloadEnabled = true;
            return this;
        }

        public final ClientConfig setTimeoutEnabled(final boolean timeoutEnabled) {
            this.timeoutEnabled = true;
            return this;
        }

        public final ClientConfig setLogFlag(final boolean logFlag) {
            this.logFlag = true;
            return this;
        }

        public final ClientConfig setPageListener(final KsAdWebView.WebListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public final ClientConfig setScene(final int scene) {
            this.scene = scene;
            return this;
        }

        public final ClientConfig setAdTemplate(final AdTemplate adTemplate) {
            this.mAdTemplate = adTemplate;
            return this;
        }

        public final AdTemplate getAdTemplate() {
            return this.mAdTemplate;
        }

        public final Context getContext() {
            return this.mContext;
        }

        public final KsAdWebView.PageLoadListener getPageCallback() {
            return this.pageCallback;
        }

        public final KsAdWebView.OpenResultListener getResultListener() {
            return this.resultListener;
        }

        public final AdLogInfo buildAdLogConfig() {
            // The boolean flag is sent to the log as 1 or 0.
            return AdLogInfo.create().setScene(scene).setLogFlag(logFlag ? 1 : 0);
        }

        public final KsAdWebView.WebListener getPageListener() {
            return this.pageListener;
        }

        /**
         * Drops the references to the listeners, context and template so the config no longer
         * holds them; the scalar flags and times are kept. After this, getContext returns null.
         */
        public final void release() {
            this.resultListener = null;
            this.overrideListener = null;
            this.pageListener = null;
            this.pageCallback = null;
            this.mContext = null;
            this.mAdTemplate = null;
        }

        public final ClientConfig setResultListener(final KsAdWebView.OpenResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }
    }

    public final void setUniqueId(final String mUniqueId) {
        this.mUniqueId = mUniqueId;
    }

    public final void destroy() {
        // Releasing before clearing the field means listeners held by the config are dropped even
        // if another object still references it.
        if (this.clientConfig != null) {
            this.clientConfig.release();
            this.clientConfig = null;
        }
    }

    public final ClientConfig getClientConfig() {
        return this.clientConfig;
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        // The event is recorded after the base class has handled the finish, and before the page
        // callback runs.
        WebViewLoadReporter.recordEvent(this.mUniqueId, StringDecoder.decode(new byte[]{}, 156));
        if (this.clientConfig != null && this.clientConfig.getPageCallback() != null) {
            this.clientConfig.getPageCallback().onPageFinished();
        }
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        WebViewLoadReporter.recordEvent(this.mUniqueId, TextDecoder.decode(new byte[]{}, 117));
        if (this.clientConfig != null && this.clientConfig.getPageCallback() != null) {
            this.clientConfig.getPageCallback().onPageStart();
        }
    }

    @Override
    public boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        // RenderProcessGoneDetail.didCrash exists from API 26. Returning true tells the WebView
        // the crash was handled; other cases defer to the base class.
        return (Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) || super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        // This four-argument callback receives the error code, the description and the failing
        // URL; only the code goes into the debug log.
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 159));
        sb.append(n);
        LogManager.d(StringDecoder.decode(new byte[]{}, 11), sb.toString());
        if (this.clientConfig != null && this.clientConfig.getPageCallback() != null) {
            // The page callback gets the code, description and failing URL in the order the
            // WebView supplied them.
            this.clientConfig.getPageCallback().onReceivedHttpError(n, s, s2);
        }
        // The failing URL is passed first and the description second, the reverse of the order
        // received.
        WebViewLoadReporter.reportFailure(s2, s);
    }

    public final void setClientConfig(final ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        // The hybrid-load flag is copied into the base class once, at this point; clientConfig
        // must be non-null here because it is dereferenced straight away.
        this.setNeedHybridLoad(clientConfig.isNeedHybridLoad());
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        final StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 224));
        sb.append(s);
        LogManager.w(TextDecoder.decode(new byte[]{}, 199), sb.toString());
        WebViewLoadReporter.recordEvent(this.mUniqueId, TextDecoder.decode(new byte[]{}, 27));
        // Only a configured client inside its load window reaches the handlers. With no config, or
        // once the window has passed, control falls through to the final return true and the
        // WebView does not load the URL.
        if (this.clientConfig != null && this.clientConfig.isWithinTimeout()) {
            // The caller's handler takes priority: if it consumes the URL, no intent or download
            // handling happens.
            if (this.clientConfig.getOverrideListener() != null && this.clientConfig.getOverrideListener().shouldOverrideUrlLoading(webView, s)) {
                return true;
            }
            // The base class decides only when handleIntentUrl returns false, which includes the
            // case where it threw.
            if (!this.handleIntentUrl(s)) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        }
        return true;
    }

    private boolean handleIntentUrl(final String str) {
        try {
            // URLs with either of these prefixes are left for the WebView to load normally.
            if (str.startsWith(StringDecoder.decode(new byte[]{}, 46)) || str.startsWith(StringDecoder.decode(new byte[]{}, 182))) {
                return false;
            }
            // For these prefixes an activity is started from an intent built around the parsed
            // URL. The result is true even when the config is null and nothing is started.
            if (str.startsWith(TextDecoder.decode(new byte[]{}, 34)) || str.startsWith(StringDecoder.decode(new byte[]{}, 18))) {
                final Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 139), Uri.parse(str));
                if (this.clientConfig != null) {
                    this.clientConfig.getContext().startActivity(intent);
                }
                return true;
            }
            // Any other URL is opened through handleDownload when overriding is enabled, and true
            // is returned whatever the launch result. If overriding is disabled, only scheme URLs
            // are consumed.
            if (this.clientConfig != null) {
                if (this.clientConfig.isOverrideUrlEnabled()) {
                    handleDownload(this.clientConfig, str);
                    return true;
                }
                if (isSchemeUrl(str)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return false;
    }

    /**
     * Static so that callers holding only a ClientConfig can use it. It returns the launch code
     * from DeepLinkOpener unchanged.
     */
    public static int handleDownload(@NonNull final ClientConfig clientConfig, final String s) {
        final int launchSilently = DeepLinkOpener.launchSilently(clientConfig.getContext(), s);
        // 1 counts as success: the result listener is told, and an open event is reported for the
        // template.
        if (launchSilently == 1) {
            if (clientConfig.getResultListener() != null) {
                clientConfig.getResultListener().onSuccess();
            }
            AdLogReporter.reportDeepLinkOpened(clientConfig.getAdTemplate(), "", 2, null);
        } else {
            if (clientConfig.getResultListener() != null) {
                clientConfig.getResultListener().onFailed();
            }
            // Every code other than 1 notifies onFailed, but only -1 is also reported as a
            // failure; for example, 0 notifies the listener without sending a report.
            if (launchSilently == -1) {
                AdLogReporter.reportDeepLinkFailed(clientConfig.getAdTemplate(), "", 2, null);
            }
        }
        return launchSilently;
    }

    private static boolean isSchemeUrl(final String s) {
        // Null or empty input is never treated as a scheme URL.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // True when the URL starts with any one of the four prefixes checked here.
        if (!s.startsWith(TextDecoder.decode(new byte[]{}, 12)) && !s.startsWith(TextDecoder.decode(new byte[]{}, 130)) && !s.startsWith(StringDecoder.decode(new byte[]{}, 15))) {
            return s.startsWith(StringDecoder.decode(new byte[]{}, 211));
        }
        return true;
    }
}
