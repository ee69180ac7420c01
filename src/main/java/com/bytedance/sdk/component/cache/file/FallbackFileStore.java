/*
 * Picks a reader for a cache file from its name and from whether a non-empty sibling file exists,
 * and always writes through PropertiesStore. load tries, in order: PropertiesStore when the name
 * has one decoded suffix, a non-empty sibling formed by appending another suffix, then
 * MapFileCache or XmlFileCache when the name has a third suffix. save appends a suffix when the
 * name lacks one. Keys are never encoded here because encodeKeys is fixed to false.
 */
package com.bytedance.sdk.component.cache.file;

import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.cache.CacheReader;
import com.bytedance.sdk.component.cache.CacheWriter;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.text.crypto.StringDecoder;

public class FallbackFileStore implements CacheReader, CacheWriter {
    private final CacheConfig codec;
    private final boolean encodeKeys;

    public FallbackFileStore(CacheConfig codec) {
        this.codec = codec;
        this.encodeKeys = false;
    }

    @Override
    public Map<String, Object> load(File file) {
        if (file.getName().endsWith(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 93))) {
            return new PropertiesStore(codec, encodeKeys).load(file);
        }

        File propertiesFile = new File(file.getParent(),
                file.getName() + StringDecoder.decode(new byte[]{}, 244));
        // An empty sibling is skipped on purpose, so load falls through to the suffix-based
        // readers instead of returning an empty result.
        if (propertiesFile.exists() && propertiesFile.length() > 0) {
            return new PropertiesStore(codec, encodeKeys).load(propertiesFile);
        }

        if (file.getName().endsWith(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 250))) {
            // MapFileCache is preferred whenever isAvailable reports true; XmlFileCache reads the
            // same file otherwise.
            if (MapFileCache.isAvailable()) {
                return new MapFileCache(codec, encodeKeys).load(file);
            } else {
                return new XmlFileCache(codec, encodeKeys).load(file);
            }
        }

        // No matching reader yields an empty mutable map rather than null.
        return new ConcurrentHashMap<String, Object>();
    }

    @Override
    public void save(Map<String, Object> map, File file) throws IOException {
        if (!file.getName().endsWith(StringDecoder.decode(new byte[]{}, 191))) {
            file = new File(file.getParent(),
                    file.getName() + StringDecoder.decode(new byte[]{}, 173));
        }

        file.setReadable(true, true);
        new PropertiesStore(codec, encodeKeys).save(map, file);
    }
}
