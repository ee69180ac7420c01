package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded splash ad: its view shows the ad's description; showing it reports the impression, a
 * click on it the click.
 */
public class SplashScreenAdImpl extends BaseAdImpl implements KsSplashScreenAd {
    public SplashScreenAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText(getAdInfo().adBaseInfo.adDescription);
        view.setOnClickListener(v -> {
            handleClick(v.getContext());
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        if (markShown()) {
            if (listener != null) {
                listener.onAdShowStart();
            }
        } else if (listener != null) {
            listener.onAdShowError(-1, "shown already");
        }
        return view;
    }
}
