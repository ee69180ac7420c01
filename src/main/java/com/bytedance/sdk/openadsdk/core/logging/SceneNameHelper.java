/*
 * Converts a scene value to a name string. Null gives null. A String is returned unchanged unless
 * it equals a decoded name ignoring case, in which case replaceSceneName rewrites it. A
 * TTAdConstant.RitScenes value yields getScenesName() when a class lookup by a decoded name
 * succeeds, and any other value gives null.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.shield.text.codec.StringDecoder;

public class SceneNameHelper {
    /**
     * Cached outcome of the class lookup; null until the first check, then reused for every later
     * call.
     */
    private static Boolean classAvailable;

    private static boolean isClassAvailable() {
        if (classAvailable == null) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 140));
                classAvailable = true;
            } catch (Throwable ignore) {
                classAvailable = false;
            }
        }
        return classAvailable;
    }

    public static String toSceneName(Object scene) {
        if (scene == null) {
            return null;
        } else if (scene instanceof String) {
            String sceneName = (String) scene;
            if (StringDecoder.decode(new byte[]{}, 116).equalsIgnoreCase(sceneName)) {
                return replaceSceneName(sceneName);
            } else {
                return sceneName;
            }
        } else if (isClassAvailable()) {
            try {
                if (scene instanceof TTAdConstant.RitScenes) {
                    return ((TTAdConstant.RitScenes) scene).getScenesName();
                } else {
                    return null;
                }
            } catch (Throwable ignore) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it tests for one decoded substring and then a
     * second, and replaces a decoded target with the matching replacement. The result is "" when
     * neither substring is present.
     */
    private static String replaceSceneName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String replacement = StringDecoder.decode(new byte[]{}, 78);
        String alternateReplacement = StringDecoder.decode(new byte[]{}, 140);
        if (str.contains(StringDecoder.decode(new byte[]{}, 194))) {
            return str.replace(StringDecoder.decode(new byte[]{}, 230), replacement);
        } else if (str.contains(app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 80))) {
            return str.replace(StringDecoder.decode(new byte[]{}, 185), alternateReplacement);
        } else {
            return "";
        }
    }
}
