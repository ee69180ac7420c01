package com.qq.e.comm.pi;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

import java.util.List;

/** What the GDT plugin makes for the SDK shell: the delegates of its components, and the ads it loads. */
public interface POFactory {
    /** Kinds of ad asked for with {@link #loadAD}. */
    String SPLASH = "splash";
    String BANNER = "banner";
    String INTERSTITIAL = "interstitial";
    String REWARD_VIDEO = "reward_video";
    String NATIVE_EXPRESS = "native_express";
    String NATIVE_UNIFIED = "native_unified";

    ACTD getActivityDelegate(String name, Activity activity);

    SVSD getAPKDownloadServiceDelegate(Service service);

    DFA getGDTApkDelegate(IGDTApkListener listener);

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);

    /** Asks the ad server for up to count ads of a kind for a placement; an empty list is no fill. */
    List<ADI> loadAD(Context context, String appId, String posId, String kind, int count);
}
