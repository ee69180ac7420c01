package com.bytedance.sdk.component.cache.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.Map;

import app.text.crypto.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved cache values stay readable by the app alone. */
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
}
