/*
 * Loads a draw ad for a slot through the SDK's load manager and, when the slot opens it, adds the
 * ad's view to the container that the click listener hosts. Load results go back into KsAgent,
 * which keeps the first ad under the slot's key until open removes it.
 */
package adagent.kuaishou.platform.impl;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The draw (full-screen feed) ad agent: its view goes into the slot's container.
 */
public class DrawAgent extends KsAgent<KsDrawAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsDrawAd ad, final AdData adData, ViewClickListener listener) {
        ViewGroup parent = containerOf(adData, listener);
        // containerOf has already reported the show error, and open has already taken the ad out
        // of KsAgent's map, so it is dropped without showing.
        if (parent == null) {
            return;
        }
        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

            @Override
            public void onAdShow() {
                adData.onShow();
            }
        });
        parent.addView(ad.getDrawView(parent.getContext()));
    }
}
