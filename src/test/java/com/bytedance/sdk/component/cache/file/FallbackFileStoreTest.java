package com.bytedance.sdk.component.cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.text.crypto.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved cache values stay readable by the app alone; the store keeps each applied edit, in memory and saved. */
@RunWith(RobolectricTestRunner.class)
public class FallbackFileStoreTest {

    @Test
    public void savingKeepsThePrivateCacheFilePrivate() throws Exception {
        File file = new File(Files.createTempDirectory("cache-file").toFile(), "events" + StringDecoder.decode(new byte[]{}, 191));
        Files.createFile(file.toPath(), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
        Map<String, Object> values = new HashMap<>();
        values.put("count", 3);

        new FallbackFileStore(null).save(values, file);

        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
    }

    @Test
    public void appliedValuesStayReadableAndEachEditIsSaved() throws Exception {
        BlockingQueue<Map<String, Object>> saves = new LinkedBlockingQueue<>();
        CountDownLatch release = new CountDownLatch(1);
        FileSharedPreferences prefs = new FileSharedPreferences(new File(Files.createTempDirectory("prefs").toFile(), "ats"),
                null, (map, file) -> {
                    saves.add(new HashMap<>(map));
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }, true);
        prefs.putString("city", "Hefei");
        prefs.apply();
        assertNotNull(saves.poll(5, TimeUnit.SECONDS));
        assertEquals("Hefei", prefs.getString("city", null));

        prefs.putString("day", "Monday");
        prefs.apply(); // while the first save is still writing
        release.countDown();
        Map<String, Object> next = saves.poll(5, TimeUnit.SECONDS);
        assertNotNull(next);
        assertEquals("Hefei", next.get("city"));
        assertEquals("Monday", next.get("day"));
    }
}
