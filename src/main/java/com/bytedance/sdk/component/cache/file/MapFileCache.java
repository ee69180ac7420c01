/*
 * Saves a string-keyed map to a file and reads it back, using a static reader method and a static
 * writer method that are looked up once by reflection when the class loads. On save, the map goes
 * through MapEncoder.encode with the CacheConfig and the compression flag before it is written. On
 * load, the raw map goes through MapEncoder.decode with the same two values, so a file should be
 * loaded by an instance set up like the one that saved it. If the lookup fails, save does nothing
 * and load returns an empty map.
 */
package com.bytedance.sdk.component.cache.file;

import com.bytedance.sdk.component.cache.CacheReader;
import com.bytedance.sdk.component.cache.CacheWriter;
import com.bytedance.sdk.component.base64.MapEncoder;
import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.obfuscation.strings.cipher.StringCipher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

public class MapFileCache implements CacheReader, CacheWriter {
    /**
     * Only the static initializer sets this, and false turns both save and load into no-ops.
     */
    private static boolean reflectionReady;
    private static Method readMethod;
    private static Method writeMethod;
    private final boolean compressed;
    private final CacheConfig store;

    // Resolves the map read/write methods reflectively; the cache is disabled if they are missing.
    static {
        try {
            // Both methods are later invoked with a null receiver, so they must be static; if any
            // step of the lookup fails, the flag stays false.
            Class<?> clazz = Class.forName(StringCipher.decrypt(new byte[]{}, 1));
            readMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 204), new Class[]{InputStream.class});
            writeMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 188), new Class[]{Map.class, OutputStream.class});
            readMethod.setAccessible(true);
            writeMethod.setAccessible(true);
            reflectionReady = true;
        } catch (Exception e) {
            reflectionReady = false;
        }
    }

    public MapFileCache(CacheConfig store) {
        this.store = store;
        // Without the flag, data is encoded and decoded uncompressed.
        this.compressed = false;
    }

    public MapFileCache(CacheConfig store, boolean compressed) {
        this.store = store;
        this.compressed = compressed;
    }

    public static boolean isAvailable() {
        return reflectionReady;
    }

    @Override
    public void save(Map<String, Object> data, File file) throws IOException {
        if (!reflectionReady || file == null) {
            return;
        }

        // A null map is saved as an empty one, so a later load returns an empty map rather than
        // null.
        if (data == null) {
            data = new HashMap<>();
        }

        // An existing file is removed first so writing starts from an empty file; otherwise the
        // parent directories are created.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }

        file.createNewFile();

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            MapEncoder encoder = new MapEncoder();
            Map<String, Object> processed = encoder.encode(data, store, compressed);
            writeMethod.invoke(null, processed, out);
        } catch (Exception e) {
            // Encoding and writing errors are logged and swallowed, so only file creation can
            // throw to the caller, and the file may be left empty or partly written.
            Logger2.error(StringDecoder.decode(new byte[]{}, 76), StringCipher.decrypt(new byte[]{}, 214) + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public Map<String, Object> load(File file) {
        if (!reflectionReady || !file.exists()) {
            return Collections.emptyMap();
        }

        // Unlike a missing file, an unreadable file yields null, which lets callers tell the two
        // cases apart.
        if (!file.canRead()) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 149) + file);
            return null;
        }

        BufferedInputStream in = null;
        Map data;

        try {
            in = new BufferedInputStream(new FileInputStream(file), 49152);
            data = (Map) readMethod.invoke(null, in);
            MapEncoder encoder = new MapEncoder();
            Map<String, Object> processed = encoder.decode(data, store, compressed);
            return processed;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 108) + file, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached only after a read or decode failure.
        return Collections.emptyMap();
    }
}
