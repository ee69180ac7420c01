package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.util.RewardAdHelper;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import java.util.HashMap;
import java.util.Map;

import obf.strings.runtime.cipher.impl.StringCipher;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {

    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = bLimit;
    private int pLimit = bLimit;
    private int qMin = Integer.MIN_VALUE;
    private int kkMin = Integer.MIN_VALUE;
    private int enabledFlag2 = -1;
    private int enabledFlag = bLimit;
    private boolean allowed = true;
    private volatile int kaLimit = bLimit;
    private String cacheKey;
    private AdResponseStatus adData;
    private Map<String, Object> extras = new HashMap<>();

    public int getLevel(int type) {
        int level = getConfig(String.valueOf(type)).level;
        if (level > 0 && level <= 5) {
            return level;
        }
        return 1;
    }
    public boolean isCacheEnabled(String type) {
        return getConfig(String.valueOf(type)).cacheFlag == 1;
    }
    public boolean isDefault(String type) {
        if (type == null)
            return true;
        return AppContext.getSettings().getItem(String.valueOf(type)).status == 0;
    }

    public int getDelay(String type) {
        return getConfig(type).delay;
    }

    public boolean isTracking(int type) {
        return getConfig(String.valueOf(type)).tracking;
    }

    public boolean isSplashMode(String type) {
        return getConfig(type).getSplashMode() == 1;
    }

    public int getCount(int type) {
        return Math.max(getConfig(String.valueOf(type)).count, 0);
    }

    public int getPriority(int type) {
        return getConfig(String.valueOf(type)).priority;
    }

    public int getTimeout(String type) {
        if (type == null)
            return 1500;
        return AppContext.getSettings().getConfig(String.valueOf(type)).timeout;
    }

    public int getStyle(int type) {
        int style = getItem(String.valueOf(type)).style;
        // Only styles 0..4 are known; anything else falls back to 2
        if (style != 0 && style != 1 && style != 2 && style != 3 && style != 4) {
            return 2;
        }
        return style;
    }

    public int getMaxAge(String cacheKey) {
        return getItem(cacheKey).maxAge;
    }

    public int getMinCount(int type) {
        return Math.max(getConfig(String.valueOf(type)).minCount, 0);
    }

    public boolean isRewardOn(int type) {
        return getConfig(String.valueOf(type)).rewardFlag == 1;
    }

    public boolean isNetworkAllowed(String type) {
        AdConfigItem config = AppContext.getSettings().getConfig(String.valueOf(type));
        switch (config.networkMode) {
            case 1:
 return DeviceUtils.isNetworkAvailable(AppContext.getContext());
            case 2:
 return (DeviceUtils.getNetworkType(AppContext.getContext()) != 0);
            default:
 return false;
        }
    }

    public long getDuration(String type) {
        return getConfig(type).duration;
    }

    public void setOrientation(int orientation) {
        if (this.kaLimit != orientation) {
            this.kaLimit = orientation;
            getSdkPrefs().putInt(StringCipher.decode(new byte[]{}, 209), this.kaLimit);
        }
    }

    @Override
    public void updateFromJson(JSONObject obj) {
        if (obj == null) {
            return;
        }
        JSONObject statusJson = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 159));
        if (statusJson != null) {
            allowed = statusJson.optBoolean(StringDecoder.decode(new byte[]{}, 77), true);
        }
        if (allowed) {
            JSONObject configJson = obj.optJSONObject(StringCipher.decode(new byte[]{}, 126));
            if (configJson != null) {
                adData = AdResponseStatus.fromJson(configJson);
                LiveManager.getInstance().refresh();
            }
        }
    }

    // Returns the stored extra for the key, or the given default when absent or null
    public <T> T getExtra(String key, T defaultValue) {
        try {
            if (extras.containsKey(key)) {
                Object value = extras.get(key);
                if (value != null) {
                    return (T) value;
                }
            }
        } catch (Exception e) {}
        return defaultValue;
    }

    public void setEnabledFlag(int flag) {
        this.enabledFlag = flag;
    }

    public boolean isEnabled(String adType) {
        return getConfig(adType).enabled;
    }

    public boolean isRewardEnabled(AdInfo4 ad, int type) {
        AdConfigItem item = AppContext.getSettings().getConfig(type + "");
        int rewardType = RewardAdHelper.getRewardType(ad);
        if (rewardType == 4) {
            return item.rewardFlag == 1;
        }
        return item.normalFlag == 1;
    }

    public int getTimeoutByType(String adType, int type) {
        if (type == 0 || type == 9) {
            return getTimeoutMs(adType);
        }
        return getIntervalMs(adType);
    }

    public boolean isStyled(int type) {
        int code = type;
        int value = getStyle(code + 1 - 1);
        return value != 0;
    }

    public boolean isExcluded(String type) {
        AdConfigItem cfg = getConfig(type);
        return cfg.excluded;
    }

    private static boolean isValidType(int t) {
        return t == 0 || t == 1 || t == 2;
    }
}
