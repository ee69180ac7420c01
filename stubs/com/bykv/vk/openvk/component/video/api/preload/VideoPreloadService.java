// Stand-in for the vendor video API's preload service.
package com.bykv.vk.openvk.component.video.api.preload;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

public interface VideoPreloadService {
    void preload(Context context, VideoAdContext adContext, PreloadCallback callback);

    interface PreloadCallback {
        void onPreloadCompleted(VideoAdContext context, int code);

        void onPreloadFailed(VideoAdContext context, int code, String message);

        void onPreloadProgress(VideoAdContext context, int code);
    }
}
