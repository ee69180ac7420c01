/*
 * Carries one ad load from the caller to the fetch code: the position (ImpInfo), flags, optional
 * request hooks and the listener. It is made through Builder, which passes its fields to the
 * package-private constructor. The fetch code later records the chosen cache strategy with
 * setStrategyTag. It ends the load with deliverResult or deliverError, both of which drop the
 * answer when no listener was set.
 */
package com.kwad.components.core.request.model;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.AdRequestExtras;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.internal.api.SceneImpl;

/**
 * One ad load: the position asked for, whether its scene was checked, the hooks and the listener told
 * of the answer.
 */
public class AdRequest {
    public final ImpInfo impInfo;
    public final RequestParams requestParams;
    public final boolean sceneChecked;
    public final boolean enabled;
    private final AdRequestExtras extras;
    private final AdLoadListener listener;
    /**
     * Starts empty and stays empty until a strategy is chosen; getReportInfo returns this same
     * value.
     */
    private String strategyTag = "";

    /** The part of the request the reports name: the scene asked for. */
    public static final class RequestParams {
        public final SceneImpl adScene;

        RequestParams(SceneImpl adScene) {
            this.adScene = adScene;
        }
    }

    AdRequest(ImpInfo impInfo, boolean sceneChecked, boolean enabled, AdRequestExtras extras, AdLoadListener listener) {
        this.impInfo = impInfo;
        // Reads impInfo.adScene, so a null impInfo throws here; the builder must be given one
        // before build.
        this.requestParams = new RequestParams(impInfo.adScene);
        this.sceneChecked = sceneChecked;
        this.enabled = enabled;
        this.extras = extras;
        this.listener = listener;
    }

    public long getPosId() {
        // Read through impInfo on each call, so later changes to that ImpInfo show up here.
        return impInfo.posId;
    }

    public int getAdNum() {
        return impInfo.adNum;
    }

    public AdRequestExtras getExtras() {
        return extras;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    public String getStrategyTag() {
        return strategyTag;
    }

    public void setStrategyTag(String tag) {
        strategyTag = tag;
    }

    /** What the reports say of this load: the cache strategy that served it. */
    public String getReportInfo() {
        return strategyTag;
    }

    /**
     * Static helpers, so callers need not null-check the listener; a load built without a listener
     * ends silently.
     */
    public static void deliverResult(@NonNull AdRequest request, @NonNull AdResultData result, boolean fromCache) {
        if (request.listener != null) {
            request.listener.onSuccess(result, fromCache);
        }
    }

    public static void deliverError(@NonNull AdRequest request, int errorCode, String errorMsg) {
        if (request.listener != null) {
            request.listener.onError(errorCode, errorMsg);
        }
    }

    public static class Builder {
        private ImpInfo impInfo;
        private boolean sceneChecked;
        /**
         * Loads are enabled unless a caller turns them off, while sceneChecked defaults to false.
         */
        private boolean enabled = true;
        private AdRequestExtras extras;
        private AdLoadListener listener;

        public Builder setImpInfo(ImpInfo impInfo) {
            this.impInfo = impInfo;
            return this;
        }

        public Builder setSceneChecked(boolean checked) {
            this.sceneChecked = checked;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRequestExtras(AdRequestExtras extras) {
            this.extras = extras;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new load from the current fields, so one builder can issue several
         * loads that share the same listener and extras.
         */
        public AdRequest build() {
            return new AdRequest(impInfo, sceneChecked, enabled, extras, listener);
        }
    }
}
