/*
 * Holds per-ad settings read from a JSON object: an enabled switch, a priority, an optional screen
 * rule and an optional pair of creative assets. The static helpers take an AdInfo4, fetch its
 * AdSettings2 through getTwInfo, and return a default (null, 0 or false) whenever the ad, its
 * settings or the part they need is missing, so callers need no null checks of their own.
 * Creatives chooses between a primary and a fallback Asset by whether each has a URL. ScreenRule
 * converts a pixel size to dp and checks it against its minimum sizes and ratio.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.strings.codec.text.StringDecoder;

import app.strings.codec.text.crypto.TextDecoder;

import org.json.JSONObject;

public class AdSettings2 {


    private ScreenRule screenRule;
    private Creatives creatives;
    private int priority;
    private boolean enabled = false;

    public AdSettings2(JSONObject settings) {
        // A null object leaves enabled false, priority 0 and both parts null, so every static
        // helper then reports its not-available value.
        if (settings == null) return;
        this.enabled = settings.optBoolean(TextDecoder.decode(new byte[]{}, 180), false);
        JSONObject rule = settings.optJSONObject(StringDecoder.decode(new byte[]{}, 235));
        // When the outer object exists but the inner one is missing, a ScreenRule is still built
        // from null; it keeps every field at its Java default, so hasUrl is false and version is
        // 0, not 2.
        if (rule != null) this.screenRule = new ScreenRule(rule.optJSONObject(StringDecoder.decode(new byte[]{}, 149)));
        JSONObject c = settings.optJSONObject(TextDecoder.decode(new byte[]{}, 6));
        // The same holds here: an outer object without the inner one still yields a Creatives with
        // both assets null, so hasAsset is false.
        if (c != null) this.creatives = new Creatives(c.optJSONObject(TextDecoder.decode(new byte[]{}, 234)));
        this.priority = settings.optInt(TextDecoder.decode(new byte[]{}, 6));
    }

    public static Creatives getCreatives(AdInfo4 ad) {
        if (ad == null) return null;
        AdSettings2 i = ad.getTwInfo();
        if (i == null) return null;
        return i.creatives;
    }

    public static String getRuleLabel(AdInfo4 ad) {
        if (ad == null) return null;
        AdSettings2 i = ad.getTwInfo();
        if (i == null) return null;
        return i.screenRule != null ? i.screenRule.getLabel() : null;
    }

    public static int getPriority(AdInfo4 ad) {
        if (ad == null) return 0;
        AdSettings2 i = ad.getTwInfo();
        if (i == null) return 0;
        return i.priority;
    }

    /**
     * All of these must hold: the ad and its settings exist, enabled is true, and creatives exist
     * with at least one asset URL. For example, enabled settings whose two URLs are both empty
     * give false.
     */
    public static boolean isCreativeEnabled(AdInfo4 ad) {
        if (ad == null) return false;
        AdSettings2 setting = ad.getTwInfo();
        if (setting == null) return false;
        if (!setting.enabled) return false;
        if (setting.creatives == null) return false;
        return setting.creatives.hasAsset();
    }

    public static boolean isScreenRuleValid(AdInfo4 ad) {
        if (ad == null) return false;
        AdSettings2 setting = ad.getTwInfo();
        if (setting == null) return false;
        if (setting.screenRule == null) return false;
        return setting.screenRule.hasUrl();
    }

    public static ScreenRule getScreenRule(AdInfo4 ad) {
        if (ad == null) return null;
        AdSettings2 setting = ad.getTwInfo();
        if (setting == null) return null;
        return setting.screenRule;
    }

    /**
     * Accepts 6322 through 6399 and anything from 6406 up. For example, 6350 and 6406 give true,
     * while 6403 and 6300 give false.
     */
    public static boolean isSupportedVersion() {
        int version = DeviceInfo2.versionCode;
        if (version >= 6322 && version < 6400) return true;
        return version >= 6406;
    }

    public static class Creatives {
        public Asset primary;
        public Asset fallback;

        /**
         * For a non-null object both assets are always created, even when their own objects are
         * missing; such an Asset has a null url and type 0.
         */
        public Creatives(JSONObject info) {
            if (info == null) return;
            this.primary = new Asset(info.optJSONObject(TextDecoder.decode(new byte[]{}, 254)));
            this.fallback = new Asset(info.optJSONObject(TextDecoder.decode(new byte[]{}, 9)));
        }

        /**
         * The primary's type wins whenever the primary exists, even if it has no URL; the fallback
         * branch is reached only when the primary is null.
         */
        public int getPrimaryType() {
            if (primary != null) return primary.type;
            if (fallback != null) return fallback.type;
            return 0;
        }

        public boolean hasAsset() {
            return (fallback != null && fallback.hasUrl()) || (primary != null && primary.hasUrl());
        }

        /**
         * With useAi true, a primary URL is used first. Otherwise the fallback URL is preferred
         * and the primary URL is the second choice. For example, with both URLs set and useAi
         * false, the fallback URL is returned; with neither set, the result is an empty string
         * rather than null.
         */
        public String getAssetUrl(boolean useAi) {
            if (useAi && primary != null && primary.hasUrl()) {
                return primary.url;
            }
            if (fallback != null && fallback.hasUrl())
                return fallback.url;
            else if (primary != null && primary.hasUrl()) {
                return primary.url;
            }
            return "";
        }

        public static class Asset {
            public String url;
            public int type;

            public Asset(JSONObject info) {
                if (info == null) return;
                this.url = info.optString(StringDecoder.decode(new byte[]{}, 241));
                this.type = info.optInt(TextDecoder.decode(new byte[]{}, 180));
            }

            public boolean hasUrl() {
                return !TextUtils.isEmpty(url);
            }
        }
    }

    public static class ScreenRule {
        private String name;
        private String url;
        private int type;
        private int flag;
        private int minHeight;
        private int minWidth;
        private int maxRatio;
        private int version;
        private String label;

        public ScreenRule(JSONObject m) {
            if (m == null) return;
            this.type = m.optInt(TextDecoder.decode(new byte[]{}, 28));
            this.name = m.optString(TextDecoder.decode(new byte[]{}, 15));
            this.url = m.optString(StringDecoder.decode(new byte[]{}, 13));
            this.flag = m.optInt(StringDecoder.decode(new byte[]{}, 136), 0);
            this.minHeight = m.optInt(TextDecoder.decode(new byte[]{}, 167), 0);
            this.minWidth = m.optInt(StringDecoder.decode(new byte[]{}, 143), 0);
            this.maxRatio = m.optInt(TextDecoder.decode(new byte[]{}, 207), 0);
            this.label = m.optString(StringDecoder.decode(new byte[]{}, 195));
            // Version defaults to 2 when the key is absent, unlike the other ints, which default
            // to 0.
            this.version = m.optInt(TextDecoder.decode(new byte[]{}, 196), 2);
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public boolean hasUrl() {
            return !TextUtils.isEmpty(url);
        }

        public int getVersion() {
            return version;
        }

        public boolean isFlagSet() {
            // Only the exact value 1 counts; 2 or -1 give false.
            return flag == 1;
        }

        // The limits are in dp, so the pixel sizes are converted first; a limit of 0 is not checked.
        public boolean isSizeAllowed(int widthPx, int heightPx) {
            int dpWidth = ScreenUtils2.px2dpByDensity(AppContext.getContext(), widthPx);
            int dpHeight = ScreenUtils2.px2dpByDensity(AppContext.getContext(), heightPx);
            if (minWidth != 0 && dpWidth < minWidth) return false;
            if (minHeight != 0 && dpHeight < minHeight) return false;
            // The ratio is height over width in dp, compared against the integer maxRatio. For
            // example, 360 by 640 dp gives 1.78, which is rejected when maxRatio is 2 and passes
            // when it is 1 or 0. A zero side skips the ratio check entirely.
            if (dpWidth != 0 && dpHeight != 0) {
                float ratio = dpHeight / (float) dpWidth;
                if (ratio < maxRatio) return false;
            }
            return true;
        }
    }

}
