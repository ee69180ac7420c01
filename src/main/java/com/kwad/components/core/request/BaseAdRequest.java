/*
 * Fills the body of an ad-server request. The constructors add the requested position as a
 * one-element impInfo array. buildBaseBody adds app and SDK facts taken from the context service.
 */
package com.kwad.components.core.request;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.network.BaseNetworkRequest;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;

import org.json.JSONArray;

/**
 * A request to the ad server: the app and SDK facts, and the ad positions asked for.
 */
public abstract class BaseAdRequest extends BaseNetworkRequest {
    /**
     * Takes the position from a load model; a null model adds no impInfo entry.
     */
    protected BaseAdRequest(com.kwad.components.core.request.model.AdRequest adRequest) {
        this(adRequest == null ? null : adRequest.impInfo);
    }

    protected BaseAdRequest(ImpInfo impInfo) {
        if (impInfo != null) {
            JSONArray imps = new JSONArray();
            imps.put(impInfo.toJson());
            putBody("impInfo", imps);
        }
    }

    @Override
    public void buildBaseBody() {
        ContextService context = ServiceProvider.get(ContextService.class);
        // With no context service registered, the app and SDK fields are left out rather than the
        // build failing.
        if (context != null) {
            putBody("appId", context.getAppId());
            putBody("appName", context.getAppName());
            putBody("sdkApiVersion", context.getApiVersion());
            putBody("sdkApiVersionCode", context.getApiVersionCode());
        }
    }
}
