package com.kwad.sdk.service.api;

/**
 * The direct-IP settings of the SDK config.
 */
public interface SdkConfigService {
    boolean isIpDirectEnabled();

    boolean isIpDirectOtherListEnabled();

    int getIpDirectMaxRtt();
}
