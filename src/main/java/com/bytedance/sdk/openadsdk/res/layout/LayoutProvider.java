package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;

public interface LayoutProvider {
    default View createLayout(Context p0) {
        return null;
    }

    default View createView(Context p0) {
        return null;
    }
}
