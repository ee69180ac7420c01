package com.bytedance.sdk.openadsdk.core.fc.click;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.interaction.adplugin.event.ScriptEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.Map;
import org.json.JSONObject;

public class RenderParams extends com.bytedance.sdk.openadsdk.core.interaction.api.DownloadHandler {
    private Map<String, Object> extraParams;
    private int loadState;
    private boolean paused;
    private int sceneType;

    public void addListener(DownloadEventListener p0) {
    }

    public void addListener(DownloadEventListener p0, boolean p1) {
    }

    public void attachActivity(Activity p0) {
    }

    public void ensureContext() {
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public int getSceneType() {
        return sceneType;
    }

    /** Whether the click only opens the landing page (no download dialog). */
    public boolean isSimpleMode() {
        return false;
    }

    public void loadAd(AdInfo4 p0, boolean p1) {
    }

    public void performClick(JSONObject p0, boolean p1) {
    }

    public void registerEvent(int p0, ScriptEventListener p1) {
    }

    public void release() {
    }

    public void setLoadState(int p0) {
        this.loadState = p0;
    }

    public void setPaused(boolean p0) {
        this.paused = p0;
    }

    public void setup(boolean p0) {
    }

    /** What a download handler is told by its page: the ad, pause, confirm, status; the base keeps no download. */
    public void setAdInfo(AdInfo4 adInfo, boolean isReport) {
    }

    public void setReady(boolean paused) {
        this.paused = paused;
    }

    public void setNeedConfirm(boolean needConfirm) {
    }

    public void setDownloadStatus(int status) {
    }

    public void sendEvent(JSONObject extra, boolean isReport) {
    }

    public void restartDownload() {
    }

    public boolean isDownloading() {
        return false;
    }
}
