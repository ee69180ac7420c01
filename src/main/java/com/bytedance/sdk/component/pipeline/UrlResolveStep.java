/*
 * Runs first for a request. When no URL is set, the loader's Downloader builds the URL and headers
 * from the request params; a preset URL keeps its existing headers. Either way the request then
 * moves to PendingQueueStep to be merged with matching requests.
 */
package com.bytedance.sdk.component.pipeline;

import android.text.TextUtils;

import com.bytedance.sdk.component.image.Downloader;
import com.bytedance.sdk.component.image.ImageLoaderManager;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.codec.text.util.StringDecoder;

/**
 * URL 解析步骤。
 * 当 URL 为空时，通过 Downloader 解析请求 URL 与请求头。
 */
public class UrlResolveStep extends Step {
    @Override
    public void process(RenderParams params) {
        if (TextUtils.isEmpty(params.getUrl())) {
            ImageLoaderManager lgoer = params.getLoader();
            Downloader downloadInfo = lgoer.getNetwork();
            params.setUrl(downloadInfo.resolveUrl(params));
            params.setHeaders(downloadInfo.resolveHeaders(params));
        }
        params.setStep(new PendingQueueStep());
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 125);
    }
}
