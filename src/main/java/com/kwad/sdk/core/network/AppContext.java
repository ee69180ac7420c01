package com.kwad.sdk.core.network;

/**
 * {@link BaseNetworkRequest} under the name some requests extend.
 */
public abstract class AppContext extends BaseNetworkRequest {
}
