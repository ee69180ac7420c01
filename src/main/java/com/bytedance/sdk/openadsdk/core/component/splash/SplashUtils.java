package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdLoadRequest;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

public class SplashUtils {
    public static int getCacheIndex(AdLoadRequest p0) {
        return 0;
    }

    /** An answer worth loading: it carries at least one ad (the loader reads the first). */
    public static boolean isValidResponse(AdResponse response) {
        return response != null && response.getAdInfos() != null && !response.getAdInfos().isEmpty();
    }

    public static void onLoadFinished(AdResponse p0) {
    }

    public static void reportSplashResult(long p0, boolean p1, boolean p2, AdInfo4 p3, long p4, String p5) {
    }
}
