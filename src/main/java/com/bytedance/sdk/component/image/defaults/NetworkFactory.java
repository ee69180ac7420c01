package com.bytedance.sdk.component.image.defaults;

import com.bytedance.sdk.component.image.Downloader;
import com.bytedance.sdk.component.image.core.RenderParams;

import java.util.Map;

/** Without a host downloader, a request that names no URL fetches its source as it is, with its own headers. */
public final class NetworkFactory {
    private NetworkFactory() {
    }

    public static Downloader create() {
        return new Downloader() {
            @Override
            public String resolveUrl(RenderParams params) {
                return params.getSourceUrl();
            }

            @Override
            public Map<String, String> resolveHeaders(RenderParams params) {
                return params.getHeaders();
            }
        };
    }
}
