package adagent.kuaishou.platform.impl;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The splash agent: a slot's splash ad, or one loaded ahead for a splash position (shared instance),
 * whose view goes into the slot's container.
 */
public class AdRequest extends KsAgent<KsSplashScreenAd> {
    private static final AdRequest INSTANCE = new AdRequest();
    private final Map<String, KsSplashScreenAd> preloaded = new ConcurrentHashMap<>();

    public static AdRequest getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the splash ad of position {@code orderId} ahead of the splash page, kept under {@code dId}
     * for as long as {@code timeout} (ms) allows.
     */
    public void loadSplash(String orderId, String timeout, final String dId) {
        final long deadline;
        long posId;
        try {
            posId = Long.parseLong(orderId);
            deadline = System.currentTimeMillis() + Long.parseLong(timeout);
        } catch (NumberFormatException e) {
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                if (ad != null && System.currentTimeMillis() <= deadline) {
                    preloaded.put(dId, ad);
                }
            }
        });
    }

    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        KsSplashScreenAd ready = INSTANCE.preloaded.remove(key(adData));
        if (ready != null) {
            onLoaded(adData, Collections.singletonList(ready));
            return;
        }
        manager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                onLoaded(adData, ad == null ? Collections.<KsSplashScreenAd>emptyList() : Collections.singletonList(ad));
            }
        });
    }

    @Override
    void show(KsSplashScreenAd ad, final AdData adData, ViewClickListener listener) {
        ViewGroup parent = containerOf(adData, listener);
        if (parent == null) {
            return;
        }
        parent.addView(ad.getView(parent.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                adData.onShow();
            }

            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

            @Override
            public void onAdShowEnd() {
                adData.onClose();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                adData.onShowError(String.valueOf(code), msg);
            }

            @Override
            public void onSkippedAd() {
                adData.onClose();
            }
        }));
    }
}
