package com.bytedance.sdk.component.adexpress;

import com.bytedance.sdk.component.adexpress.cache.TemplateCache;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** The template JSONs downloaded into the template cache (one file a URL, named by the URL's md5), read once each. */
public class TemplateJsonCache {
    private static final Map<String, JSONObject> JSONS = new ConcurrentHashMap<>();

    public static JSONObject getJson(String url) {
        if (url == null) {
            return null;
        }
        JSONObject json = JSONS.get(url);
        if (json != null) {
            return json;
        }
        File file = new File(TemplateCache.resolveCacheDir(), FileHashUtils.md5(url));
        if (!file.isFile()) {
            return null;
        }
        try {
            json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONS.put(url, json);
            return json;
        } catch (Throwable t) {
            Logger2.logException(t);
            return null;
        }
    }
}
