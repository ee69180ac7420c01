package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import java.util.Map;

public class BaseRenderer {
    public AdInfo4 adInfo;
    public Context context;
    public View adView;
    public ClickConfig clickConfig;
    private Object downX;

    public int renderAd(Map<String, Object> p0, AdClickListener p1) {
        return 0;
    }

    public void setAdView(View p0) {
        this.adView = p0;
    }

    public void setDownX(Object p0) {
        this.downX = p0;
    }
}
