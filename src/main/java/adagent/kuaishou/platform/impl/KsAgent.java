package adagent.kuaishou.platform.impl;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;
import ad.adapter.ViewHost;

/**
 * What each format's agent shares: it loads the format's ad for an ad slot through the SDK, keeps it
 * until it is opened, closed or timed out, and tells the slot what happened.
 */
abstract class KsAgent<T extends KsAd> {
    private final Map<String, T> ads = new ConcurrentHashMap<>();

    static String key(AdData adData) {
        return String.valueOf(adData.getAdKey());
    }

    /** Asks the SDK for the slot's ad; the agent calls {@link #onLoaded} or {@link #onLoadError}. */
    abstract void request(KsLoadManager manager, KsScene scene, AdData adData);

    /** Shows the slot's ad. */
    abstract void show(T ad, AdData adData, ViewClickListener listener);

    public void load(AdData adData) {
        long posId;
        try {
            posId = Long.parseLong(adData.getPosId());
        } catch (NumberFormatException e) {
            adData.onLoadFail(String.valueOf(-1), "bad position id: " + adData.getPosId());
            return;
        }
        request(KsAdSDK.getLoadManager(), new KsScene.Builder(posId).adNum(1).build(), adData);
    }

    void onLoaded(AdData adData, List<? extends T> loaded) {
        if (loaded == null || loaded.isEmpty()) {
            onLoadError(adData, -1, "no ad");
            return;
        }
        T ad = loaded.get(0);
        ads.put(key(adData), ad);
        adData.setEcpm(ad.getECPM());
        adData.onLoaded();
    }

    void onLoadError(AdData adData, int code, String msg) {
        adData.onLoadFail(String.valueOf(code), TextUtils.isEmpty(msg) ? "no ad" : msg);
    }

    public void open(AdData adData, ViewClickListener listener) {
        T ad = ads.remove(key(adData));
        if (ad == null || !ad.isAdEnable()) {
            adData.onShowError(String.valueOf(-1), "no loaded ad");
            return;
        }
        show(ad, adData, listener);
    }

    /** The container a view ad goes into; null, and the slot told, when the listener gives none. */
    ViewGroup containerOf(AdData adData, ViewClickListener listener) {
        ViewGroup parent = listener instanceof ViewHost ? ((ViewHost) listener).getParent() : null;
        if (parent == null) {
            adData.onShowError(String.valueOf(-1), "no container");
        }
        return parent;
    }

    public void close(AdData adData) {
        ads.remove(key(adData));
        adData.onClose();
    }

    /** Drops an ad the slot no longer waits for. */
    public void clearTimeout(AdData adData) {
        ads.remove(key(adData));
    }
}
