package com.bytedance.sdk.openadsdk.core.interaction.api;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** A click or download handler as a page's download bridge keeps it per ad (its status, listener, pause). */
public class DownloadHandler extends com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback {
    private boolean backgroundPaused;
    private Object callback;
    private DownloadEventListener listener;
    private boolean paused;
    private int status;

    public void bind(AdInfo4 p0, boolean p1) {
    }

    public void setBackgroundPaused(boolean p0) {
        this.backgroundPaused = p0;
    }

    public void setCallback(Object p0) {
        this.callback = p0;
    }

    public void setListener(DownloadEventListener p0) {
        this.listener = p0;
    }

    public void setPaused(boolean p0) {
        this.paused = p0;
    }

    public void setStatus(int p0) {
        this.status = p0;
    }

    public static class Callback {
    }
}
