package com.kwad.sdk.api;

/**
 * How an ad's video plays in a view the caller shows (see KSAdVideoPlayConfigImpl).
 */
public interface KsAdVideoPlayConfig {
}
