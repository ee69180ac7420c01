/*
 * Builds short diagnostic strings from fixed decoded fragments: an error-code text for throwables
 * and a wrapped form of a log text. The static enabled flag, set from Loader's debug option,
 * decides whether formatLog also appends the log's inner text.
 */
package com.bytedance.sdk.component.bridge;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

import obfuscated.strings.codec.text.util.TextDecoder;

public class LogUtils {
    private static boolean enabled = false;

    public static String getPrefix() {
        return "";
    }

    /**
     * A BridgeException contributes its code; any other throwable, including null, reports 0.
     */
    public static String formatError(Throwable error) {
        return new StringBuilder(StringDecoder.decode(new byte[]{
        }, 132)).append(error instanceof BridgeException ? ((BridgeException) error).code : 0).append(StringDecoder.decode(new byte[]{
        }, 87)).toString();
    }

    public static String formatResponse(BridgeException response) {
        return formatError(response);
    }

    public static String formatLog(String log) {
        if (TextUtils.isEmpty(log))
            return TextDecoder.decode(new byte[]{
            }, 102);
        String text;
        if (enabled) {
            // Strips the first and last characters, so a 6-character log keeps its middle 4.
            text = log.substring(1, log.length() - 1);
        } else {
            text = "";
        }
        String s = StringDecoder.decode(new byte[]{
        }, 172).concat(String.valueOf(log));
        // An empty inner text, from debug being off or a 2-character log, selects the shorter
        // closing fragment.
        if (!text.isEmpty()) {
            s = s.concat(TextDecoder.decode(new byte[]{
            }, 105)).concat(text).concat(StringDecoder.decode(new byte[]{
            }, 51));
        } else {
            s = s.concat(StringDecoder.decode(new byte[]{
            }, 111));
        }
        return s;
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }
}
