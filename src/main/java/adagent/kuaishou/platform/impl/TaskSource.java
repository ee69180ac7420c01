package adagent.kuaishou.platform.impl;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Starts the SDK for the adapter with the app id the ad config gives; ads load only once it started.
 */
public final class TaskSource {
    public static volatile boolean enabled;

    private TaskSource() {
    }

    public static void start(Context context, String appId) {
        enabled = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
    }
}
