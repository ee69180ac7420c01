package com.kwad.components.core.load;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * An ad a scene load gave, and how it was loaded ({@link AdLoadType}).
 */
public class SceneResult {
    private final AdTemplate adTemplate;
    private final int loadType;

    public SceneResult(AdTemplate adTemplate, int loadType) {
        this.adTemplate = adTemplate;
        this.loadType = loadType;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public int getLoadType() {
        return loadType;
    }
}
