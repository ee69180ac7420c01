package com.bytedance.sdk.component.cache;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/** Writes a map into a store file (the store calls its writer side by this name). */
public interface CacheReader {
    void save(Map<String, Object> map, File file) throws IOException;
}
