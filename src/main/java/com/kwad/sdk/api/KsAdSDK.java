package com.kwad.sdk.api;

import android.content.Context;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.sdk.SdkInit;

/**
 * The SDK's entry: init with the app's config, then load ads through the load manager.
 */
public final class KsAdSDK {
    private KsAdSDK() {
    }

    /** Starts the SDK; false when the config has no app id. */
    public static boolean init(Context context, SdkConfig config) {
        return SdkInit.init(context, config);
    }

    public static boolean isInitSuccess() {
        return SdkInit.isInitSuccess();
    }

    public static KsLoadManager getLoadManager() {
        return KsAdLoadManager.getInstance();
    }
}
