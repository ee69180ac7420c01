package com.bytedance.sdk.openadsdk.core.device2;

import android.webkit.WebResourceResponse;
import java.util.List;

public class WebResourceCache {
    private static final WebResourceCache INSTANCE = new WebResourceCache();

    public void cleanupExpiredFiles(Object p0) {
    }

    public List<Object> findItemsForUrl(String p0) {
        return null;
    }

    public static com.bytedance.sdk.openadsdk.core.device2.WebResourceCache getInstance() {
        return INSTANCE;
    }

    public void interceptRequest(WebResourceResponse p0, String p1, List<Object> p2, Object p3) {
    }

    public void preload(List<?> p0, Object p1) {
    }

    public static class PathStats {
    }
}
