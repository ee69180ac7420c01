package com.bytedance.sdk.openadsdk.core.click.handler.download;

import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;

/** The download part of a click: the action callback that runs the ad's download. */
public class DownloadHandler {
    private AdActionCallback actionCallback;

    public void setActionCallback(AdActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }
}
