/*
 * Serves ad requests from the local database of cached records and falls back to a network load
 * through PreloadStrategy when nothing usable is stored. load runs on the cache executor and calls
 * loadCached. loadCached queries still-fresh records for the position, and can drop ads whose
 * objects are still alive in WeakAdCache. It then sorts what remains and keeps at most the number
 * of ads requested.
 */
package com.kwad.components.core.cache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.Task;
import com.protect.strings.codec.StringDecoder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import protect.strings.runtime.codec.impl.StringDecrypter;

/**
 * 本地缓存策略
 */
public final class LocalCacheStrategy implements CacheStrategy {

    @Override
    public final String getName() {
        return StringDecrypter.decrypt(new byte[]{}, 189);
    }

    @Nullable
    @WorkerThread
    public static AdResultData loadCached(AdRequest adRequest) {
        AdResultData adResultData;
        CacheDatabase cacheDatabase = CacheDatabase.getInstance();
        if (cacheDatabase == null) {
            return null;
        }
        int adNum = adRequest.getAdNum();
        String posId = String.valueOf(adRequest.getPosId());
        CacheConfig cacheConfig = CacheConfig.getByPosId(adRequest.getPosId());
        // The current time is passed in seconds, the same unit as the expiry stored by
        // CacheRecord.buildRecords, together with the position's cache size.
        List queryFresh = cacheDatabase.queryFresh(posId, System.currentTimeMillis() / 1000, cacheConfig.getCacheSize());
        if (AppConfigManager.shouldFilterShownAds()) {
            removeShown(queryFresh);
        }
        if (queryFresh == null || queryFresh.size() <= 0) {
            adResultData = null;
        } else {
            // Sorting uses the CacheRecord ordering, so the highest-ecpm records are kept; for
            // example, 5 fresh records with adNum 2 keep the top two.
            Collections.sort(queryFresh);
            adResultData = CacheRecord.toResult(queryFresh.subList(0, Math.min(queryFresh.size(), adNum)));
        }
        return adResultData;
    }

    /**
     * Removes, in place, each record whose position/ad key still maps to a live object in
     * WeakAdCache; a null list is ignored.
     */
    private static void removeShown(List<CacheRecord> cacheRecords) {
        if (cacheRecords == null) {
            return;
        }
        Iterator<CacheRecord> it = cacheRecords.iterator();
        while (it.hasNext()) {
            CacheRecord next = it.next();
            if (WeakAdCache.getInstance().contains(next)) {
                LogManager.d(StringDecoder.decode(new byte[]{}, 50), StringDecrypter.decrypt(new byte[]{}, 71) + next.getAdId());
                it.remove();
            }
        }
    }

    @Override
    public final void load(final AdRequest adRequest) {
        GlobalThreadPools.getCacheExecutor().submit(new Task() {
            @Override
            public final void doTask() {
                AdResultData result = loadCached(adRequest);
                // A null or empty cached result falls through to a network load; a hit is
                // delivered with the flag set to true.
                if (result == null || result.isAdResultDataEmpty()) {
                    PreloadStrategy.loadWith(adRequest, new NetworkLoader(adRequest));
                } else {
                    AdRequest.deliverResult(adRequest, result, true);
                }
            }
        });
    }

}
