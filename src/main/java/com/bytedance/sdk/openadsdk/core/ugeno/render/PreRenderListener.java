package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** Told the built tree before it is shown. */
public interface PreRenderListener {
    void onPreRender(BaseView root);
}
