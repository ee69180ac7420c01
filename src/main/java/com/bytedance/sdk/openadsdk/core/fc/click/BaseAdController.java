package com.bytedance.sdk.openadsdk.core.fc.click;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.script.listener.ScriptEventListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.Map;
import org.json.JSONObject;

public class BaseAdController extends com.bytedance.sdk.openadsdk.core.interaction.api.DownloadHandler {
    private AdActionHandler actionHandler;
    private Activity activity;
    private int clickMode;
    private DownloadEventListener downloadEventListener;
    private Map<String, Object> extraParams;
    private boolean fullscreen;
    private boolean remoteMode;
    private int scene;

    public void bind(boolean p0) {
    }

    public void bindDownloadEventListener(DownloadEventListener p0, boolean p1) {
    }

    public AdActionHandler getActionHandler() {
        return actionHandler;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void getOpenUrl() {
    }

    public int getScene() {
        return scene;
    }

    public boolean isRemoteMode() {
        return remoteMode;
    }

    public void markShown(boolean p0) {
    }

    public void onClick(JSONObject p0, boolean p1) {
    }

    public boolean openDirectly(Context p0, AdInfo4 p1, String p2) {
        return false;
    }

    public void refresh() {
    }

    public void release() {
    }

    public void setActivity(Activity p0) {
        this.activity = p0;
    }

    public void setClickMode(int p0) {
        this.clickMode = p0;
    }

    public void setDownloadEventListener(DownloadEventListener p0) {
        this.downloadEventListener = p0;
    }

    public void setFullscreen(boolean p0) {
        this.fullscreen = p0;
    }

    public void setScriptEventListener(int p0, ScriptEventListener p1) {
    }

    public void stop() {
    }

    public void updateAd(AdInfo4 p0, boolean p1) {
    }
}
