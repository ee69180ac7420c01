/*
 * Link-opening state for one ad. Public fields hold the ad, a tag, auto-download and fallback
 * flags, and two raw maps. Both constructors leave every field at its default, tryOpen returns
 * false, and buildLinkParams returns null.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.Map;

public class BaseLinkHandler {
    public AdInfo4 adInfo;
    public boolean autoDownload;
    public String eventTag;
    public boolean fallbackShown;
    /**
     * pending and retryCount are raw Maps, so their key and value types go unchecked at compile
     * time.
     */
    public Map pending;
    public Map retryCount;
    private Context context;

    public BaseLinkHandler(Context p0, AdInfo4 p1, String p2, boolean p3) {
    }

    public BaseLinkHandler() {
    }

    public Object buildLinkParams(String p0) {
        return null;
    }

    public void dispatchEvent(Object p0, String p1, Object p2) {
    }

    /**
     * Returns the private context field, which starts as null.
     */
    public Context getContext() {
        return context;
    }

    public void reportFailure(Object p0, Object p1, String p2, Throwable p3) {
    }

    public boolean tryOpen() {
        return false;
    }
}
