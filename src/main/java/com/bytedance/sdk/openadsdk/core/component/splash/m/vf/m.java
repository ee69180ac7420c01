package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;

/** What the splash presenter is bound with: the context, the slot, the loaded splash ad and its splash info. */
public class m {
    private final Context context;
    private final AdSlot2 adSlot;
    private final String slotId;
    private final SplashAd2 splashAd;
    private final ei splashInfo;
    private final boolean cacheLoad;
    private final int loadType;

    public m(Context context, AdSlot2 adSlot, String slotId, SplashAd2 splashAd, ei splashInfo, boolean cacheLoad, int loadType) {
        this.context = context;
        this.adSlot = adSlot;
        this.slotId = slotId;
        this.splashAd = splashAd;
        this.splashInfo = splashInfo;
        this.cacheLoad = cacheLoad;
        this.loadType = loadType;
    }

    public Context getContext() {
        return context;
    }

    /** Whether the splash ad came from the cache. */
    public boolean v() {
        return cacheLoad;
    }

    /** The load type. */
    public int s() {
        return loadType;
    }

    public String x() {
        return slotId;
    }

    public SplashAd2 qv() {
        return splashAd;
    }

    public ei cy() {
        return splashInfo;
    }

    public AdSlot2 uv() {
        return adSlot;
    }
}
