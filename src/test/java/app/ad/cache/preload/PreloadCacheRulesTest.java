/*
 * Boots the ad layer, registers AdManager as AdData's state listener, and then adds one loaded
 * slot and one failed slot to the preload cache under the same place path. The test checks that
 * the cache counts only the loaded slot and keeps only that one.
 */
package app.ad.cache.preload;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ads.media.cache.CachedAdLoader;
import app.filter.ResourceInfo;
import app.stats.SdkManager;

/** The preload cache of ad places: what it counts for a place, and the cached ads it drops. */
@RunWith(RobolectricTestRunner.class)
public class PreloadCacheRulesTest {
    private static AdData slot(String codeId) {
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_CODE_ID, codeId);
        return new AdData(params);
    }

    @Test
    public void aPlaceCountsOnlyItsLoadedCachedAdsAndDropsTheOthers() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        // With AdManager registered, the slots' notifyLoaded and notifyLoadFailed calls reach the
        // ad layer.
        AdData.setStateListener(AdManager.getInstance());
        // The place's path is the key both cache entries are added under.
        ResourceInfo place = new ResourceInfo("feed-place", "feed", "preload-rules/feed");
        AdData loaded = slot("pre-1");
        loaded.notifyLoaded();
        AdData failed = slot("pre-2");
        // Fails with the code "1" and a message, before the slot is cached.
        failed.notifyLoadFailed("1", "no fill");
        AdPreloadCache cache = AdPreloadCache.getInstance();
        cache.addEntry(place.getPath(), new CachedAdLoader(place, loaded));
        cache.addEntry(place.getPath(), new CachedAdLoader(place, failed));

        // Of the two added entries, the count is one and a single entry is left, the loaded slot;
        // the failed one has been dropped.
        assertEquals(1, cache.getTotalCount(place));
        assertEquals(1, cache.getEntries(place.getPath()).size());
        assertEquals(loaded, cache.getEntries(place.getPath()).get(0).getSlot());
    }
}
