package com.bytedance.sdk.openadsdk.core.ugeno;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** The ugeno templates fetched in this run, by id and version. */
public class TemplateCache {
    private static final TemplateCache INSTANCE = new TemplateCache();
    private final Map<String, JSONObject> templates = new ConcurrentHashMap<>();

    public static com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache getInstance() {
        return INSTANCE;
    }

    public JSONObject getTemplate(String id, String version) {
        return templates.get(id + "/" + version);
    }

    public void putTemplate(String id, String version, JSONObject template) {
        templates.put(id + "/" + version, template);
    }
}
