/*
 * Turns the stored click configuration into an AdRequest that carries the touch coordinates and
 * the on-screen location and size of the click view. It then passes this request, the ad view and
 * the index to the attached AdRenderer.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.nativeexpress.AdRenderer;

import java.util.Map;

public class NativeExpressRenderer extends BaseRenderer {
    private AdRenderer adRenderer;
    /**
     * Passed unchanged to AdRenderer.render; it defaults to 0 until setIndex is called.
     */
    private int index;

    public void setAdRenderer(AdRenderer adRenderer) {
        this.adRenderer = adRenderer;
    }

    public NativeExpressRenderer(AdInfo4 adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
    }

    /**
     * Leaves adInfo and context unset; callers using this constructor rely on the setters instead.
     */
    public NativeExpressRenderer() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置广告点击View
     *
     * @param adView 点击View
     */
    @Override
    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    public int renderAd(Map<String, Object> stateAll, AdClickListener checkContext) {
        // Returns 0 when no renderer is attached and 1 once render has been called.
        if (adRenderer == null) {
            return 0;
        }

        // A missing config is replaced by a default ClickConfig, so the builder reads that
        // object's default values.
        if (clickConfig == null) {
            clickConfig = new ClickConfig();
        }

        // 获取可见坐标点
        View clickView = clickConfig.getView();
        int [] viewParams = new int[2];
        int[] viewSize = new int[2];

        // Without a click view, location and size stay {0, 0}.
        if (clickView != null) {
            viewParams = ScreenUtils2.getVisibleLocationOnScreen(clickView);
            viewSize = ScreenUtils2.getViewSize(clickView);
        }

        AdRequest adRequest = new AdRequest.Builder()
                .downX(clickConfig.getDownX())
                .downY(clickConfig.getDownY())
                .upX(clickConfig.getUpX())
                .upY(clickConfig.getUpY())
                .clickWidth(clickConfig.getClickWidth())
                .clickHeight(clickConfig.getClickHeight())
                .locationX(viewParams[0])
                .locationY(viewParams[1])
                .width(viewSize[0])
                .height(viewSize[1])
                .touchSource(clickConfig.getSource())
                .sourceType(clickConfig.getSourceType())
                .build();
        adRenderer.render(adView, index, adRequest);
        return 1;
    }
}
