package com.kwad.sdk.core;

import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app downloads' params by key (download id, file path or package name) and their ads by download id.
 */
public final class DownloadParamsCache {
    private static final DownloadParamsCache INSTANCE = new DownloadParamsCache();
    private final ConcurrentHashMap<String, DownloadParams> params = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AdTemplate> templates = new ConcurrentHashMap<>();

    public static DownloadParamsCache getInstance() {
        return INSTANCE;
    }

    public DownloadParams getParams(String key) {
        return key == null ? null : params.get(key);
    }

    public void putParams(String key, DownloadParams value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void removeParams(String key) {
        if (key != null) {
            params.remove(key);
        }
    }

    public AdTemplate getAdTemplate(String downloadId) {
        return downloadId == null ? null : templates.get(downloadId);
    }

    public void putAdTemplate(String downloadId, AdTemplate adTemplate) {
        if (downloadId != null && adTemplate != null) {
            templates.put(downloadId, adTemplate);
        }
    }
}
