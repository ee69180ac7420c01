/*
 * Keeps the app's package name and a cache key prefix that places it between two decoded strings.
 * Both start from decoded defaults and take the real package name once a Context is available.
 */
package com.bytedance.sdk.component.cache.provider;

import android.content.Context;

import com.protect.strings.runtime.StringDecoder;

import shield.text.codec.runtime.impl.TextDecoder;

public class PackageNameHolder {

    public static String packageName = StringDecoder.decode(new byte[]{}, 152);
    public static String cacheKeyPrefix = new StringBuilder(StringDecoder.decode(new byte[]{}, 133)).append(PackageNameHolder.packageName).append(StringDecoder.decode(new byte[]{}, 244)).toString();

    static {
        // This runs once at class load, after the field initializers, so the defaults are replaced
        // only if ContextHolder already holds a Context.
        refreshPackageName();
    }

    /**
     * 刷新pkgname
     */
    public static void refreshPackageName() {
        Context context = ContextHolder.getContext();
        // With no Context both fields keep their previous values, so this can be called again
        // later to pick up the name.
        if (context != null) {
            packageName = context.getPackageName();
            cacheKeyPrefix = new StringBuilder(TextDecoder.decode(new byte[]{}, 113)).append(packageName).append(TextDecoder.decode(new byte[]{}, 169)).toString();
        }
    }
}
