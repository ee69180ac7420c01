package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.interaction.api.DownloadHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;

public class ComponentFactory {
    public static DownloadHandler create(Context p0, AdInfo4 p1, String p2, boolean p3) {
        return null;
    }

    public static AdActionCallback create(TTBaseVideoActivity p0, AdInfo4 p1, String p2, boolean p3) {
        return null;
    }

    public static AdActionCallback create(TTBaseVideoActivity p0, String p1, AdInfo4 p2, String p3) {
        return null;
    }

    public static AdActionCallback createActionCallback(Context p0, AdInfo4 p1, String p2, boolean p3) {
        return null;
    }
}
