package com.bytedance.sdk.component.disk.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fetched image bytes are kept on disk by key, survive a reopen, and the oldest go when the cache shrinks; a cache
 * whose folder cannot be made holds nothing. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void storesBytesByKeyAcrossReopen() throws Exception {
        File dir = Files.createTempDirectory("disk-cache").toFile();
        DiskCache cache = new DiskCache(dir, 1024, null);
        byte[] image = {1, 2, 3, 4};

        assertFalse(cache.contains("a"));
        assertTrue(cache.put("a", image));
        assertArrayEquals(image, (byte[]) cache.get("a"));

        DiskCache reopened = new DiskCache(dir, 1024, null);
        assertTrue(reopened.contains("a"));
        assertArrayEquals(image, reopened.readBytes("a"));
    }

    @Test
    public void shrinkingDropsTheLeastRecentlyUsed() throws Exception {
        DiskCache cache = new DiskCache(Files.createTempDirectory("disk-cache").toFile(), 100, null);
        cache.put("old", new byte[40]);
        cache.put("new", new byte[40]);
        cache.get("old");

        cache.resize(0.5);

        assertTrue(cache.contains("old"));
        assertNull(cache.get("new"));
    }

    @Test
    public void aCacheThatCouldNotOpenHoldsNothing() throws Exception {
        DiskCache cache = new DiskCache(Files.createTempFile("disk-cache", null).toFile(), 1024, null);

        assertFalse(cache.contains("a"));
        cache.resize(0.5);
    }
}
