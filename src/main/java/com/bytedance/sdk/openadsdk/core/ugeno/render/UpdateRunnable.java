package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.threadpool.NamedRunnable;

/** The ad view's list moved on: the ad the content node now shows is handed to the view (reported as shown). */
public class UpdateRunnable extends NamedRunnable {
    private final UgenoAdView adView;
    private final BaseView node;

    public UpdateRunnable(UgenoAdView adView, String name, BaseView node) {
        super(name);
        this.adView = adView;
        this.node = node;
    }

    @Override
    public void run() {
        adView.onDataReceived(node != null ? node.getData() : null);
    }
}
