package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractionComponent;
import com.bytedance.sdk.openadsdk.core.webbridge.LoadCallback;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdContext {
    private AdInfo4 adInfo;
    private JSONObject adInfoJson;
    private boolean consumeOnError;
    private int count;
    private JSONObject extras;
    private boolean gestureTouch;
    private JSONObject info;
    private InteractionComponent interactionComponent;
    private LoadCallback loadCallback;
    private AdInfo4 material;
    private Object scrollListener;
    private Object tag;
    private String uText;
    private boolean viewVisible;
    private float volume;
    private SSWebView webView;

    public AdContext(TTBaseVideoActivity p0) {
    }

    public AdContext() {
    }

    public static void appendDeviceParams(JSONObject p0) {
    }

    public static JSONObject buildAdParams(AdInfo4 p0, Object p1) {
        return null;
    }

    public void close() {
    }

    public void destroyRender() {
    }

    public void dispatchScroll(int p0) {
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public JSONObject getAdInfoJson() {
        return adInfoJson;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public JSONObject getInfo() {
        return info;
    }

    public InteractionComponent getInteractionComponent() {
        return interactionComponent;
    }

    public void getPageCount() {
    }

    public Object getTag() {
        return tag;
    }

    public void handleMessage(JSONObject p0) {
    }

    public JSONObject invoke(Object p0, int p1) {
        return null;
    }

    public void load(JSONObject p0, AdLoadListener p1) {
    }

    public void notifyShow(String p0, boolean p1) {
    }

    public void onAdInfoOpened() {
    }

    public void openAd(AdInfo4 p0, int p1) {
    }

    public void pause() {
    }

    public void pauseRender() {
    }

    public void play() {
    }

    public void refresh() {
    }

    public void reload() {
    }

    public void resumeRender() {
    }

    public void sendEvent(String p0, Object p1) {
    }

    public void sendEvent(String p0, JSONObject p1) {
    }

    public void setAdLayout(int p0, int p1, int p2, int p3) {
    }

    public void setAdPosition(int p0, int p1) {
    }

    public void setCount(int p0) {
        this.count = p0;
    }

    public void setGestureTouch(boolean p0) {
        this.gestureTouch = p0;
    }

    public void setLoadCallback(LoadCallback p0) {
        this.loadCallback = p0;
    }

    public com.bytedance.sdk.openadsdk.core.AdContext setMaterial(AdInfo4 p0) {
        this.material = p0;
            return this;
    }

    public void setScrollListener(Object p0) {
        this.scrollListener = p0;
    }

    public void setUText(String p0) {
        this.uText = p0;
    }

    public void setViewVisible(boolean p0) {
        this.viewVisible = p0;
    }

    public void setVolume(float p0) {
        this.volume = p0;
    }

    public com.bytedance.sdk.openadsdk.core.AdContext setWebView(SSWebView p0) {
        this.webView = p0;
            return this;
    }

    public boolean shouldConsumeOnError() {
        return consumeOnError;
    }

    public static JSONArray toJsonArray(List<AdInfo4> p0) {
        return null;
    }

    public void updateViewPosition(float p0, float p1, float p2, float p3, int p4) {
    }

    public static class CallParams {
    }
}
