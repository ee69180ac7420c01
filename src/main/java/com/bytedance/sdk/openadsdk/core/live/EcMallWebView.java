package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/**
 * The page of a live-commerce (e-mall) ad shown in place of its video: it opens the ad's live page, or its landing
 * page when the ad has none. The scene says where it shows (1 in a feed, 6 in a draw feed).
 */
public class EcMallWebView extends SSWebView {
    private final int scene;

    public EcMallWebView(Context context, AdInfo4 ad, int scene) {
        super(context);
        this.scene = scene;
        setJavaScriptEnabled(true);
        setDomStorageEnabled(true);
        if (ad != null) {
            String url = !TextUtils.isEmpty(ad.getLiveScheme()) && ad.getLiveScheme().startsWith("http") ? ad.getLiveScheme() : ad.getLandingUrl();
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    public int getScene() {
        return scene;
    }
}
