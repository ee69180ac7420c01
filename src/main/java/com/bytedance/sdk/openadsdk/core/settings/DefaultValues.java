/*
 * Holds shared static defaults: a false flag and a zero timeout that RemoteConfigItem uses when
 * its JSON lacks those keys, plus four static strings. The fields are public and not final, so
 * changing one alters the defaults for every later parse.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.codec.StringDecoder;

import shield.runtime.strings.codec.text.TextDecoder;

public class DefaultValues {

    public static boolean enabledDefault = false;
    public static int timeoutDefault = 0;

    public static String primaryText = TextDecoder.decode(new byte[]{}, 202);
    public static String secondaryText = StringDecoder.decode(new byte[]{23}, 43);
    public static String tertiaryText = TextDecoder.decode(new byte[]{}, 53);
    public static String quaternaryText = TextDecoder.decode(new byte[]{}, 58);
}
