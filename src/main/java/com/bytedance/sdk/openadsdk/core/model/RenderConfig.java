/*
 * Keeps process-wide render scale settings in static fields. parseConfig fills them from a nested
 * config object, and computeScale reads them for a given size. The values are shared by every
 * caller and stay in place until the next parse.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.os.Build;

import com.strings.codec.text.StringDecoder;

import app.strings.codec.text.crypto.TextDecoder;

import org.json.JSONObject;

public class RenderConfig {

    public static int maxSdk;
    public static int minSize;
    public static int scale = 1;

    /**
     * The param must be non-null. When both nested objects exist, any missing key resets its field
     * to its default (0, 0, 1); when either nested object is absent, the previous values are kept.
     */
    public static void parseConfig(JSONObject param) {
        JSONObject data = param.optJSONObject(TextDecoder.decode(new byte[]{}, 118));
        if (data != null) {
            JSONObject config = data.optJSONObject(TextDecoder.decode(new byte[]{}, 127));
            if (config != null) {
                RenderConfig.maxSdk = config.optInt(TextDecoder.decode(new byte[]{}, 204), 0);
                RenderConfig.minSize = config.optInt(StringDecoder.decode(new byte[]{}, 92), 0);
                RenderConfig.scale = config.optInt(StringDecoder.decode(new byte[]{}, 90), 1);
            }
        }
    }

    // Scaling only applies up to maxSdk and when at least one side reaches minSize.
    public static int computeScale(int width, int height) {
        // A maxSdk of 0 or less turns scaling off. For example, with maxSdk 28 on SDK 26, minSize
        // 1000, scale 2 and a 1080 by 1920 size, the result is 2; a parsed scale of 0 or less
        // still yields 1.
        if (maxSdk <= 0) return 1;
        if (Build.VERSION.SDK_INT > maxSdk) return 1;
        if (width == 0 || height == 0) return 1;
        if (width < minSize && height < minSize) return 1;
        return Math.max(1, scale);
    }

}
