package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Serves a load from the ad server and keeps the answer's ads in the cache, so that a later load of
 * the position can reuse them.
 */
public class ReuseStrategy implements CacheStrategy {
    @Override
    public String getName() {
        return "reuse";
    }

    @Override
    public void load(final AdRequest adRequest) {
        new NetworkLoader(adRequest).load(new NetworkLoader.ResultHandler() {
            @Override
            public void onResult(AdResultData result) {
                CacheDatabase database = CacheDatabase.getInstance();
                if (database != null && !result.isAdResultDataEmpty()) {
                    database.saveAll(CacheRecord.buildRecords(CacheConfig.getByPosId(adRequest.getPosId()), result));
                }
                AdRequest.deliverResult(adRequest, result, false);
            }
        });
    }
}
