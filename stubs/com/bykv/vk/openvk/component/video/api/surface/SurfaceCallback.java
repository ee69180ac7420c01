// Stand-in for the ad SDK's video library (com.bykv.vk.openvk.component.video), which no registry serves:
// told when the surface or texture a video renders into comes and goes.
package com.bykv.vk.openvk.component.video.api.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void onSurfaceCreated(VideoSurface source, SurfaceHolder holder);

    void onSurfaceDestroyed(VideoSurface source, SurfaceHolder holder);

    void onTextureAvailable(VideoSurface source, SurfaceTexture texture);

    void onTextureDestroyed(VideoSurface source, SurfaceTexture texture);
}
