package com.kwad.components.ad.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kwad.components.core.widget.AuthorIconConfig;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/** The live stream author's round portrait on the reward page's live card. */
public class KsAuthorIconView extends ImageView {
    private AuthorIconConfig config;

    public KsAuthorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        KSImageLoader.loadCircleIcon(this,
                AdInfoHelper.getAdvertiserPortraitUrl(AdTemplateHelper.getAdInfo(adTemplate)),
                getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar));
    }

    public void setConfig(AuthorIconConfig config) {
        this.config = config;
    }
}
