/*
 * Three static helpers taking a Uri plus a map or a key, and each returns null whatever it gets,
 * so a caller never receives a Uri or a string back.
 */
package com.bytedance.sdk.openadsdk.core.live;

import android.net.Uri;
import java.util.Map;

public class LiveUrlUtils {
    public static Uri appendParams(Uri p0, Map<String,String> p1) {
        return null;
    }

    public static String getParam(Uri p0, String p1) {
        return null;
    }

    public static String getQueryParam(Uri p0, String p1) {
        return null;
    }
}
