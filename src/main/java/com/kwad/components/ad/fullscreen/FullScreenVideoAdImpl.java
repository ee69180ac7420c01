package com.kwad.components.ad.fullscreen;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded full-screen video ad. Showing reports the impression and tells the listener the video
 * started; the video page itself is not in the tree.
 */
public class FullScreenVideoAdImpl extends BaseAdImpl implements KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public FullScreenVideoAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!markShown()) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }
}
