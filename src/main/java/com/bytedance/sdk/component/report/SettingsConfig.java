/*
 * Holds one set of reporting settings as public mutable fields with defaults, which SettingsLoader
 * fills from JSON and then swaps in as a whole object rather than editing in place. toString joins
 * decoded labels with the field values, but shows only the sizes of pageIds and extras, using 0
 * when either is null.
 */
package com.bytedance.sdk.component.report;

import com.guard.strings.codec.StringDecoder;

import guard.text.codec.runtime.support.TextDecoder;

import java.util.Map;

/**
 * 配置实体类
 */
public class SettingsConfig {
    public boolean enabled = false;
    public boolean useCache = true;
    /**
     * Null means the source JSON had no such key, while an empty map means the key was present
     * with no usable ids; parseConfig stores every id with the value 0.
     */
    public Map<String, Integer> pageIds = null;
    /**
     * Null and empty differ in the same way as pageIds; parseConfig keeps only entries whose key
     * and value are both non-empty.
     */
    public Map<String, String> extras = null;
    public int maxPages = 10;
    public int minLevel = 1;
    public int retryCount = 1;
    public int maxEntries = 10;
    public int priority = 1;
    public int batchSize = 1;
    public int ttl = 900;
    public int intervalSeconds = 120;
    public String tag = null;

    /**
     * parseConfig leaves version and lastUpdateTime at these defaults.
     */
    public int version = 0;
    public long lastUpdateTime = 0;

    @Override
    public String toString() {
        // Map fields are printed as sizes, so logged configs never include page ids or extras
        // contents.
        return StringDecoder.decode(new byte[]{}, 22)
                + enabled
                + TextDecoder.decode(new byte[]{}, 245) + useCache
                + TextDecoder.decode(new byte[]{}, 71)
                + (pageIds == null ? 0 : pageIds.size())
                + StringDecoder.decode(new byte[]{}, 96)
                + (extras == null ? 0 : extras.size())
                + StringDecoder.decode(new byte[]{}, 118) + maxPages
                + TextDecoder.decode(new byte[]{}, 62) + minLevel
                + StringDecoder.decode(new byte[]{}, 149) + retryCount
                + TextDecoder.decode(new byte[]{}, 99)
                + maxEntries + TextDecoder.decode(new byte[]{}, 14) + priority
                + StringDecoder.decode(new byte[]{}, 121) + batchSize
                + TextDecoder.decode(new byte[]{}, 12) + ttl
                + StringDecoder.decode(new byte[]{}, 201) + intervalSeconds
                + StringDecoder.decode(new byte[]{}, 107)
                + tag;
    }
}
