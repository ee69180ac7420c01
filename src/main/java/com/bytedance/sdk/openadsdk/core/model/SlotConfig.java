/*
 * Holds display settings for one slot: ad type, size limits, timing, cache and refresh values,
 * button text, description and background color. Setters put fallback values in place of empty,
 * invalid or out-of-range input, and several depend on the current adType, so setAdType should
 * come before setButtonText and setDescription. getAdType and getDescription consult AdSdkManager
 * on every call and may overwrite the stored type or description when type 4 or 7 is unsupported.
 * The inner TimeConfig and SizeLimitConfig read values from JSON, and SizeLimitConfig checks them
 * against screen size in dp, which it reaches through the enclosing instance.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.codec.strings.util.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class SlotConfig {
    private int adType;
    private int cacheSize;
    private int imageWidth;
    private int refreshInterval;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    private String backgroundColor = TextDecoder.decode(new byte[]{}, 178);
    private int loadTimeout;
    private String buttonText = StringDecoder.decode(new byte[]{}, 18);

    public String getButtonText() {
        return buttonText;
    }

    public SizeLimitConfig getSizeLimits() {
        return sizeLimits;
    }

    private boolean descriptionFallback = false;
    private SizeLimitConfig sizeLimits;

    public boolean isDescriptionFallback() {
        return descriptionFallback;
    }

    public TimeConfig getRetryConfig() {
        return retryConfig;
    }

    public TimeConfig getPollConfig() {
        return pollConfig;
    }

    private TimeConfig retryConfig;
    private TimeConfig pollConfig;
    private int minDuration;
    private int maxDuration;
    private String description;

    public int getImageWidth() {
        return imageWidth;
    }

    private int closeDelay;


    /**
     * When the SDK reports type 4 or 7 unsupported for the current context, the stored type is set
     * to 0, so later calls return 0 without checking support again.
     */
    public int getAdType() {
        if(adType == 4 && !AdSdkManager.get().isTypeFourSupported(AppContext.getContext())){
            adType = 0;
        } else if(adType == 7 && !AdSdkManager.get().isTypeSevenSupported(AppContext.getContext())){
            adType = 0;
        }

        return adType;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    /**
     * Screen height converted to dp; SizeLimitConfig uses it as an upper bound.
     */
    private static int computeMaxHeight(SlotConfig slot) {
        return slot.getMaxHeightDp();
    }

    /**
     * Screen width converted to dp, used by SizeLimitConfig as an upper bound in the same way.
     */
    private static int computeMaxWidth(SlotConfig slot) {
        return slot.getMaxWidthDp();
    }

    private int getMaxWidthDp() {
        int widthPx = ScreenUtils2.getScreenWidth(AppContext.getContext());
        return ScreenUtils2.pxToDp(AppContext.getContext(), widthPx);
    }

    private int getMaxHeightDp() {
        int heightPx = ScreenUtils2.getScreenHeight(AppContext.getContext());
        return ScreenUtils2.pxToDp(AppContext.getContext(), heightPx);
    }


    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    /**
     * Non-static, so it can only be created through a SlotConfig instance, as setPollConfig and
     * setRetryConfig do.
     */
    public class TimeConfig {
        /**
         * A null object leaves seconds at its initial 14 whatever defaultTime is; with an object,
         * a missing key yields defaultTime, for example 20 for the poll config.
         */
        public TimeConfig(JSONObject retryConfigJson, int defaultTime) {
            if (retryConfigJson == null) {
                return;
            }
            seconds = retryConfigJson.optInt(StringDecoder.decode(new byte[]{}, 135), defaultTime);
        }

        public int seconds = 14;

        public int getSeconds() {
            return seconds;
        }

        /**
         * Writes seconds under a decoded key; a failing put is swallowed, and the object is
         * returned without that key.
         */
        public JSONObject toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(TextDecoder.decode(new byte[]{}, 161), seconds);
            } catch (Exception e) {

            }
            return jSONObject;
        }
    }

    public class SizeLimitConfig {
        /**
         * Field initializers run before this body, so a null object with a type other than 2 keeps
         * 30, 30, 150 and 40, while type 2 sets the maxima to 40 and 20.
         */
        public SizeLimitConfig(JSONObject jSONObject, int adType) {
            if (jSONObject == null) {
                if (adType == 2) {
                    maxWidth = 40;
                    maxHeight = 20;
                }
                return;
            }

            // Each value read falls back to its default when negative or larger than the
            // screen-size bound in dp it is compared with; for example, with a 360 dp bound, a
            // minWidth of 500 becomes 30.
            minWidth = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 65), 30);
            if (minWidth < 0 || minWidth > computeMaxWidth(SlotConfig.this)) {
                minWidth = 30;
            }
            minHeight = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 224), 30);
            if (minHeight < 0 || minHeight > computeMaxWidth(SlotConfig.this)) {
                minHeight = 30;
            }
            // Type 2 uses smaller defaults for the maxima and returns before the general branch.
            if (adType == 2) {
                maxWidth = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 143), 40);
                if (maxWidth < 0 || maxWidth > computeMaxHeight(SlotConfig.this)) {
                    maxWidth = 40;
                }
                maxHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 100), 20);
                if (maxHeight < 0 || maxHeight > computeMaxHeight(SlotConfig.this)) {
                    maxHeight = 20;
                }
                return;
            }
            maxWidth = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 45), 150);
            if (maxWidth < 0 || maxWidth > computeMaxHeight(SlotConfig.this)) {
                maxWidth = 150;
            }
            maxHeight = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 251), 40);
            if (maxHeight < 0 || maxHeight > computeMaxHeight(SlotConfig.this)) {
                maxHeight = 40;
            }
        }

        /**
         * Emits fixed default numbers rather than the current field values, so the output is the
         * same whatever limits were read.
         */
        public JSONObject toJson() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 148), 30);
                jSONObject.put(TextDecoder.decode(new byte[]{}, 49), 30);
                jSONObject.put(StringDecoder.decode(new byte[]{}, 245), 150);
                jSONObject.put(TextDecoder.decode(new byte[]{}, 192), 40);
            } catch (Exception e) {

            }
            return jSONObject;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getMinWidth() {
            return minWidth;
        }

        public int minWidth = 30;
        public int minHeight = 30;
        public int maxWidth = 150;
        public int maxHeight = 40;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Like getAdType, replaces the stored description with a decoded fallback on each call while
     * type 4 or 7 is unsupported; unlike getAdType, the type itself is left as it is.
     */
    public String getDescription() {
        if(adType == 4 && !AdSdkManager.get().isTypeFourSupported(AppContext.getContext())){
            description = TextDecoder.decode(new byte[]{}, 1);
        } else if(adType == 7 && !AdSdkManager.get().isTypeSevenSupported(AppContext.getContext())){
            description = StringDecoder.decode(new byte[]{}, 249);
        }

        return description;
    }

    public void setAdType(int type) {
        adType = type;
    }

    /**
     * Keeps only values strictly between 0 and the screen height in dp; anything else becomes 5.
     * With an 800 dp screen, 10 is kept, while 0, -3 or 900 become 5.
     */
    public void setLoadTimeout(int loadTimeout) {
        if (loadTimeout > 0 && loadTimeout < getMaxHeightDp()) {
            this.loadTimeout = loadTimeout;
        } else {
            this.loadTimeout = 5;
        }

    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Empty or null text picks a decoded default for types 7, 5 and 4, and for any other type
     * leaves the current button text, initially the field's decoded default, unchanged.
     */
    public void setButtonText(String mButtonText) {
        if (TextUtils.isEmpty(mButtonText)) {
            switch (adType) {
                case 7:
                    this.buttonText = TextDecoder.decode(new byte[]{}, 157);
                    break;
                case 5:
                    this.buttonText = StringDecoder.decode(new byte[]{}, 186);
                    break;
                case 4:
                    this.buttonText = StringDecoder.decode(new byte[]{}, 36);
                    break;
            }
        } else {
            this.buttonText = mButtonText;
        }
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * Empty or null input sets descriptionFallback and picks decoded text by type, with 5 and 7
     * sharing one text; a later non-empty call does not clear the flag.
     */
    public void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionFallback = true;
            switch (adType) {
                case 3:
                    this.description = StringDecoder.decode(new byte[]{}, 222);
                    break;
                case 5:
                case 7:
                    this.description = StringDecoder.decode(new byte[]{}, 26);
                    break;
                case 4:
                    this.description = TextDecoder.decode(new byte[]{}, 189);
                    break;
                default:
                    this.description = TextDecoder.decode(new byte[]{}, 227);
                    break;
            }
        } else {
            this.description = description;
        }
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Color.parseColor checks the string; any throwable it raises, including for null or an
     * unknown format, stores a decoded fallback color instead.
     */
    public void setBackgroundColor(String backgroundColor) {
        try {
            Color.parseColor(backgroundColor);
            this.backgroundColor = backgroundColor;
        } catch (Throwable th) {
            this.backgroundColor = TextDecoder.decode(new byte[]{}, 179);
        }

    }

    public void setPollConfig(JSONObject pollConfig) {
        this.pollConfig = new TimeConfig(pollConfig, 20);
    }

    public void setRetryConfig(JSONObject retryConfig) {
        this.retryConfig = new TimeConfig(retryConfig, 14);
    }

    /**
     * Uses the adType passed here rather than the field, so the limits can follow a different type
     * from getAdType().
     */
    public void setSizeLimits(JSONObject sizeLimits, int adType) {
        this.sizeLimits = new SizeLimitConfig(sizeLimits, adType);
    }
}
