package com.kwad.sdk.core.videocache.proxy;

import android.content.Context;

import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.videocache.VideoCacheServer;

import java.io.File;

/**
 * Makes the video caches: one folder under the SDK's disk cache for each cache kind the config asks for.
 */
public final class VideoCacheProxyFactory {
    private VideoCacheProxyFactory() {
    }

    public static VideoCacheServer create(Context context, int version, int kind) {
        return new VideoCacheServer(new File(ContextUtils.getDiskCacheDir(context), "video_" + version + "_" + kind));
    }

    public static VideoCacheServer createDefault(Context context) {
        return create(context, 0, 0);
    }
}
