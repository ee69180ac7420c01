/*
 * Shows an ad's download tips as a web page inside a dialog and connects the page's scripts to
 * native download, layout and status handling. Binding copies the dialog, options, ad template and
 * download helper from the host parameters, then builds the bridge context. It then registers the
 * script handlers and loads the page with a delayed hide-and-toast fallback. Script callbacks then
 * cancel that fallback, hide the card, shift the web view or mark the ad as clicked. The shared
 * click flag decides whether hiding reports a dialog close and what dismissal request is sent.
 * Unbinding cancels the pending fallback, and destroying releases the web view and bridge.
 */
package com.kwad.components.core.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.feature.FeatureSwitch;
import com.kwad.components.core.webview.JsBridgeHost;
import com.kwad.components.core.webview.jshandler.JsActionHandler;
import com.kwad.components.core.webview.jshandler.JsAdInfoHandler;
import com.kwad.components.core.webview.jshandler.JsApkDownloadHandler;
import com.kwad.components.core.webview.jshandler.JsAppDownloadHandler;
import com.kwad.components.core.webview.jshandler.JsCloseHandler;
import com.kwad.components.core.webview.jshandler.JsInstallHandler;
import com.kwad.components.core.webview.jshandler.JsLayoutHandler;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.components.core.webview.jshandler.JsPageStateHandler;
import com.kwad.components.core.webview.jshandler.JsPhotoHandler;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.components.core.webview.jshandler.JsTimeHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.download.listener.SimpleDownloadListener;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.TemplateRequestListener;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.ResourceUtils;
import com.kwad.sdk.utils.ToastUtils;
import com.strings.protect.runtime.StringDecryptor;

import app.text.crypto.codec.runtime.StringDecoder;

public final class DownloadTipsCard extends TipsCardBase implements View.OnClickListener {
    /**
     * Dialog hosting the card, copied from the host parameters on bind; it may be null, and
     * hideCard and onClick check it before use.
     */
    @Nullable
    public AdDialog current;
    public AdDialog.AdDialogOptions options;
    /**
     * Created lazily by getDismissRunnable and kept, so cancelDismiss can remove the same instance
     * that showCard posted.
     */
    private Runnable dismissRunnable;
    private JsBridgeContext webContext;
    private JsPageStateHandler pageStateHandler;
    private KsAdWebView webView;
    private JsBridgeHost jsBridge;
    private AdTemplate mAdTemplate;
    private ApkDownloadHelper mApkDownloadHelper;
    /**
     * Set once the page requests a download; hideCard reads it to decide whether to report a close
     * and what to pass to setDismissRequested.
     */
    private boolean adClicked = false;
    /**
     * Passed to both download handlers; each request from the page logs the current flag and then
     * marks the ad as clicked.
     */
    private TemplateRequestListener pageEventListener = new TemplateRequestListener() {
        @Override
        public final void onRequest(TemplateRequest request) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 7),
                    new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 102)).append(isAdClicked(DownloadTipsCard.this)).toString());
            markAdClicked(DownloadTipsCard.this, true);
        }
    };
    private JsLayoutHandler.LayoutListener closeListener = new JsLayoutHandler.LayoutListener() {
        @Override
        public final void onLayoutChanged(JsLayoutHandler.LayoutParams params) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 253),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 105)).append(params).toString());
            // Moves the web view down by the reported height plus bottom margin; for example,
            // height 300 and margin 24 shift it by 324 pixels.
            getWebView(DownloadTipsCard.this).setTranslationY(params.height + params.bottomMargin);
        }
    };
    /**
     * Any action the page reports through the action handler hides the card.
     */
    private JsActionHandler.ActionListener installListener = new JsActionHandler.ActionListener() {
        @Override
        public final void onAction(JsActionHandler.JsActionParams params) {
            LogManager.debug(StringDecryptor.decrypt(new byte[]{},
                    184),
                    StringDecoder.decode(new byte[]{}, 202));
            hideCardOf(DownloadTipsCard.this);
        }
    };
    private JsStatusHandler.StatusListener statusListener = new JsStatusHandler.StatusListener() {
        @Override
        public final void onStatusChanged(JsStatusHandler.JsHandlerStatusResult result) {
            LogManager.info(StringDecryptor.decrypt(new byte[]{},
                    100),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 37)).append(result).toString());
            // Status 1 only cancels the pending fallback and leaves the card shown; any other
            // status hides the card and shows the same tips toast the fallback would.
            if (result.status == 1) {
                dismissCard(DownloadTipsCard.this);
                return;
            }
            hideCardOf(DownloadTipsCard.this);
            if (getStatusContext(DownloadTipsCard.this) != null) {
                ToastUtils.showToast(getInfoContext(DownloadTipsCard.this), ResourceUtils.getTipsMessage(getClickContext(DownloadTipsCard.this)));
            }
        }
    };

    /**
     * The static accessors below let the anonymous listeners reach private state and methods;
     * every context getter returns the card's own context.
     */
    public static boolean isAdClicked(DownloadTipsCard card) {
        return card.adClicked;
    }

    private void hideCard() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 105),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(adClicked).toString());
        // 0 is View.VISIBLE, so hiding an already hidden card does nothing, and the close report
        // and dismissal request are not repeated until the card is shown again.
        if (webView.getVisibility() != 0) {
            return;
        }
        // The page state handler exists only after registerJsHandlers has run; it is notified
        // before and after the view becomes invisible (4 is View.INVISIBLE).
        JsPageStateHandler handler = pageStateHandler;
        if (handler != null) {
            handler.notifyPageWillHide();
        }
        webView.setVisibility(4);
        JsPageStateHandler afterHandler = pageStateHandler;
        if (afterHandler != null) {
            afterHandler.notifyPageHidden();
        }
        if (adClicked) {
            AdLogReporter.reportDialogClose(mAdTemplate);
        }
        // Only a dialog that is still showing receives the request, and the current click flag is
        // passed as it stands.
        AdDialog dialog = current;
        if (dialog != null && dialog.isShowing()) {
            current.setDismissRequested(adClicked);
        }
    }

    /**
     * Must run before showCard, because the handlers registered there take this context; both root
     * fields point at the host's root container.
     */
    private void initWebContext() {
        (this.webContext = new JsBridgeContext()).setAdTemplate(hostParams.mAdTemplate);
        JsBridgeContext context = this.webContext;
        AdBaseFrameLayout mRootContainer = hostParams.mRootContainer;
        context.rootView = mRootContainer;
        context.adBaseFrameLayout = mRootContainer;
        context.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initJsBridge() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 245),
                StringDecryptor.decrypt(new byte[]{}, 179));
        // Destroys any bridge from an earlier bind first, so a rebind leaves a single host
        // attached to the web view.
        releaseJsBridge();
        registerJsHandlers(jsBridge = new JsBridgeHost(webView));
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[]{}, 154));
    }

    private void releaseJsBridge() {
        JsBridgeHost host = this.jsBridge;
        if (host != null) {
            host.destroy();
            this.jsBridge = null;
        }
    }

    public static void hideCardOf(DownloadTipsCard card) {
        card.hideCard();
    }

    public static Context getDismissContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static Context getDownloadContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static Context getRunnableContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static AdTemplate getAdTemplate(DownloadTipsCard card) {
        return card.mAdTemplate;
    }

    public static Context getInstallContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static KsAdWebView getWebView(DownloadTipsCard card) {
        return card.webView;
    }

    public static void dismissCard(DownloadTipsCard card) {
        card.cancelDismiss();
    }

    public static Context getStatusContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static Context getInfoContext(DownloadTipsCard card) {
        return card.getContext();
    }

    public static Context getClickContext(DownloadTipsCard card) {
        return card.getContext();
    }

    /**
     * The bridge is registered before loadUrl so the page's scripts can find it while loading;
     * webContext, options and the download helper must already be set, as onBind ensures.
     */
    private void showCard() {
        initJsBridge();
        webView.loadUrl(options.url);
        // Hides the card unless the page reports a successful status before the delay ends
        webView.postDelayed(getDismissRunnable(), 1500L);
        // A zero color and zero background alpha make the view transparent, so only the page
        // content shows over the dialog.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webView.setVisibility(0);
    }

    private Runnable getDismissRunnable() {
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public final void run() {
                    // Runs 1500 ms after showCard unless status 1 or unbinding removes it first;
                    // it hides the card and then shows the tips toast.
                    hideCardOf(DownloadTipsCard.this);
                    if (getDismissContext(DownloadTipsCard.this) != null) {
                        ToastUtils.showToast(getDownloadContext(DownloadTipsCard.this), ResourceUtils.getTipsMessage(getRunnableContext(DownloadTipsCard.this)));
                    }
                }
            };
        }
        return dismissRunnable;
    }

    /**
     * Does nothing when the fallback was never created; removal matches the stored runnable
     * instance.
     */
    private void cancelDismiss() {
        Runnable runnable = dismissRunnable;
        if (runnable != null) {
            webView.removeCallbacks(runnable);
        }
    }

    private void release() {
        // 8 is View.GONE; the bridge is destroyed only after the web view is released.
        webView.setVisibility(8);
        webView.release();
        releaseJsBridge();
    }

    @Override
    public final void onBind() {
        super.onBind();
        TipsHostParams params = hostParams;
        current = params.current;
        options = params.options;
        mAdTemplate = params.mAdTemplate;
        // Taps on the root container go to onClick, which reports a close and dismisses the
        // dialog.
        params.mRootContainer.setOnClickListener(this);
        // Must be set before showCard, because the download and install handlers receive it when
        // they are registered.
        mApkDownloadHelper = hostParams.mApkDownloadHelper;
        initWebContext();
        showCard();
    }

    @Override
    public final void onClick(View view) {
        // Reports the close whatever the click flag is, unlike hideCard.
        AdLogReporter.reportDialogClose(mAdTemplate);
        AdDialog dialog = current;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // onBind and every later step use this view, so creation must come before binding.
        webView = (KsAdWebView) findViewById(R.id.ksad_download_tips_web_card_webView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Stops the fallback so it cannot hide the card or show a toast after unbinding.
        cancelDismiss();
    }

    /**
     * Sets the flag to true and returns true.
     */
    public static boolean markAdClicked(DownloadTipsCard card, boolean clicked) {
        card.adClicked = true;
        return true;
    }

    /**
     * The page state handler is kept in a field so hideCard can notify it; the photo and page
     * handlers are added through registerPostHandler rather than registerHandler.
     */
    private void registerJsHandlers(JsBridgeHost host) {
        host.registerHandler(new JsApkDownloadHandler(webContext, mApkDownloadHelper, pageEventListener));
        host.registerHandler(new JsAppDownloadHandler(webContext, mApkDownloadHelper, pageEventListener, 1));
        host.registerHandler(new JsAdInfoHandler(webContext));
        host.registerHandler(new JsTimeHandler(webContext));
        host.registerHandler(new JsSizeHandler(webContext));
        host.registerHandler(new JsLayoutHandler(webContext, closeListener));
        // The status handler receives the loaded page URL together with the listener that cancels
        // the fallback or hides the card.
        host.registerHandler(new JsStatusHandler(statusListener, options.url));
        host.registerHandler(pageStateHandler = new JsPageStateHandler());
        host.registerHandler(new JsInstallHandler(webContext, mApkDownloadHelper, new SimpleDownloadListener() {
            @Override
            public final void onInstalled() {
                super.onInstalled();
                AdInfo info = AdTemplateHelper.getAdInfo(getAdTemplate(DownloadTipsCard.this));
                String s = AdInfoHelper.getAppPackageName(info);
                // Dismisses the dialog only when the ad enables close-on-install, is a download
                // ad, its package is now installed, the feature switch is on and the close mode
                // equals 1.
                if (AdInfoHelper.isCloseOnInstallEnabled(info) && AdInfoHelper.isDownloadType(info)
                        && AppUtils.isAppInstalled(getInstallContext(DownloadTipsCard.this), s) && FeatureSwitch.getInstance().isEnabled()
                        && AdInfoHelper.getCloseOnInstallMode(info) == 1) {
                    DownloadTipsCard.this.current.dismiss();
                }
            }
        }));
        host.registerHandler(new JsActionHandler(installListener));
        host.registerHandler(new JsCloseHandler(webContext));
        host.registerPostHandler(new JsPhotoHandler(webContext));
        host.registerPostHandler(new JsPageHandler(webContext));
    }
}
