package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** The splash's slide-up click settings: the mode (5 = slide up), the distance in dp and the margins that a touch must keep. */
public class z extends JsonModel {
    public z(JSONObject json) {
        super(json);
    }

    public int d() {
        return json.optInt("slide_distance");
    }

    public vf g() {
        return new vf(json.optJSONObject("margins"));
    }

    public int v() {
        return json.optInt("mode");
    }

    /** Whether the splash video starts with sound (0: muted, voice button hidden). */
    public int s() {
        return json.optInt("voice", 1);
    }

    /** Margins in dp: left, top, right, bottom. */
    public static class vf {
        private final JSONObject json;

        public vf(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        public int vf() {
            return json.optInt("left");
        }

        public int m() {
            return json.optInt("top");
        }

        public int s() {
            return json.optInt("right");
        }

        public int qv() {
            return json.optInt("bottom");
        }
    }
}
