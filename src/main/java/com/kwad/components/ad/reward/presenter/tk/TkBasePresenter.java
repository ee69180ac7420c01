package com.kwad.components.ad.reward.presenter.tk;

import android.view.View;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.web.dialog.WebDialogHandler;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.components.core.webview.tachikoma.registry.TkRenderListenerRegistry;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.ThreadUtils;

/**
 * A part of the reward page that a TK template draws in {@link #getTKContainer()}. Stand-in base: the TK
 * script engine (a downloaded plugin with a native library) is not in this build. On bind the card registers
 * its script handlers, asks for its template, finds no engine and fails as a card whose template did not
 * load ({@link #onTkRenderFail}, posted as a load's answer); the other hooks are what the engine would call.
 */
public abstract class TkBasePresenter extends BasePresenter implements JsSizeHandler.SizeProvider {
    /** The web dialog the template opened over the page; none without the engine. */
    protected WebDialogHandler webDialogHandler;
    /** The card's own view ({@link #getJsTaskViewId()}), if it has one. */
    protected View mRootView;
    private JsHandlerRegistry registry;

    @Override
    protected void onCreate() {
        super.onCreate();
        int id = getJsTaskViewId();
        mRootView = id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onBind() {
        super.onBind();
        registry = new JsHandlerRegistry();
        JsBridgeContext bridgeContext = new JsBridgeContext();
        bridgeContext.setAdTemplate(mAdTemplate);
        registry.addHandler(new JsSizeHandler(this));
        registerJsHandlers(registry, bridgeContext);
        final JsHandlerRegistry bound = registry;
        // the template loads after the bind; here the load finds no engine
        ThreadUtils.postOnUiThread(() -> {
            if (registry == bound) {
                LogManager.w(getTKReaderScene(), "no TK engine for template " + getTkTemplateId());
                onTkRenderFail(TKRenderFailReason.TK_FILE_LOAD_ERROR);
                TkRenderListenerRegistry.getInstance().notifyRenderFailed(TKRenderFailReason.TK_FILE_LOAD_ERROR.name());
            }
        });
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (registry != null) {
            registry.destroy();
            registry = null;
        }
    }

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    public int getJsTaskViewId() {
        return 0;
    }

    public FrameLayout getTKContainer() {
        return null;
    }

    public void registerJsHandlers(JsHandlerRegistry registry, JsBridgeContext bridgeContext) {
    }

    @Override
    public void applyCardSize(JsSizeHandler.SizeInfo size) {
    }

    public void onAdTemplateChanged(AdTemplate template) {
    }

    public boolean isShowCardEnabled() {
        return false;
    }

    public void onTkSkip(TKSkipInfo skipInfo) {
    }

    public void onTkRenderFail(TKRenderFailReason reason) {
    }

    public void onViewShown() {
    }
}
