/*
 * Feed-format ad whose view is a plain TextView showing the ad description. Building the view
 * marks the ad shown, so only the first getFeedView call reports the impression and fires
 * onAdShow. Later views are still returned and clickable, and every click runs the click task and
 * then notifies the listener.
 */
package com.kwad.components.ad.feed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded feed ad: its view shows the ad's description; showing it reports the impression, a click on
 * it the click.
 */
public class FeedAdImpl extends BaseAdImpl implements KsFeedAd {
    private AdInteractionListener listener;

    public FeedAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        TextView view = new TextView(context);
        view.setText(getAdInfo().adBaseInfo.adDescription);
        view.setOnClickListener(v -> {
            handleClick(v.getContext());
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        if (markShown() && listener != null) {
            listener.onAdShow();
        }
        return view;
    }
}
