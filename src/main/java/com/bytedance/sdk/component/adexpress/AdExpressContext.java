package com.bytedance.sdk.component.adexpress;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.template.config.AdManager;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.cache.provider.ContextHolder;

/**
 * The express-ad layer's view of the SDK: its context, and the switches its settings would turn on (number checks,
 * dynamic and extended layouts, multi-language text, web views on the application context). No settings reach the
 * layer here, so each switch stays off and the templates render in their plain form.
 */
public final class AdExpressContext {
    private AdExpressContext() {
    }

    public static Context getContext() {
        AdManager manager = AdManagerHolder.getInstance().getAdManager();
        return manager != null ? manager.getContext() : ContextHolder.getContext();
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isDynamicMode() {
        return false;
    }

    public static boolean isExtendedMode() {
        return false;
    }

    public static boolean isMultiLanguage() {
        return false;
    }

    public static boolean isAppContextEnabled() {
        return false;
    }
}
