package com.kwad.sdk.service.api;

import com.kwad.sdk.function.Function4;

import org.json.JSONObject;

import java.util.List;

/**
 * The SDK's switches and configs from the app config: what is enabled, and the raw config parts.
 */
public interface AdBrowseGuardService {
    boolean isGuardEnabled();

    boolean isAdBrowseBlocked();

    boolean isNotifyEnabled();

    int getNotifyMode();

    boolean isSdkConfigEnabled();

    boolean isStatusEnabled();

    boolean isHttpProxyEnabled();

    int getIntentFlags(String scheme);

    List<String> getQueryPackages();

    String getFilterConfigJson();

    String getLogRetryConfig();

    String getSwitchJson();

    <T> T getAppConfigData(T defaultValue, Function4<JSONObject, T> selector);
}
