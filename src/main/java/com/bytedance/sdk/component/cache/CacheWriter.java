package com.bytedance.sdk.component.cache;

import java.io.File;
import java.util.Map;

/** Reads a store file into a map (the store calls its reader side by this name). */
public interface CacheWriter {
    Map<String, Object> load(File file);
}
