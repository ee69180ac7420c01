/*
 * Each getter builds a new model and fills it from AppConfigManager.getConfig(), so nothing is
 * cached and a config change shows on the next call.
 */
package com.kwad.sdk.utils;

import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.model.SdkConfig;
import com.kwad.sdk.model.StatusInfo2;

/**
 * Models read from the current app config.
 */
public final class ConfigProvider {
    private ConfigProvider() {
    }

    public static SdkConfig getSdkConfig() {
        SdkConfig config = new SdkConfig(-1, -1, -1);
        config.parseJson(AppConfigManager.getConfig());
        return config;
    }

    public static StatusInfo2 getStatusInfo2() {
        StatusInfo2 info = new StatusInfo2();
        info.parseJson(AppConfigManager.getConfig());
        return info;
    }
}
