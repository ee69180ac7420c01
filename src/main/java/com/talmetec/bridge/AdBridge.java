/*
 * Static entry points that forward calls to AdManager, AdManager2, the ServiceLocator ad provider,
 * preferences and logging. Most methods delegate in one line and hold no state of their own.
 * openAd and playAd move work onto the main thread through MainHandler, and playAd may delay it by
 * 100 ms. Several boolean outcomes are returned as 1 or 0 ints. notifyLoadEnd strips characters
 * from a JSON string, looks up an AdData by a token inside it and forwards that ad's payload.
 */
package com.talmetec.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.strings.codec.decoder.StringDecoder;
import com.renririo.TransparentActivity;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ad.adapter.AdManager2;
import ad.adapter.ParamStore;
import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.AdProvider;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.util2.MainHandler;
import app.util2.PrefsUtil;
import app.util2.StatsReporter;
import app.stats.SdkManager;
import app.text.codec.cipher.impl.StringEncryptor;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBridge {
    public static void closeAd(final String adId) {
        AdManager2.getInstance().closeAD(adId);
    }

    public static void ignoreInt(int v) {
    }

    public static void onReserved(String first, String second) {
    }

    public static int getConfigInt() {
        // Falls back to 0 when the preference is absent.
        return PrefsUtil.getInt2(StringEncryptor.decrypt(new byte[]{}, 151), 0);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void enableDebug() {
        AdManager2.getInstance().setDebug(true);
    }

    public static void setAdEnabled(final String adId, final boolean enabled) {
        // Always passes an act type of 0. setAdEnabledFor lets the caller choose it.
        AdManager2.getInstance().setAdEnabled(adId, enabled, 0);
    }

    public static void setAdEnabledFor(final String adId, final boolean enabled, final int actType) {
        AdManager2.getInstance().setAdEnabled(adId, enabled, actType);
    }

    public static void setAdValue(final String adId, final int value) {
        AdManager2.getInstance().setAdValue(adId, value);
    }

    // Returns 1 when the parameters were parsed and accepted, 0 otherwise.
    public static int applyParams(final String json) {
        ParamStore store = new ParamStore();
        // When parsing fails, the manager is never called.
        if (store.parse(json)) {
            return AdManager2.getInstance().applyParams(store) ? 1 : 0;
        }
        return 0;
    }

    // Returns 1 when the registered provider handled the request, 0 otherwise.
    public static int showProviderAd(final String adId, final String extra) {
        AdProvider provider = ServiceLocator.adProvider;
        if (provider != null) {
            // The readiness result is passed into show rather than used as a guard, so show runs
            // even for an ad that is not ready.
            boolean ready = provider.isReady(adId);
            return ServiceLocator.adProvider.show(ready, adId, extra) ? 1 : 0;
        }
        return 0;
    }

    public static void reportColdSplashResult(final int reqId, final int result) {
        AdManager.getInstance().coldSplashOpenResult(reqId, result);
    }

    public static void deleteAd(final String adId) {
        AdManager2.getInstance().deleteAd(adId);
    }

    public static void dismissAd(final String adId) {
        AdManager2.getInstance().dismissAd(adId);
    }

    public static void cacheAd(final String adId) {
        AdManager2.getInstance().cacheAd(adId);
    }

    public static void clearAdCache(final String position) {
        AdManager2.getInstance().clearAdCache(position);
    }

    public static void clearAllAds() {
        AdManager2.getInstance().clearAllAds();
    }

    public static void openAdActivity(final String filter) {
        String msg = StringEncryptor.decrypt(new byte[]{}, 188) + filter;
        AppLog2.logDebugStack(StringEncryptor.decrypt(new byte[]{}, 157), msg);
        // The SDK context builds the intent, but the activity is started from the currently
        // resumed activity, so one must exist.
        Context context = SdkManager.sharedInstance().getContext();
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 57), filter);
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        SdkManager.sharedInstance().getResumedActivity().startActivity(intent);
    }

    public static void openAd(final String position) {
        // Without an activity, only a warning is logged and nothing opens.
        if (AdManager.getInstance().getActivity() == null) {
            String msg = StringEncryptor.decrypt(new byte[]{}, 58) + position + StringEncryptor.decrypt(new byte[]{}, 91);
            AppLog2.logWarning(StringEncryptor.decrypt(new byte[]{}, 215), msg);
        } else {
            MainHandler.post2(new Runnable() { // from class: com.talmetec.bridge.AdBridge.1
                @Override // java.lang.Runnable
                public void run() {
                    AdManager.getInstance().openAD(position);
                }
            });
            // This log runs right after posting, so it can come before openAD actually executes on
            // the main thread.
            String msg2 = StringDecoder.decode(new byte[]{}, 194) + position;
            AppLog2.logDebugStack(StringEncryptor.decrypt(new byte[]{}, 68), msg2);
        }
    }

    public static void playAd(final String position) {
        // The boolean becomes 0 or 1 and is multiplied by 100. The delay is 100 ms when position
        // contains the marker substring, and 0 otherwise.
        int delay = (position.contains(StringEncryptor.decrypt(new byte[]{}, 59)) ? 1 : 0) * 100;
        MainHandler.postDelayed2(new Runnable() { // from class: com.talmetec.bridge.AdBridge.2
            @Override // java.lang.Runnable
            public void run() {
                List<AdData> ads = AdManager2.getInstance().getAdList(position);
                // Reporting uses only the first ad's key and is skipped for a null or empty list.
                // playAd still runs in that case.
                if (ads != null && ads.size() > 0) {
                    StatsReporter.reportFlag(SdkManager.sharedInstance().getContext(), ads.get(0).getReportKey());
                }
                AdManager2.getInstance().playAd(position);
            }
        }, delay);
    }

    public static int getAdCount() {
        return AdManager2.getInstance().getAdCount();
    }

    public static int getAdItemType(int which) {
        // The result of getAdData is dereferenced directly, so which must refer to existing ad
        // data.
        return AdManager2.getInstance().getAdData(which).getAdType();
    }

    public static HashMap<String, String> getAdSdkInfo() {
        // The map has two entries, the first and second values of the visible screen size as
        // decimal strings.
        IntPair metrics = DeviceHelper.getVisibleScreenSize(SdkManager.sharedInstance().getContext());
        HashMap<String, String> map = new HashMap<>();
        map.put(StringEncryptor.decrypt(new byte[]{}, 86), String.valueOf(metrics.getFirst()));
        map.put(StringEncryptor.decrypt(new byte[]{}, 235), String.valueOf(metrics.getSecond()));
        return map;
    }

    public static int getAdStatus(int which) {
        return AdManager2.getInstance().getAdStatus(which);
    }

    public static void initSdk() {
        AdManager.getInstance().init();
    }

    public static void notifyLoadEnd(int status, String json) {
        // replaceAll treats both patterns as regular expressions. The stripped text is used for
        // logging and parsing, and is forwarded as is when no ad is found.
        String p = json.replaceAll(StringDecoder.decode(new byte[]{}, 23), "").replaceAll(StringEncryptor.decrypt(new byte[]{}, 93), "");
        String msg = StringDecoder.decode(new byte[]{}, 60) + status + StringEncryptor.decrypt(new byte[]{}, 92) + p;
        AppLog2.logDebugMessage(StringEncryptor.decrypt(new byte[]{}, 79), msg);
        AdData ad;
        try {
            JSONObject object = new JSONObject(p);
            if (object.has(StringEncryptor.decrypt(new byte[]{}, 191))) {
                // The token is read as a string and converted with Integer.valueOf before the
                // lookup.
                int token = Integer.valueOf(object.getString(StringDecoder.decode(new byte[]{}, 107)));
                ad = AdManager2.getInstance().getAdData(token);
            } else {
                ad = null;
            }
        } catch (JSONException e) {
            // Malformed JSON leaves ad null, so the stripped text is forwarded unchanged.
            e.printStackTrace();
            ad = null;
        }
        if (ad != null) {
            // When an ad is found, its stored payload replaces the JSON text passed to onLoadEnd.
            p = ad.getPayload();
        }
        AdManager.getInstance().onLoadEnd(status, p, ad);
    }
}
