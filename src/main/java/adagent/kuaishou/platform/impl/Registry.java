/*
 * Loads a native ad for a slot and, when the slot opens it, shows the ad's description text in a
 * new TextView inside the listener's container. That view is registered with the SDK so that its
 * clicks and the ad's show reach the slot. Load outcomes go through KsAgent.
 */
package adagent.kuaishou.platform.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.Collections;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The native ad agent: the ad's text goes into a view in the slot's container, which reports its clicks.
 */
public class Registry extends KsAgent<KsNativeAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsNativeAd ad, final AdData adData, ViewClickListener listener) {
        ViewGroup parent = containerOf(adData, listener);
        if (parent == null) {
            return;
        }
        // The view takes the container's context and is added before registration, so the view
        // that is registered is already inside the container.
        TextView view = new TextView(parent.getContext());
        view.setText(ad.getAdDescription());
        parent.addView(view);
        // The container is the root view the SDK is given, and the text view is the single click
        // view.
        ad.registerViewForInteraction(parent, Collections.<View>singletonList(view), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, KsNativeAd nativeAd) {
                adData.onClicked();
            }

            @Override
            public void onAdShow(KsNativeAd nativeAd) {
                adData.onShow();
            }
        });
    }
}
