package com.kwad.components.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded banner ad (the first template of the answer): its view shows the ad's description; showing
 * it reports the impression, a click on it the click.
 */
public class BannerAdImpl extends BaseAdImpl implements KsBannerAd {
    private BannerAdInteractionListener listener;

    public BannerAdImpl(AdResultData adResultData) {
        super(firstTemplate(adResultData));
    }

    private static AdTemplate firstTemplate(AdResultData data) {
        return data.getProceedTemplateList().isEmpty() ? new AdTemplate() : data.getProceedTemplateList().get(0);
    }

    @Override
    public void setBannerAdListener(BannerAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getBannerView(Context context) {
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
