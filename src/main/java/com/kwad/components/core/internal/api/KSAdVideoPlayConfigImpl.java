package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

/**
 * The app's video play config: its auto-play type (1 any network, 2 Wi-Fi only, 3 never, 0 not set) and
 * whether the video starts by itself on mobile data (0 not set, 1 yes, 2 no).
 */
public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    private final int videoAutoPlayType;
    private final int dataFlowAutoStartValue;

    public KSAdVideoPlayConfigImpl(int videoAutoPlayType, int dataFlowAutoStartValue) {
        this.videoAutoPlayType = videoAutoPlayType;
        this.dataFlowAutoStartValue = dataFlowAutoStartValue;
    }

    public int getVideoAutoPlayType() {
        return videoAutoPlayType;
    }

    public int getDataFlowAutoStartValue() {
        return dataFlowAutoStartValue;
    }

    public boolean isDataFlowAutoStart() {
        return dataFlowAutoStartValue == 1;
    }
}
