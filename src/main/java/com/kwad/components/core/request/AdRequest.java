package com.kwad.components.core.request;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.ApiUrls;

import org.json.JSONArray;

import java.util.List;

/**
 * The ad request itself: one position, and the ids of ads the caller already holds (not to be sent again).
 */
public class AdRequest extends BaseAdRequest {
    public final ImpInfo impInfo;

    public AdRequest(ImpInfo impInfo, List<String> shownAdIds, boolean preload, String bidToken) {
        super(impInfo);
        this.impInfo = impInfo;
        if (shownAdIds != null) {
            putBody("shownAdIds", new JSONArray(shownAdIds));
        }
        putBody("preload", preload);
        if (bidToken != null) {
            putBody("bidToken", bidToken);
        }
    }

    public final void setRequestFlag(int flag) {
        putBody("requestFlag", flag);
    }

    @Override
    public String getUrl() {
        return ApiUrls.getAdUrl();
    }
}
