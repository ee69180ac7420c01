package com.kwad.components.ad.splashscreen;

import android.text.TextUtils;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What a splash's shake (or shake-and-slide) view shows: its icon style and the text under it, the ad's shake
 * subtitle or else its button's text.
 */
public final class ShakeComboInfo {
    private final String actionText;
    private final int iconStyle;

    private ShakeComboInfo(String actionText, int iconStyle) {
        this.actionText = actionText;
        this.iconStyle = iconStyle;
    }

    public static ShakeComboInfo create(AdTemplate adTemplate, AdInfo adInfo, ApkDownloadHelper helper, int iconStyle) {
        String subtitle = AdExtHelper.getShakeSubtitle(adInfo);
        return new ShakeComboInfo(TextUtils.isEmpty(subtitle) ? AdUtils.getButtonText(adTemplate) : subtitle, iconStyle);
    }

    public String getActionText() {
        return actionText;
    }

    public int getIconStyle() {
        return iconStyle;
    }
}
