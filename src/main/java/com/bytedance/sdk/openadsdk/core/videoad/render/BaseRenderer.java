package com.bytedance.sdk.openadsdk.core.videoad.render;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A click step of a video ad's view: the ad, the view that was clicked, how the page asked for the click
 * (PageQuery) and what the ad's session knows of it (SessionInfo); renderAd runs the click.
 */
public class BaseRenderer {
    public AdInfo4 adInfo;
    public Context context;
    public View contentView;
    public PageQuery pageQuery = new PageQuery();
    public SessionInfo sessionInfo = new SessionInfo();
    public JSONObject renderConfig;

    /** The ad's render settings, kept for the click. */
    public void applyRenderConfig(JSONObject config) {
        this.renderConfig = config;
    }

    public void beforeClick() {
    }

    public void afterClick() {
    }

    public int renderAd(Map<String, Object> params, AdClickListener listener) {
        return 0;
    }

    /** How the page asked for the click: its handler, the click, its tag and biz type, the jump and scroll flags. */
    public static class PageQuery {
        public AdHandler adHandler;
        public ClickConfig clickInfo;
        public final Map<String, Object> eventParams = new HashMap<>();
        public String tag;
        public int extra;
        public AdActionCallback actionCallback;
        public boolean clickHandled;
        public boolean autoClick;
        public boolean jumpEnabled = true;
        public boolean scrollAllowed;

        public AdHandler getAdHandler() {
            return adHandler;
        }

        public ClickConfig getClickInfo() {
            return clickInfo;
        }

        public Map<String, Object> getEventParams() {
            return eventParams;
        }

        public String getTag() {
            return tag;
        }

        public int getExtra() {
            return extra;
        }

        public AdActionCallback getActionCallback() {
            return actionCallback;
        }

        public boolean isClickHandled() {
            return clickHandled;
        }

        public boolean isAutoClick() {
            return autoClick;
        }

        public boolean isJumpEnabled() {
            return jumpEnabled;
        }

        public boolean isScrollAllowed() {
            return scrollAllowed;
        }
    }

    /** The ad's session: the click's event label, the ad's track info, whether the click was on its button. */
    public static class SessionInfo {
        public String clickLabel;
        public TrackInfo trackInfo;
        public boolean clickButton;

        public String getClickLabel() {
            return clickLabel;
        }

        public TrackInfo getTrackInfo() {
            return trackInfo;
        }

        public boolean isClickButton() {
            return clickButton;
        }
    }
}
