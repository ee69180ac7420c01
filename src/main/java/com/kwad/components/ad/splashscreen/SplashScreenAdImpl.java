package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded splash ad: its view shows the ad's description and, when the ad asks for it, its button (the
 * splash presenters over it, bound to a {@link SplashPageController}); showing it reports the
 * impression, a click on it the click.
 */
public class SplashScreenAdImpl extends BaseAdImpl implements KsSplashScreenAd {
    public SplashScreenAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ksad_splash_screen, null, false);
        ((TextView) view.findViewById(R.id.ksad_video_player)).setText(getAdInfo().adBaseInfo.adDescription);
        ((TextView) view.findViewById(R.id.ksad_splash_actionbar_full_screen))
                .setText(getAdInfo().adBaseInfo.adActionDescription);
        view.setOnClickListener(v -> {
            handleClick(v.getContext());
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        new SplashPageController(adTemplate, listener).bind(view);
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
