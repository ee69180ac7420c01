package com.bytedance.sdk.openadsdk.core.render.callback;

import com.bytedance.sdk.openadsdk.core.component.preload.NativeVideoRenderer;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.plugin.event.ScriptEventListener;
import java.util.Map;
import org.json.JSONObject;

public class AdActionCallback {
    private boolean actionHandled;
    private DownloadEventListener downloadEventListener;
    private com.bytedance.sdk.openadsdk.core.render.action.DownloadEventListener downloadListener;
    private Object interactionType;
    private Map params;
    private Object settingsSource;

    public void addScriptListener(int p0, ScriptEventListener p1) {
    }

    public void bind(AdInfo4 p0, boolean p1) {
    }

    public void destroy() {
    }

    public void execute(AdInfo4 p0, boolean p1) {
    }

    /** The interaction type the callback was set to act as. */
    public Object getActionType() {
        return interactionType;
    }

    public Map getParams() {
        return params;
    }

    public void loadAd(JSONObject p0, boolean p1) {
    }

    public void onAction(AdInfo4 p0, boolean p1) {
    }

    public void onBind(NativeVideoRenderer p0) {
    }

    public void onDestroy(TTBaseVideoActivity p0) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setActionHandled(boolean p0) {
        this.actionHandled = p0;
    }

    public void setDownloadEventListener(DownloadEventListener p0) {
        this.downloadEventListener = p0;
    }

    public void setDownloadListener(com.bytedance.sdk.openadsdk.core.render.action.DownloadEventListener p0) {
        this.downloadListener = p0;
    }

    public void setInteractionType(Object p0) {
        this.interactionType = p0;
    }

    public void setSettingsSource(Object p0) {
        this.settingsSource = p0;
    }

    public void stop() {
    }
}
