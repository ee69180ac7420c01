package com.kwad.components.ad.interstitial.f.a;

import androidx.annotation.Nullable;

import com.stringguard.runtime.text.StringDecoder;
import com.kwad.components.ad.interstitial.page.c;
import com.kwad.components.core.webview.jshandler.az;
import com.kwad.components.core.webview.tachikoma.handler.o;
import com.kwad.components.core.webview.tachikoma.handler.p;
import com.kwad.components.core.webview.tachikoma.model.n;
import com.kwad.components.core.webview.tachikoma.model.u;
import com.kwad.components.core.webview.tachikoma.i;
import com.kwad.components.core.webview.tachikoma.j;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.t;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.b;
import com.kwad.sdk.widget.g;

import stringguard.runtime.codec.support.text.TextDecoder;

public abstract class a extends com.kwad.components.ad.interstitial.f.b implements j {
    private i tkContainer;

    // Accessor used by the anonymous handler registered below.
    public static c a(a presenter) {
        return presenter.jS;
    }

    @Override
    public void J() {
        super.J();
        this.tkContainer.a(this.getActivity(), this.jS.mAdResultData, this);
    }

    @Override
    public g getTouchCoordsView() {
        return this.jS.dE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.tkContainer = new i(-1L, this.getContext());
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        i container = this.tkContainer;
        if(container != null) {
            container.jO();
        }
    }

    @Override
    public void a(t registry, b jsBridgeContext) {
        registry.c(new com.kwad.components.core.webview.tachikoma.b.i(new com.kwad.components.core.webview.tachikoma.b.i.a() {
            @Override
            public final void a(com.kwad.sdk.core.webview.d.b.a request) {
                com.kwad.components.ad.interstitial.report.a.ee().a(((com.kwad.sdk.mvp.a)a.a(a.this)).mAdTemplate, 1L, 177L);
                a.this.a(request);
            }
        }));
    }

    // Forwards the bridge event to the ad interaction listener.
    @Override
    public final void a(com.kwad.components.core.webview.jshandler.a.a params) {
        c callerContext = this.jS;
        if(callerContext != null && callerContext.iz != null) {
            String event = params.Zn;
            int eventIndex = -1;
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
            switch(eventIndex) {
                case 0: {
                    this.jS.iz.onAdShow();
                    return;
                }
                case 1: {
                    this.jS.iz.onAdClicked();
                    return;
                }
                case 2: {
                    this.jS.iz.onPageDismiss();
                    return;
                }
                case 3: {
                    this.jS.iz.onAdClosed();
                    return;
                }
                case 4: {
                    this.jS.iz.onSkippedAd();
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public final void a(@Nullable com.kwad.sdk.core.webview.d.b.a request) {
        c callerContext = this.jS;
        callerContext.jU = true;
        callerContext.c(request.aLk, request.kr);
    }

    @Override
    public final void a(o muteHandler) {
        n muteInfo = new n();
        muteInfo.aew = !this.jS.E.isVideoSoundEnable();
        muteHandler.c(muteInfo);
    }

    @Override
    public void a(az handler) {
    }

    @Override
    public final void f(AdTemplate adTemplate) {
    }

    @Override
    public final void a(p toggleHandler) {
    }

    @Override
    public final void a(n muteInfo) {
    }

    @Override
    public void a(u skipInfo) {
    }

    @Override
    public void a(WebCloseStatus webCloseStatus) {
    }
}
