package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.deeplink.AdDialogPresenter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The ad's open dialog, shown for a click in a ugeno ad view: its action is told in a toast, closing it opens the ad. */
public class DeeplinkCallback implements AdDialogPresenter.ActionListener {
    public final UgenoAdView adView;
    private final AdInfo4 ad;
    private final BaseView node;

    public DeeplinkCallback(UgenoAdView adView, AdInfo4 ad, BaseView node) {
        this.adView = adView;
        this.ad = ad;
        this.node = node;
    }

    @Override
    public void onClose() {
        UgenoAdView.bindAd(adView, ad, node);
    }

    @Override
    public void onAction(String action, boolean success) {
        MainHandler.get().post(new ToastRunnable(this, success, action));
    }
}
