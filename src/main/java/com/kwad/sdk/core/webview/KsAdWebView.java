package com.kwad.sdk.core.webview;

import android.content.Context;
import android.webkit.WebView;

import com.kwad.sdk.core.webview.client.AdWebViewClient;

/** The SDK's web view for ad pages (landing pages, H5 cards), and the listeners its client tells. */
public class KsAdWebView extends WebView {
    public KsAdWebView(Context context) {
        super(context);
    }

    private AdWebViewClient.ClientConfig clientConfig;

    /** The config of the view's client (a new one until one is set). */
    public AdWebViewClient.ClientConfig getClientConfig() {
        if (clientConfig == null) {
            clientConfig = new AdWebViewClient.ClientConfig(getContext());
        }
        return clientConfig;
    }

    /** Loads the view's pages through the SDK's client with this config. */
    public void setClientConfig(AdWebViewClient.ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        AdWebViewClient client = new AdWebViewClient();
        client.setClientConfig(clientConfig);
        setWebViewClient(client);
    }

    /** The page's activity is created: the view runs. */
    public void onActivityCreate() {
        onResume();
    }

    /** The page's activity is destroyed: the view ends. */
    public void onActivityDestroy() {
        release();
    }

    /** Ends the page: stops its loading and frees the view. */
    public void release() {
        stopLoading();
        destroy();
    }

    /** Takes a URL the page opens before the client does; true when it handled it. */
    public interface UrlOverrideHandler {
        boolean shouldOverrideUrlLoading(WebView webView, String url);
    }

    /** Follows the page as a whole (the page's owner keeps it with the client's config). */
    public interface WebListener extends PageLoadListener {
    }

    /** Told whether a link the page opened was opened in its app. */
    public interface OpenResultListener {
        void onSuccess();

        void onFailed();
    }

    /** Told when the page starts, finishes, or fails to load. */
    public interface PageLoadListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }
}
