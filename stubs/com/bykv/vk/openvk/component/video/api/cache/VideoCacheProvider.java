// Stand-in for the vendor video API's cache directories and cache state.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

public interface VideoCacheProvider {
    void setRootDir(String dir);

    String getTempDir();

    String getVideoDir();

    String getMediaDir();

    String getDataDir();

    boolean isCached(VideoAdContext context);

    long getCachedSize(VideoAdContext context);

    void release();
}
