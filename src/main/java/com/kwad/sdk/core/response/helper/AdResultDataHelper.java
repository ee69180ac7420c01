package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * Reads of a load's result.
 */
public final class AdResultDataHelper {
    private AdResultDataHelper() {
    }

    /** The result's first ad, or null. */
    public static AdTemplate getAdTemplate(AdResultData adResultData) {
        List<AdTemplate> templates = adResultData == null ? null : adResultData.getAdTemplateList();
        return templates == null || templates.isEmpty() ? null : templates.get(0);
    }
}
