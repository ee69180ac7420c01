package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * What the live ad's subscribe card shows, from the ad: the live author (name, portrait, fans), the ad's
 * description and its action text. The ad carries no follower portraits.
 */
public final class LiveSubscribeInfo {
    private final AdTemplate adTemplate;
    private final AdInfo adInfo;

    private LiveSubscribeInfo(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        this.adInfo = AdTemplateHelper.getAdInfo(adTemplate);
    }

    public static LiveSubscribeInfo from(AdTemplate adTemplate) {
        return new LiveSubscribeInfo(adTemplate);
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public String getTitle() {
        return AdInfoHelper.getAuthorName(adInfo);
    }

    public String getDescription() {
        return AdInfoHelper.getAdDescription(adInfo);
    }

    public String getFollowButtonText() {
        return AdInfoHelper.getActionDescription(adInfo);
    }

    public String getIconUrl() {
        return AdInfoHelper.getAdvertiserPortraitUrl(adInfo);
    }

    /** The fans' count as shown (null below the count worth showing). */
    public String getFollowerCount() {
        return AdInfoHelper.getFansCountText(adInfo);
    }

    public boolean hasFollowers() {
        return getFollowerCount() != null;
    }

    public List<String> getFollowerAvatarUrls() {
        return null;
    }
}
