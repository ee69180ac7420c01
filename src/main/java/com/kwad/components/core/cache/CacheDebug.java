/*
 * Debug helper that would show a toast describing a cache entry's strategy. Because isDebugEnabled
 * returns false, logEntry builds the message and toastIfDebug drops it.
 */
package com.kwad.components.core.cache;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.SdkSettings;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ToastUtils;

public final class CacheDebug {
    private static void toastIfDebug(String text) {
        if (!isDebugEnabled()) {
            return;
        }
        // Both this global SDK debug setting and isDebugEnabled must be true before a toast is
        // shown.
        if (SdkSettings.getInstance().isDebugEnabled()) {
            ToastUtils.showToast(ServiceProvider.getContext(), text);
        }
    }

    public static void logEntry(CacheConfig cacheConfig) {
        // The message is a fixed prefix followed by the entry's cache strategy.
        StringBuilder sb = new StringBuilder(Oooo.OooOOoo(new byte[]{}, 169));
        sb.append(cacheConfig.getCacheStrategy());
        toastIfDebug(sb.toString());
    }

    public static boolean isDebugEnabled() {
        // The component lookup does not affect the result; debug output is always off.
        ComponentRegistry.get(DevelopMangerComponents.class);
        return false;
    }
}
