package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.adexpress.RenderParams;

import org.json.JSONObject;

/** A click on a rendered ad view: where it touched and the data the view's template attached to it. */
public class AdRequest extends RenderParams {
    public float touchX;
    public float touchY;
    private JSONObject extraJson;

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public static class Builder {
        private JSONObject extra;

        public Builder extra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.extraJson = extra;
            return request;
        }
    }
}
