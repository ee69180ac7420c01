package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.adexpress.RenderParams;

import org.json.JSONException;
import org.json.JSONObject;

/** A click on a rendered ad view: where it touched and the data the view's template attached to it. */
public class AdRequest extends RenderParams {
    public float touchX;
    public float touchY;
    private JSONObject extraJson;
    private JSONObject clickJson;

    /** Where and when the click touched, what it clicked. */
    public JSONObject getClickJson() {
        return clickJson;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public static class Builder {
        private JSONObject extra;
        private final JSONObject click = new JSONObject();

        private Builder put(String name, Object value) {
            try {
                click.put(name, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Builder downX(float v) { return put("down_x", v); }
        public Builder downY(float v) { return put("down_y", v); }
        public Builder upX(float v) { return put("up_x", v); }
        public Builder upY(float v) { return put("up_y", v); }
        public Builder downTime(long v) { return put("down_time", v); }
        public Builder upTime(long v) { return put("up_time", v); }
        public Builder locationX(int v) { return put("location_x", v); }
        public Builder locationY(int v) { return put("location_y", v); }
        public Builder width(int v) { return put("width", v); }
        public Builder height(int v) { return put("height", v); }
        public Builder index(String v) { return put("index", v); }
        public Builder templateId(String v) { return put("template_id", v); }
        public Builder clickButtonType(String v) { return put("click_button_type", v); }
        public Builder count(String v) { return put("count", v); }
        public Builder touchInfo(long v) { return put("touch_info", v); }
        public Builder touchSource(int v) { return put("touch_source", v); }
        public Builder clickWidth(int v) { return put("click_width", v); }
        public Builder clickHeight(int v) { return put("click_height", v); }
        public Builder sourceType(int v) { return put("source_type", v); }

        public Builder extra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.extraJson = extra;
            request.clickJson = click;
            return request;
        }
    }
}
