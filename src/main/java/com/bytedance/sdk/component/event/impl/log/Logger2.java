/*
 * Writes log messages to Logger under a tag built from the app's cached config. Each public method
 * drops the call when its config is null, then passes the app id and a level to log. Levels are 4
 * info, 5 warn, 6 error and 100 forced. log looks the config up again by app id through
 * ComponentManager.getCachedHost and prints only when that config has logging enabled. Level 100
 * is the exception: it ignores the switch and prints at error level.
 */
package com.bytedance.sdk.component.event.impl.log;

import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.utils.Logger;

import strings.text.crypto.codec.core.StringDecoder;

// 日志工具类
public class Logger2 {
    /**
     * A null or empty app id yields no config, which means logging is off and there is no tag
     * prefix.
     */
    private static RequestConfig getConfig(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        return ComponentManager.getCachedHost(appId);
    }

    // 不受日志开关控制，始终输出
    public static void alwaysLog(String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        // Level 100 is only a marker for log; it is printed through Logger.error.
        log(null, msg, c.getAppId(), 100);
    }

    private static String getPrefix(String appId) {
        RequestConfig c = getConfig(appId);
        if (c == null) {
            return null;
        }
        DispatchConfig t = c.getDispatchConfig();
        if (t == null) {
            return null;
        }
        return t.getTagPrefix();
    }

    // 日志开关
    private static boolean isEnabled(String appId) {
        RequestConfig c = getConfig(appId);
        if (c == null) {
            return false;
        }
        DispatchConfig t = c.getDispatchConfig();
        if (t == null) {
            return false;
        }
        return t.isLogEnabled();
    }

    public static void error(String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(null, msg, c.getAppId(), 6);
    }

    public static void error(String subTag, String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(subTag, msg, c.getAppId(), 6);
    }

    public static void warn(String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(null, msg, c.getAppId(), 5);
    }

    public static void warn(String subTag, String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(subTag, msg, c.getAppId(), 5);
    }

    public static void info(String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(null, msg, c.getAppId(), 4);

    }

    public static void info(String subTag, String msg, RequestConfig c) {
        if (c == null) {
            return;
        }
        log(subTag, msg, c.getAppId(), 4);
    }

    /**
     * Takes the app id directly, with no null check. A null or unknown id simply means logging is
     * off.
     */
    public static void info(String subTag, String msg, String appId) {
        log(subTag, msg, appId, 4);
    }

    private static void log(String subTag, String msg, String appId, int lvl) {
        try {
            if (!isEnabled(appId) && lvl != 100) {
                return;
            }

            String prefix = getPrefix(appId);
            // The tag is the configured prefix (or nothing), then a fixed decoded part, then
            // subTag if it is not empty.
            String mainTag = (prefix == null ? "" : prefix) +
                             StringDecoder.decode(new byte[]{}, 58);
            String tag = mainTag + (TextUtils.isEmpty(subTag) ? "" : subTag);
            // Any level other than 4, 5, 6 or 100 passes the switch but prints nothing.
            if (lvl == 4) {
                Logger.info(tag, msg);
            } else if (lvl == 5) {
                Logger.warn(tag, msg);
            } else if (lvl == 6 || lvl == 100) {
                Logger.error(tag, msg);
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, so logging never throws into the caller.
            Logger.logException(e);
        }
    }

}
