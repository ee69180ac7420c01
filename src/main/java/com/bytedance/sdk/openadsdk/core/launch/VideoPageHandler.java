package com.bytedance.sdk.openadsdk.core.launch;

import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import java.util.HashMap;

public class VideoPageHandler {
    public VideoPageHandler(VideoController p0) {
    }

    public VideoPageHandler() {
    }

    public boolean launch(HashMap<String,Object> p0) {
        return false;
    }
}
