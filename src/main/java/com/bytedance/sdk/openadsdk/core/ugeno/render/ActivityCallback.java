package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ActivityCallback {
    public void onFail(int p0, String p1) {
    }

    public void onSuccess(BaseView<View> p0) {
    }
}
