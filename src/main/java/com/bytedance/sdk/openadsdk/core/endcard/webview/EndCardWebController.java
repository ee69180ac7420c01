/*
 * Runs the web view that shows an ad's end card: it builds the page URL, installs web and chrome
 * clients, passes lifecycle, focus, size and touch events to the page's bridge, and reports how
 * the load went. Setup happens in handle() when actionType is 0, in the order waitForLayout,
 * initEndCard, attachWebView, bindEndCardParam; a non-zero actionType shows the card instead. Most
 * later work arrives as messages 1 to 14 on messageHandler, which runs on the looper of the thread
 * that built the controller. The web view is held weakly, so methods re-read it and skip their
 * work when it is gone. webRenderer, webEventListener and playTimer are null until initEndCard
 * runs, which is why the handlers check them.
 */
package com.bytedance.sdk.openadsdk.core.endcard.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.inject.annotation.InjectField;
import com.bytedance.sdk.component.inject.annotation.Injectable;
import com.bytedance.sdk.component.inject.runtime.InjectContext;
import com.bytedance.sdk.component.inject.runtime.handler.InjectHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;
import com.bytedance.sdk.openadsdk.action.SkipListener;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.WebViewRecycler;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller2.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.KeywordSuffixAppender;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.device2.WebUtils;
import com.bytedance.sdk.openadsdk.core.endcard.webview.model.EndCardParam;
import com.bytedance.sdk.openadsdk.core.interaction.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.report.PageLoadTracker;
import com.bytedance.sdk.openadsdk.core.webbridge.LoadCallback;
import com.bytedance.sdk.openadsdk.core.webbridge.SizeProvider;
import com.bytedance.sdk.openadsdk.core.webbridge.WebLifecycleListener;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.WebViewConfigurer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.codec.runtime.cipher.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked InjectField are filled by name through the inject runtime. The public fields below
 * are created or updated by this class at run time.
 */
@Injectable
public class EndCardWebController implements InjectHandler {
    @InjectField(name = "activity")
    public TTBaseVideoActivity activity;
    @InjectField(name = "material_meta")
    private AdInfo4 material;
    @InjectField(name = "web_view")
    private WeakReference<SSWebView> webViewRef;
    /**
     * 0 makes handle() run the setup steps. Any other value makes it show the already prepared
     * card.
     */
    @InjectField(name = "action_type")
    private int actionType;
    @InjectField(name = "extra_map")
    private Map<String, Object> extraMap;
    @InjectField(name = "orientation")
    private int orientation;
    @InjectField(name = "event_tag")
    private String eventTag;
    @InjectField(name = "is_reward")
    private boolean isReward;
    @InjectField(name = "download_listener")
    private DownloadListener downloadListener;
    @InjectField(name = "end_card_width")
    private int endCardWidth;
    @InjectField(name = "end_card_height")
    private int endCardHeight;
    /**
     * 1 makes onShown show the view at alpha 0, and handleWebResume later raises it to 1. 2 makes
     * onShown slide the view up from below the screen. Other values just make it visible.
     */
    @InjectField(name = "show_type")
    private int showType;
    /**
     * Built by buildUrl from the material's video path, loaded once by loadEndCardUrl, and
     * compared with failing request URLs in onReceivedHttpError.
     */
    public String url;
    @InjectField(name = "end_card_param")
    private EndCardParam endCardParam;
    @InjectField(name = "close_button")
    private View closeButton;
    public AdEventReporter webEventListener;
    public PageLoadTracker playTimer;
    public AdWebViewClient webViewClient;
    public AdContext webRenderer;
    /**
     * Counts subresource requests seen while the material has a non-empty preload key and no
     * cached local image answered them.
     */
    public int interceptCount = 0;
    public int retryCount = 0;
    /**
     * Last load error recorded by the web client. Network errors always overwrite it, but HTTP
     * errors do so only for requests to the end card URL itself.
     */
    public int errorCode = 0;
    public String errorDesc = "";
    /**
     * Once-only guard for loadEndCardUrl. It is set only after loadUrl has actually been called on
     * a live view.
     */
    public boolean urlLoaded = false;
    /**
     * Allows one slide animation at a time. getAndSet(true) claims it, and the animation's end
     * listener releases it.
     */
    public AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Gives the bridge the web view's measured size. It falls back to the screen size when the
     * view is gone or not measured yet; for example, a measured width of 0 gives the screen width.
     */
    public SizeProvider sizeProvider = new SizeProvider() {
        @Override
        public int provideWidth() {
            FrameLayout layout = EndCardWebController.this.webViewRef != null ? (SSWebView)EndCardWebController.this.webViewRef.get() : null;
            int measuredWidth = layout != null ? layout.getMeasuredWidth() : -1;
            return measuredWidth <= 0 ? ScreenUtils2.getScreenWidth(EndCardWebController.this.activity) : measuredWidth;
        }

        @Override
        public int provideHeight() {
            FrameLayout layout = EndCardWebController.this.webViewRef != null ? (SSWebView)EndCardWebController.this.webViewRef.get() : null;
            int measuredHeight = layout != null ? layout.getMeasuredHeight() : -1;
            return measuredHeight <= 0 ? ScreenUtils2.getScreenHeight(EndCardWebController.this.activity) : measuredHeight;
        }
    };
    /**
     * Lets the renderer pause either the JavaScript timers or the whole web view without holding
     * the view itself.
     */
    public WebLifecycleListener lifecycleListener = new WebLifecycleListener() {
        @Override
        public void pauseWebTimers() {
            BizWebView view = EndCardWebController.this.webViewRef != null ? (SSWebView)EndCardWebController.this.webViewRef.get() : null;
            if (view != null) {
                view.pauseTimers();
            }

        }

        @Override
        public void pauseWebView() {
            SSWebView view = EndCardWebController.this.webViewRef != null ? (SSWebView)EndCardWebController.this.webViewRef.get() : null;
            if (view != null) {
                view.onPause();
            }

        }
    };
    /**
     * Bitmaps keyed by path, read by loadLocalImage to answer page image requests locally. Cleared
     * in destroy.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Bound to Looper.myLooper() when the controller is created, so each action below runs on that
     * thread. Codes outside 1 to 14 are ignored.
     */
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
            case 1:
                EndCardWebController.this.destroy();
                break;
            case 2:
                EndCardWebController.this.loadEndCardUrl();
                break;
            case 3:
                EndCardWebController.this.recordTime();
                break;
            case 4:
                EndCardWebController.this.hideEndCard();
                break;
            case 5:
                EndCardWebController.this.clearEventListener();
                break;
            case 6:
                EndCardWebController.this.handleResume();
                break;
            case 7:
                EndCardWebController.this.handlePause();
                break;
            case 8:
                EndCardWebController.this.handlePlayEnd();
                break;
            case 9:
                EndCardWebController.this.handleWebResume();
                break;
            case 10:
                EndCardWebController.this.handleShow();
                break;
            case 11:
                EndCardWebController.this.handleReset();
                break;
            case 12:
                EndCardWebController.this.handleTrackStop();
                break;
            case 13:
                EndCardWebController.this.handleClose();
                break;
            case 14:
                EndCardWebController.this.loadPageUrl();
                break;
            default:
                break;
            }

        }
    };
    /**
     * Touch coordinates and extra info are kept here by setTouchData until the page reports it has
     * loaded.
     */
    private double downX;
    private double downY;
    private double upX;
    private double upY;
    private String extraInfo;
    private boolean hasPendingData;
    /**
     * Starts true and is set false only by load errors for the main frame, or by the legacy error
     * callback.
     */
    public final AtomicBoolean loadSuccess = new AtomicBoolean(true);
    /**
     * Becomes true only when loadCallback reports success. Until then setTouchData stores touches
     * instead of sending them.
     */
    public boolean sdkReady = false;
    /**
     * Installed on the renderer in initEndCard, so it fires once the page's load result is known.
     */
    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadResult(boolean success, int errorCode, String errorMsg) {
            if (success) {
                EndCardWebController.this.sdkReady = true;
                // Touch data that arrived before the page was ready is sent now
                if (EndCardWebController.this.hasPendingData) {
                    EndCardWebController.this.setTouchData(EndCardWebController.this.downX, EndCardWebController.this.downY, EndCardWebController.this.upX, EndCardWebController.this.upY, EndCardWebController.this.extraInfo);
                    EndCardWebController.this.hasPendingData = false;
                }
            }

            // The load result is reported only when VideoInfoHolder says the material's video is
            // ready, whether the load succeeded or failed.
            if (VideoInfoHolder.isVideoReady(EndCardWebController.this.material)) {
                EndCardWebController.this.reportLoadResult(success, errorCode, errorMsg);
            }

        }
    };
    /**
     * Forwards a skip from the page to the activity with argument 1.
     */
    private final SkipListener skipListener = new SkipListener() {
        @Override
        public void onSkip() {
            EndCardWebController.this.activity.handleSkip(1);
        }
    };

    /**
     * A non-zero action type shows the prepared end card; otherwise the web view is set up.
     */
    @Override
    public boolean handle(Map<String, Object> params, Map<String, Object> extras, InjectContext context) {
        // The show path expects initEndCard to have run in an earlier handle() call; without it,
        // webRenderer is null and only the view's visibility changes.
        if (this.actionType != 0) {
            this.onShown();
        } else {
            // The layout listener fires on a later layout pass, and initEndCard must come before
            // attachWebView because the clients are built with webRenderer and playTimer.
            this.waitForLayout();
            this.initEndCard();
            this.attachWebView();
            this.bindEndCardParam();
        }
        return true;
    }

    /**
     * Resumes the view and the renderer. A VISIBLE view (0) gets the same focus and play events as
     * onShown; a hidden view gets the pair handlePause sends.
     */
    public void handleResume() {
        SSWebView view = this.webViewRef != null ? (SSWebView)this.webViewRef.get() : null;
        if (view != null) {
            view.onResume();
        }

        if (this.webRenderer != null) {
            this.webRenderer.resumeRender();
            if (view != null) {
                if (view.getVisibility() == 0) {
                    this.webRenderer.setViewVisible(true);
                    this.sendFocusEvent(true);
                    this.sendPlayEvent(false, true);
                } else {
                    this.webRenderer.setViewVisible(false);
                    this.sendFocusEvent(false);
                    this.sendPlayEvent(true, false);
                }
            }
        }

        // Tells the load tracker the page is active again, and then unpauses the web client.
        if (this.playTimer != null) {
            this.playTimer.markActive();
        }

        if (this.webViewClient != null) {
            this.webViewClient.setPaused(false);
        }

    }

    public void handleShow() {
        if (this.webEventListener != null) {
            this.webEventListener.reportVisible();
        }

    }

    /**
     * Pauses the view and the renderer, tells the page it lost focus, and pauses the web client.
     * Resuming undoes each step in handleResume.
     */
    public void handlePause() {
        SSWebView view = this.webViewRef != null ? (SSWebView)this.webViewRef.get() : null;
        if (view != null) {
            view.onPause();
        }

        if (this.webRenderer != null) {
            this.webRenderer.pauseRender();
            this.webRenderer.setViewVisible(false);
            this.sendFocusEvent(false);
            this.sendPlayEvent(true, false);
        }

        if (this.webViewClient != null) {
            this.webViewClient.pauseClient();
        }

    }

    /**
     * Undoes lifecycleListener's pauses by resuming the view and its timers. Setting alpha to 1
     * also reveals a card that onShown showed with showType 1.
     */
    public void handleWebResume() {
        if (this.webViewRef != null) {
            SSWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
                ScreenUtils2.setViewAlpha(webView, 1.0F);
                // Re-attaches the scroll forwarding each time the web view is resumed.
                this.bindScrollListener();
            }
        }
    }

    public void handleTrackStop() {
        if (this.webEventListener != null) {
            this.webEventListener.reportPause();
        }

    }

    public void handlePlayEnd() {
        if (this.playTimer != null) {
            this.playTimer.reportStayDuration();
        }

    }

    /**
     * Detaches and clears the view through WebViewRecycler before destroying it, and then clears
     * the weak reference so later messages find no view. The reporter is marked finished before
     * its stats are sent.
     */
    public void destroy() {
        SSWebView webView = this.webViewRef != null ? (SSWebView)this.webViewRef.get() : null;
        if (webView != null) {
            WebViewRecycler.detach(this.activity, webView);
            WebViewRecycler.clear(webView);
            webView.destroy();
        }

        if (this.webViewRef != null) {
            this.webViewRef.clear();
        }

        if (this.webRenderer != null) {
            this.webRenderer.destroyRender();
        }

        if (this.webEventListener != null) {
            this.webEventListener.setFinished(true);
            this.webEventListener.sendStats(false);
        }

        if (this.playTimer != null) {
            this.playTimer.release();
        }

        this.bitmapCache.clear();
    }

    public void handleReset() {
        if (this.webEventListener != null) {
            this.webEventListener.reportReplay();
        }

    }

    /**
     * Loads a constant address into the view. Unlike loadEndCardUrl, it has no once-only guard.
     */
    public void loadPageUrl() {
        if (this.webViewRef != null) {
            BizWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 122));
            }
        }
    }

    public void clearEventListener() {
        this.webEventListener = null;
    }

    public void handleClose() {
        if (this.webEventListener != null) {
            this.webEventListener.reportSkip();
            this.webEventListener.flushReport();
        }

    }

    /**
     * Later calls after a successful load return early. If the view is gone, urlLoaded stays false
     * so a later call can still load.
     */
    public void loadEndCardUrl() {
        if (this.webViewRef != null) {
            BizWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                if (this.urlLoaded) {
                    return;
                }

                webView.loadUrl(this.url);
                this.urlLoaded = true;
            }
        }
    }

    /**
     * With a RewardCountdownController the card slides down out of view. Otherwise it is hidden at
     * once with GONE (8).
     */
    public void hideEndCard() {
        if (this.activity.getPlayController() instanceof RewardCountdownController) {
            this.slideOutEndCard();
        } else if (this.webViewRef != null) {
            ScreenUtils2.setVisibilitySafely((SSWebView)this.webViewRef.get(), 8);
        }

    }

    /**
     * Installs the web client, settings, chrome client and download listener on the live view. It
     * relies on initEndCard having created webRenderer and playTimer, which both clients receive.
     */
    public void attachWebView() {
        if (this.webViewRef != null) {
            SSWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                webView.setWebViewClient(this.webViewClient = new AdWebViewClient(this.activity, this.webRenderer, this.material.getUText(), this.playTimer) {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        if (EndCardWebController.this.webEventListener != null) {
                            EndCardWebController.this.webEventListener.reportLoading();
                        }

                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (EndCardWebController.this.webEventListener != null) {
                            EndCardWebController.this.webEventListener.reportFinish();
                        }

                        super.onPageFinished(view, url);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // A locally cached image wins. Otherwise the request goes to the default
                        // handling.
                        WebResourceResponse response = EndCardWebController.this.loadLocalImage(url);
                        return response != null ? response : super.shouldInterceptRequest(view, url);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                        try {
                            String url = webResourceRequest.getUrl().toString();
                            // Without material there is no preload key to check, so the request
                            // goes straight to the default handling.
                            if (EndCardWebController.this.material == null) {
                                return super.shouldInterceptRequest(webView, url);
                            } else {
                                WebResourceResponse response = EndCardWebController.this.loadLocalImage(url);
                                if (response != null) {
                                    return response;
                                } else if (TextUtils.isEmpty(EndCardWebController.this.material.getPreloadKey())) {
                                    return super.shouldInterceptRequest(webView, url);
                                } else {
                                    // Only counted here, and the request still takes the default
                                    // path.
                                    ++EndCardWebController.this.interceptCount;
                                    return super.shouldInterceptRequest(webView, url);
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure while reading the request falls back to the parent's
                            // handling of the original request.
                            return super.shouldInterceptRequest(webView, webResourceRequest);
                        }
                    }

                    @Override
                    @TargetApi(23)
                    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                        // Only a main-frame failure marks the load failed. Subresource errors are
                        // still reported and recorded in errorCode.
                        if (request.isForMainFrame()) {
                            EndCardWebController.this.loadSuccess.set(false);
                        }

                        if (EndCardWebController.this.webEventListener != null) {
                            try {
                                JSONObject extra = new JSONObject();
                                // The code and description are added only on API 23 and above.
                                // Otherwise an empty object is reported.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    extra.put(StringCipher.decrypt(new byte[]{}, 228), error.getErrorCode());
                                    extra.put(StringDecoder.decode(new byte[]{}, 169), error.getDescription());
                                }

                                EndCardWebController.this.webEventListener.reportWithExtra(extra);
                            } catch (JSONException e) {
                            }
                        }

                        EndCardWebController.this.errorCode = error.getErrorCode();
                        EndCardWebController.this.errorDesc = String.valueOf(error.getDescription());
                        super.onReceivedError(webView, request, error);
                    }

                    @Override
                    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        EndCardWebController.this.loadSuccess.set(false);
                        EndCardWebController.this.errorCode = errorCode;
                        EndCardWebController.this.errorDesc = description;
                        if (EndCardWebController.this.webEventListener != null) {
                            try {
                                JSONObject extra = new JSONObject();
                                // This callback puts its fields only on API 23 and above, so older
                                // devices report an empty object here too.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    extra.put(StringDecoder.decode(new byte[]{}, 25), errorCode);
                                    extra.put(StringDecoder.decode(new byte[]{}, 120), description);
                                }

                                EndCardWebController.this.webEventListener.reportWithExtra(extra);
                            } catch (JSONException e) {
                            }
                        }

                        super.onReceivedError(webView, errorCode, description, failingUrl);
                    }

                    @Override
                    @TargetApi(21)
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        if (EndCardWebController.this.webEventListener != null) {
                            try {
                                JSONObject extra = new JSONObject();
                                if (Build.VERSION.SDK_INT >= 21) {
                                    extra.put(StringDecoder.decode(new byte[]{}, 129), errorResponse.getStatusCode());
                                    extra.put(StringCipher.decrypt(new byte[]{}, 100), errorResponse.getReasonPhrase());
                                }

                                EndCardWebController.this.webEventListener.reportWithExtra(extra);
                            } catch (JSONException e) {
                            }
                        }

                        // The end card URL and the request URL are compared as strings, so HTTP
                        // errors on other resources are reported but change none of the
                        // controller's state.
                        if (EndCardWebController.this.url.equals(String.valueOf(request.getUrl()))) {
                            if (request.isForMainFrame()) {
                                EndCardWebController.this.loadSuccess.set(false);
                            }
                            if (errorResponse != null) {
                                EndCardWebController.this.errorCode = errorResponse.getStatusCode();
                                // The stored description is a fixed text, not the server's reason
                                // phrase.
                                EndCardWebController.this.errorDesc = StringCipher.decrypt(new byte[]{}, 158);
                            }
                        }

                        super.onReceivedHttpError(view, request, errorResponse);
                    }
                });
                // Settings are applied after the client is set. The background color -1 is opaque
                // white.
                this.configureWebView(webView);
                webView.setBackgroundColor(-1);
                webView.setDisplayZoomControls(false);
                // The anonymous chrome client only defers to the parent's progress handling.
                webView.setWebChromeClient(new AdWebChromeClient(this.webRenderer, this.playTimer) {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });
                webView.setDownloadListener(this.downloadListener);
            }
        }
    }

    /**
     * Creates the event reporter, the load tracker and the renderer for the live view, and builds
     * the URL. It does nothing if the view is gone.
     */
    public void initEndCard() {
        if (this.webViewRef != null) {
            SSWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                JSONObject extra = new JSONObject();
                this.webEventListener = new AdEventReporter(this.eventTag, this.material, extra);
                this.webEventListener.putValue(extra, StringDecoder.decode(new byte[]{}, 212), Integer.valueOf(2));
                this.playTimer = (new PageLoadTracker(this.material, webView)).setEnabled(true);
                this.playTimer.setEnabled(true);
                // buildUrl must run before setTemplate, because isPlayableUrl reads the built url
                // to pick the template.
                this.buildUrl();
                // The template is picked in order: playable URL first, then reward, then the third
                // value.
                this.playTimer.setTemplate(this.isPlayableUrl() ? StringCipher.decrypt(new byte[]{}, 239) : (this.isReward ? StringCipher.decrypt(new byte[]{}, 147) : StringCipher.decrypt(new byte[]{}, 169)));
                (this.webRenderer = new AdContext(this.activity) {
                }).setWebView(webView).setMaterial(this.material).setUText(this.material.getUText()).setAdExtra(this.material.getAdExtra()).setAdType(this.isReward ? 7 : 5).setSizeProvider(this.sizeProvider).setPackageUrl(SystemUtils.getAdPackageUrl(this.material)).setRootView(webView).setInteractionType(AdUtils.getInteractionType(this.material)).setEventReporter(this.webEventListener).setTag(this.eventTag).setExtraMap(this.extraMap).setLifecycleListener(this.lifecycleListener).setCloseButton(this.closeButton).setSkipListener(this.skipListener);
                // The load callback is what moves sdkReady to true and sends buffered touches.
                this.webRenderer.setLoadCallback(this.loadCallback);
            }
        }
    }

    /**
     * Stamps the ready time on the load tracker with the current wall-clock time.
     */
    public void recordTime() {
        if (this.playTimer != null) {
            this.playTimer.setReadyTime(System.currentTimeMillis());
        }

    }

    /**
     * Makes the view VISIBLE (0) and then applies showType. It tells the renderer the card is
     * shown, and sends focus, visibility and play events to the page.
     */
    public void onShown() {
        if (this.webViewRef != null) {
            SSWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                ScreenUtils2.setVisibilitySafely(webView, 0);
                if (this.showType == 1) {
                    ScreenUtils2.setViewAlpha(webView, 0.0F);
                }

                if (this.showType == 2) {
                    this.slideInEndCard();
                }

                if (this.webRenderer != null) {
                    this.webRenderer.notifyShow(SystemUtils.getAdPackageUrl(this.material), false);
                }

                this.sendFocusEvent(true);
                this.notifyVisibility(true);
                this.sendPlayEvent(false, true);
            }
        }
    }

    /**
     * Animates a float property of the view from 0 to the screen height over 1000 ms with
     * ease-in-out. When the animation ends, it hides the view with GONE and frees the animation
     * flag.
     */
    private void slideOutEndCard() {
        if (!this.animating.getAndSet(true)) {
            if (this.webViewRef != null) {
                final SSWebView webView = (SSWebView)this.webViewRef.get();
                if (webView != null) {
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(webView, StringDecoder.decode(new byte[]{}, 198), new float[]{0.0F, (float)ScreenUtils2.getScreenHeight(this.activity)});
                    hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    hideAnimator.setDuration(1000L);
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ScreenUtils2.setVisibilitySafely(webView, 8);
                            EndCardWebController.this.animating.set(false);
                        }
                    });
                    hideAnimator.start();
                }
            }
        }
    }

    /**
     * Runs the same animation in reverse, from the screen height to 0. Errors while setting it up
     * are logged, and the flag is freed only when the animation ends.
     */
    private void slideInEndCard() {
        if (!this.animating.getAndSet(true)) {
            if (this.webViewRef != null) {
                SSWebView webView = (SSWebView)this.webViewRef.get();
                try {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(webView, StringDecoder.decode(new byte[]{}, 131), new float[]{(float)ScreenUtils2.getScreenHeight(this.activity), 0.0F});
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(1000L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            EndCardWebController.this.animating.set(false);
                        }
                    });
                    animator.start();
                } catch (Throwable e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    /**
     * Starts from the material's video path. Portrait (orientation 1) adds one of two suffixes,
     * and then height, width and the material's eq value are appended. For example, a height of
     * 1920, a width of 1080 and eq 4.5 are appended in that order. An empty or null path is left
     * as it is.
     */
    private void buildUrl() {
        this.url = VideoInfoHolder.getVideoPath(this.material);
        float rb = this.material.getEq();
        if (!TextUtils.isEmpty(this.url)) {
            if (this.orientation == 1) {
                // Which suffix is added depends on whether the URL already contains a marker
                // string.
                if (this.url.contains(StringCipher.decrypt(new byte[]{}, 148))) {
                    this.url = this.url + StringDecoder.decode(new byte[]{}, 85);
                } else {
                    this.url = this.url + StringCipher.decrypt(new byte[]{}, 225);
                }
            }

            // Which set of separators is used also depends on whether a marker is already in the
            // URL.
            if (this.url.contains(StringCipher.decrypt(new byte[]{}, 143))) {
                this.url = this.url + StringCipher.decrypt(new byte[]{}, 206) + this.endCardHeight + StringCipher.decrypt(new byte[]{}, 170) + this.endCardWidth + StringCipher.decrypt(new byte[]{}, 149) + rb;
            } else {
                this.url = this.url + StringDecoder.decode(new byte[]{}, 165) + this.endCardHeight + StringDecoder.decode(new byte[]{}, 198) + this.endCardWidth + StringDecoder.decode(new byte[]{}, 224) + rb;
            }

            // Keyword suffixes are added last, after the size parameters.
            this.url = KeywordSuffixAppender.appendKeywordSuffixes(this.url);
        }
    }

    /**
     * Hands an empty EndCardParam instance to the injected parameter's bind. Nothing happens when
     * no parameter was injected.
     */
    private void bindEndCardParam() {
        if (this.endCardParam != null) {
            this.endCardParam.bind(new EndCardParam() {
            });
        }
    }

    /**
     * Forwards the web view's scroll height to the renderer. The field is re-checked at scroll
     * time because the listener can outlive the renderer reference.
     */
    private void bindScrollListener() {
        if (this.webRenderer != null) {
            this.webRenderer.setScrollListener(new SSWebView.ScrollListener() {
                @Override
                public void onScrollChanged(int currentHeight) {
                    if (EndCardWebController.this.webRenderer != null) {
                        EndCardWebController.this.webRenderer.dispatchScroll(currentHeight);
                    }

                }
            });
        }
    }

    /**
     * Only URLs with a certain prefix are handled. The prefix is stripped to get the cache key,
     * and the cached bitmap is encoded as PNG, where the quality 100 is ignored because PNG is
     * lossless. The result is served with fixed MIME and encoding values. It returns null when the
     * prefix does not match or nothing is cached, so callers fall back.
     */
    private WebResourceResponse loadLocalImage(String url) {
        if (url.startsWith(StringCipher.decrypt(new byte[]{}, 153))) {
            String path = url.replace(StringDecoder.decode(new byte[]{}, 167), "");
            Bitmap bitmap = (Bitmap)this.bitmapCache.get(path);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] bitmapData = bos.toByteArray();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bitmapData);
                return new WebResourceResponse(StringCipher.decrypt(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 76), inputStream);
            }
        }

        return null;
    }

    /**
     * Returns true only if the parsed URL has a certain query parameter name. A null url gives
     * false, and so does a parse failure, such as getQueryParameterNames rejecting a
     * non-hierarchical URI.
     */
    public boolean isPlayableUrl() {
        if (this.url == null) {
            return false;
        } else {
            try {
                return Uri.parse(this.url).getQueryParameterNames().contains(StringDecoder.decode(new byte[]{}, 254));
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Success sends the completion event. Failure puts the error code into the stats instead.
     * Nothing is reported once the reporter has been cleared by message 5.
     */
    public void reportLoadResult(boolean success, int errorCode, String errorMsg) {
        if (this.webEventListener == null) {
            return;
        }
        if (success) {
            this.webEventListener.reportComplete();
            return;
        }
        this.webEventListener.putStats(false, errorCode);
    }

    /**
     * Adds a one-shot global layout listener that removes itself on its first call. Only the first
     * layout's size is sent, and only when the view is VISIBLE at that moment.
     */
    public void waitForLayout() {
        if (this.webViewRef != null) {
            final SSWebView webView = (SSWebView)this.webViewRef.get();
            if (webView != null) {
                webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (webView != null && webView.getViewTreeObserver() != null) {
                            webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = webView.getMeasuredWidth();
                            int height = webView.getMeasuredHeight();
                            if (webView.getVisibility() == 0) {
                                EndCardWebController.this.notifySize(width, height);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the measured size to the page as a bridge event. It is skipped when there is no
     * renderer or the activity is finishing.
     */
    private void notifySize(int width, int height) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            try {
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(new byte[]{}, 204), width);
                extra.put(StringCipher.decrypt(new byte[]{}, 18), height);
                this.webRenderer.sendEvent(StringCipher.decrypt(new byte[]{}, 117), extra);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

    }

    /**
     * Turns off the cache and zoom and applies the SDK's web settings. On API 21 and above, mixed
     * HTTP content on HTTPS pages is blocked. Below API 24 the layer type is set to 0, which is
     * LAYER_TYPE_NONE.
     */
    public void configureWebView(SSWebView webView) {
        if (webView != null) {
            WebViewConfigurer.create(this.activity).setCacheEnabled(false).setZoomEnabled(false).configure(webView.getWebView());
            WebUtils.applySettings(webView, DeviceInfo2.sdkVersion, AdInfo4.getRenderType(this.material));
            ScreenUtils2.setupWebView((WebViewWrapper) webView);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 21) {
                webView.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            if (sdkInt < 24) {
                webView.setLayerType(0, null);
            }

        }
    }

    /**
     * Errors from the renderer are logged rather than passed on to callers such as onShown.
     */
    public void notifyVisibility(boolean shown) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            try {
                this.webRenderer.setViewVisible(shown);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

    }

    /** Whether the end card's page is on screen. */
    public boolean isShowing() {
        SSWebView webView = this.webViewRef != null ? (SSWebView)this.webViewRef.get() : null;
        return webView != null && webView.getVisibility() == View.VISIBLE;
    }

    /** The reward page's state (a dialog over it closed ...) goes to the end card's page through its bridge. */
    public void sendState(JSONObject state) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            this.webRenderer.sendEvent("reward_page_state", state);
        }
    }

    /**
     * Sends focus to the page as 1 or 0 under a fixed key. Like the other senders, it is skipped
     * when there is no renderer or the activity is finishing.
     */
    public void sendFocusEvent(boolean isFocused) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            try {
                JSONObject extra = new JSONObject();
                extra.put(StringCipher.decrypt(new byte[]{}, 98), isFocused ? 1 : 0);
                this.webRenderer.sendEvent(StringCipher.decrypt(new byte[]{}, 6), extra);
            } catch (Exception e) {
                Logger2.logError(e);
            }

        }
    }

    /**
     * Sends two booleans: playing, then the second flag. onShown and a visible resume pass false
     * and true, while pausing passes true and false.
     */
    public void sendPlayEvent(boolean isPlaying, boolean userPlay) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            try {
                JSONObject extra = new JSONObject();
                extra.put(StringDecoder.decode(new byte[]{}, 21), isPlaying);
                extra.put(StringDecoder.decode(new byte[]{}, 94), userPlay);
                this.webRenderer.sendEvent(StringDecoder.decode(new byte[]{}, 0), extra);
            } catch (Exception e) {
                Logger2.logError(e);
            }

        }
    }

    /**
     * Before the page is ready, only the latest touch is kept, and a later call overwrites an
     * earlier one. The touch is dropped entirely when there is no renderer or the activity is
     * finishing. JSON errors while sending are ignored.
     */
    public void setTouchData(double downX, double downY, double upX, double upY, String extraInfo) {
        if (this.webRenderer != null && !this.activity.isFinishing()) {
            if (!this.sdkReady) {
                this.downX = downX;
                this.downY = downY;
                this.upY = upY;
                this.upX = upX;
                this.extraInfo = extraInfo;
                this.hasPendingData = true;
            } else {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put(StringCipher.decrypt(new byte[]{}, 229), downX);
                    extra.put(StringCipher.decrypt(new byte[]{}, 9), downY);
                    extra.put(StringDecoder.decode(new byte[]{}, 234), upX);
                    extra.put(StringCipher.decrypt(new byte[]{}, 201), upY);
                    extra.put(StringDecoder.decode(new byte[]{}, 250), extraInfo);
                    this.webRenderer.sendEvent(StringDecoder.decode(new byte[]{}, 142), extra);
                } catch (JSONException e) {
                }

            }
        }
    }
}
