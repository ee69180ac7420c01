/*
 * Loads a template feed ad for a slot through loadConfigFeedAd and, when the slot opens it, adds
 * the SDK-built feed view to the container that the click listener hosts. Load outcomes go through
 * KsAgent, and the view's callbacks become the slot's click, show and close events.
 */
package adagent.kuaishou.platform.impl;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The feed (template) ad agent: its view goes into the slot's container.
 */
public class OrderStore extends KsAgent<KsFeedAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsFeedAd ad, final AdData adData, ViewClickListener listener) {
        ViewGroup parent = containerOf(adData, listener);
        // containerOf has already reported the missing container, and the ad, already taken out of
        // KsAgent's map, is not shown.
        if (parent == null) {
            return;
        }
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

            @Override
            public void onAdShow() {
                adData.onShow();
            }

            // A dislike tap is reported to the slot as a close.
            @Override
            public void onDislikeClicked() {
                adData.onClose();
            }
        });
        View view = ad.getFeedView(parent.getContext());
        parent.addView(view);
    }
}
