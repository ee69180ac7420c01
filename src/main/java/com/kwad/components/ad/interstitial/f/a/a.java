/*
 * Connects a card page loaded by TkCardLoader to the interstitial presenter held in jS, acting as
 * that page's bridge. The loader is built in onCreate, started in onBind with the activity, jS's
 * ad result data and this object as callback target, and released in onUnbind, so onCreate must
 * run before onBind. Clicks from the registered click handler are reported and then recorded on
 * jS. Named page events go to jS's interaction listener, and on page load the page is told whether
 * to start muted.
 */
package com.kwad.components.ad.interstitial.f.a;

import androidx.annotation.Nullable;

import com.stringguard.runtime.text.StringDecoder;
import com.kwad.components.ad.interstitial.f.InterstitialBasePresenter;
import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.components.ad.interstitial.report.InterstitialReportManager;
import com.kwad.components.core.webview.jshandler.JsCallbackData;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.tachikoma.handler.MuteHandler;
import com.kwad.components.core.webview.tachikoma.handler.TkClickActionHandler;
import com.kwad.components.core.webview.tachikoma.handler.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.components.core.webview.tachikoma.TkCardLoader;
import com.kwad.components.core.webview.tachikoma.TkPageBridge;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.widget.TouchCoordsView;

import stringguard.runtime.codec.support.text.TextDecoder;

public abstract class a extends InterstitialBasePresenter implements TkPageBridge {
    /**
     * Set only in onCreate, so it is null until that runs; onUnbind checks for that case.
     */
    private TkCardLoader tkContainer;

    // Accessor used by the anonymous handler registered below.
    public static InterstitialPresenter a(a presenter) {
        return presenter.jS;
    }

    @Override
    public void onBind() {
        super.onBind();
        // Passing this hands the presenter to the loader as its bridge, so the loader can call
        // back into the methods below.
        this.tkContainer.load(this.getActivity(), this.jS.mAdResultData, this);
    }

    @Override
    public TouchCoordsView getTouchCoordsView() {
        return this.jS.touchCoordsView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.tkContainer = new TkCardLoader(-1L, this.getContext());
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        TkCardLoader container = this.tkContainer;
        // Guards against onUnbind running when onCreate never built the loader.
        if(container != null) {
            container.release();
        }
    }

    @Override
    public void bindWebCallback(JsHandlerRegistry registry, JsBridgeContext jsBridgeContext) {
        registry.addHandler(new TkClickActionHandler(new TkClickActionHandler.ClickActionListener() {
            @Override
            public final void onClickAction(TkClickActionHandler.ClickAction request) {
                // The click is reported against jS's ad template with the fixed values 1 and 177
                // first, and only then recorded through onClickAction.
                InterstitialReportManager.getInstance().reportClick(((com.kwad.sdk.mvp.AdTemplatePresenter)a.a(a.this)).mAdTemplate, 1L, 177);
                a.this.onClickAction(request);
            }
        }));
    }

    // Forwards the bridge event to the ad interaction listener.
    @Override
    public final void onJsCallbackInvoked(JsCallbackData params) {
        InterstitialPresenter callerContext = this.jS;
        // With no presenter or no listener the event is dropped without any call.
        if(callerContext != null && callerContext.adInteractionListener != null) {
            String event = params.eventName;
            int eventIndex = -1;
            // The match takes two steps: the hash picks one candidate name and equals confirms it,
            // so another name with the same hash leaves eventIndex at -1. The second switch gives
            // each index its meaning: 0 show, 1 click, 2 page dismiss, 3 close, 4 skip.
            switch(event.hashCode()) {
                case -2079474009: {
                    if(event.equals(StringDecoder.decode(new byte[]{}, 113))) {
                        eventIndex = 4;
                    }
                    break;
                }
                case -1929947611: {
                    if(event.equals(TextDecoder.decode(new byte[]{}, 63))) {
                        eventIndex = 0;
                    }
                    break;
                }
                case -1228923142: {
                    if(event.equals(StringDecoder.decode(new byte[]{}, 168))) {
                        eventIndex = 3;
                    }
                    break;
                }
                case 1609027339: {
                    if(event.equals(StringDecoder.decode(new byte[]{}, 178))) {
                        eventIndex = 2;
                    }
                    break;
                }
                case 1852274314: {
                    if(event.equals(TextDecoder.decode(new byte[]{}, 185))) {
                        eventIndex = 1;
                    }
                    break;
                }
                default:
                    break;
            }
            // Index -1, from an unknown or unconfirmed name, falls to default and calls nothing.
            switch(eventIndex) {
                case 0: {
                    this.jS.adInteractionListener.onAdShow();
                    return;
                }
                case 1: {
                    this.jS.adInteractionListener.onAdClicked();
                    return;
                }
                case 2: {
                    this.jS.adInteractionListener.onPageDismiss();
                    return;
                }
                case 3: {
                    this.jS.adInteractionListener.onAdClosed();
                    return;
                }
                case 4: {
                    this.jS.adInteractionListener.onSkippedAd();
                    return;
                }
                default:
                    return;
            }
        }
    }

    public final void onClickAction(@Nullable TkClickActionHandler.ClickAction request) {
        InterstitialPresenter callerContext = this.jS;
        // Marks jS as clicked, then passes the press-down coordinates reported by the page on to
        // notifyAdClick.
        callerContext.adClicked = true;
        callerContext.notifyAdClick(request.downX, request.downY);
    }

    @Override
    public final void onPageLoaded(MuteHandler muteHandler) {
        MuteInfo muteInfo = new MuteInfo();
        // Mute is the inverse of the sound setting: sound enabled sends mute false, and sound
        // disabled sends mute true.
        muteInfo.mute = !this.jS.playConfig.isVideoSoundEnable();
        muteHandler.sendMuteInfo(muteInfo);
    }

    /**
     * Size requests from the page are ignored, and the bridge callbacks after this one also have
     * empty bodies.
     */
    @Override
    public void onJsSizeRequest(JsSizeHandler.SizeInfo handler) {
    }

    @Override
    public final void onTemplateUpdated(AdTemplate adTemplate) {
    }

    @Override
    public final void onPageError(ToggleHandler toggleHandler) {
    }

    @Override
    public final void onPageStart(MuteInfo muteInfo) {
    }

    @Override
    public void onPageFinish(TKSkipInfo skipInfo) {
    }

    @Override
    public void onWebClosed(WebCloseStatus webCloseStatus) {
    }
}
