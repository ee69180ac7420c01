package com.kwad.components.ad.reward.presenter.tk;

import android.view.View;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdExtHelper;

/** The ad's video shown as a TK image card over the whole page; a card that fails is hidden. */
public class TkImagePresenter extends TkBasePresenter {
    private FrameLayout container;

    @Override
    protected void onCreate() {
        super.onCreate();
        container = findViewById(R.id.ksad_js_full_card);
    }

    @Override
    public FrameLayout getTKContainer() {
        return container;
    }

    @Override
    public String getTKReaderScene() {
        return "tk_image";
    }

    @Override
    public String getTkTemplateId() {
        return AdExtHelper.getTkImageTemplateId(mAdTemplate);
    }

    @Override
    public void onTkRenderFail(TKRenderFailReason reason) {
        super.onTkRenderFail(reason);
        RewardMonitor.reportRenderFail(mAdTemplate, reason);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
