package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.interaction.api.DownloadHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;

public class ComponentFactory {
    /** An ad's click and download handler: the download bridge over the SDK's click handling. */
    public static DownloadHandler create(Context context, AdInfo4 ad, String eventTag, boolean playable) {
        return ad == null ? null : new com.bytedance.sdk.openadsdk.core.fc.click.DownloadAdBridge(context, ad, eventTag, playable);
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
