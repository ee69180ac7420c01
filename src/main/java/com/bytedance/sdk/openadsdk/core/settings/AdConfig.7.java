package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.protect.strings.decode.StringDecoder;
import com.bytedance.sdk.component.panglearmor.ArmorChecker;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.device2.AdModelJson;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import guard.text.codec.cipher.runtime.StringCipher;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {
    private static final String DEFAULT_KEY = null;

    private boolean verifyEnabled;
    private RemoteConfigItem store;
    private JSONObject jsonPayload;
    private JSONObject extraJson;
    private String deviceKey;
    private BlankScreenDetector blankScreenDetector;
    private String extraText;
    private ExtraData extraData;
    private int maxCount = 2147483647;
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet());
    private int pageLimit = Integer.MAX_VALUE;
    private int minLevel = Integer.MIN_VALUE;
    private int switchState = -1;
    private String apiHost = null;
    private int batchLimit = Integer.MAX_VALUE;
    private final Map<String, AdConfigItem> configCache = new ConcurrentHashMap();
    private JSONObject customJson = null;
    private String customJsonText = "";
    private int retryLimit = Integer.MAX_VALUE;
    private int sizeLimit = Integer.MAX_VALUE;
    private int queueLimit = Integer.MAX_VALUE;
    private int flagDefault = 0;
    private int flagState = 0;
    private int timeout = Integer.MAX_VALUE;
    private String defaultValue = null;
    private int appType = 2147483647;
    private int playCount = 0;
    private float ratio = 7.3f;
    private int priority = Integer.MAX_VALUE;
    private float scale = -1.0f;
    private int version = 2;
    private int workerCount = 1;
    private int expireLimit = Integer.MAX_VALUE;
    private JSONObject configJson = null;
    private int loadMode = 1;
    private boolean allowed = true;
    private boolean debugMode = false;
    private int loadCount = 0;
    private int lastIndex = -1;
    private long lastTime = -1;
    private int debugState = 0;
    private int debugFlag = Integer.MAX_VALUE;
    public int mainState = 0;
    private boolean ready = true;
    private boolean loaded = false;
    private int localMode = 0;
    private int pageSizeValue = Integer.MAX_VALUE;
    private Boolean enabledCache = null;
    private Boolean allowedCache = null;
    private volatile int maxItems = Integer.MAX_VALUE;

    public boolean isArmorAllowed() {
        int appType = getAppType();
        if (appType == 40001 || appType == 40002 || appType == 4) {
            return ArmorChecker.isReady();
        }
        return false;
    }

    public int getPageSize2() {
        if (pageSizeValue == Integer.MAX_VALUE) {
            pageSizeValue = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 55), 0);
        }
        if (pageSizeValue == Integer.MAX_VALUE) {
            return 0;
        }
        return pageSizeValue;
    }

    public int getTimeout2() {
        if (timeout == Integer.MAX_VALUE) {
            timeout = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 233), 5);
        }
        return timeout;
    }

    public int getAppType() {
        return AppSettings.getInstance().getPortValue();
    }

    public long getLastTime() {
        if (lastTime == -1) {
            lastTime = getSdkPrefs().getLong(StringDecoder.decode(new byte[]{}, 49), 0L);
        }
        return lastTime;
    }

    public boolean isEnabled3() {
        boolean enabled = getSdkPrefs().getBoolean(StringDecoder.decode(new byte[]{}, 65), false);
        this.verifyEnabled = enabled;
        return enabled;
    }

    public int getMainState() {
        int state = getSdkPrefs().getInt(StringCipher.decode(new byte[]{}, 7), 0);
        this.mainState = state;
        return state;
    }

    public int getVersion2() {
        return this.version;
    }

    public RemoteConfigItem getStore() {
        return this.store;
    }

    public boolean isAllowed() {
        if (!TextUtils.isEmpty(DeviceInfo2.sdkVersion) && DeviceInfo2.sdkVersion.compareTo(DeviceInfo2.minSdkVersion) < 0) {
            return false;
        }
        Boolean bool = this.allowedCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        if (this.enabledCache == null) {
            this.enabledCache = Boolean.valueOf(getSdkPrefs().getBoolean(StringCipher.decode(new byte[]{}, 109), false));
        }
        Boolean valueOf = Boolean.valueOf(this.enabledCache.booleanValue());
        this.allowedCache = valueOf;
        return valueOf.booleanValue();
    }

    public boolean isDebugOn() {
        if (debugFlag == Integer.MAX_VALUE) {
            debugFlag = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 253), 0);
        }
        return debugFlag == 1;
    }

    public JSONObject getJsonSettings() {
        if (this.jsonPayload == null) {
            String text = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 91), "");
            if (!TextUtils.isEmpty(text)) {
                try {
                    this.jsonPayload = new JSONObject(text);
                } catch (Exception unused) {
                }
            }
        }
        return this.jsonPayload;
    }

    public Set<String> getWhitelist() {
        if (blockedIds.isEmpty()) {
            Set<String> saved = getSdkPrefs().getStringSet(StringDecoder.decode(new byte[]{}, 103), Collections.synchronizedSet(new HashSet()));
            if (saved != null && saved.size() != 0) {
                for (String id : saved) {
                    blockedIds.add(id);
                }
            }
        }
        return blockedIds;
    }

    public boolean isFlagOn() {
        if (flagState == flagDefault) {
            flagState = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 63), flagDefault);
        }
        return flagState == 1;
    }

    public float getScale() {
        if (scale < 0.0f) {
            scale = getSdkPrefs().getFloat(StringCipher.decode(new byte[]{}, 204), 0.0f);
        }
        return scale;
    }

    public JSONObject getCustomJson() {
        if (this.customJson == null) {
            String text = getSdkPrefs().getString(StringCipher.decode(new byte[]{}, 27), "");
            this.customJsonText = text;
            if (!TextUtils.isEmpty(text)) {
                try {
                    this.customJson = new JSONObject(this.customJsonText);
                } catch (JSONException e) {
                    Logger2.error(e);
                }
            }
        }
        return this.customJson;
    }

    public int getLoadCount() {
        if (loadCount == 0) {
            loadCount = getPrefs().getInt(StringDecoder.decode(new byte[]{}, 242), 0);
        }
        return loadCount;
    }

    public boolean isSwitchOn() {
        return getPageSize() == 1;
    }

    public int getPriority() {
        if (priority == Integer.MAX_VALUE) {
            priority = getSdkPrefs().getInt(StringCipher.decode(new byte[]{}, 148), 3);
        }
        int value = priority;
        if (value < 0) {
            return 3;
        }
        return value;
    }

    public int getInterval() {
        if (maxCount == Integer.MAX_VALUE) {
            maxCount = getSdkPrefs().getInt(StringCipher.decode(new byte[]{}, 142), 0);
        }
        return maxCount;
    }

    public int getMaxCount() {
        if (this.maxItems == Integer.MAX_VALUE) {
            this.maxItems = getSdkPrefs().getInt(StringCipher.decode(new byte[]{}, 185), 1);
        }
        return this.maxItems;
    }

    public boolean isReady2() {
        return this.ready;
    }

    // Builds a config item from JSON, using defaults for missing keys.
    private static AdConfigItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String name = json.optString(StringCipher.decode(new byte[]{}, 105));
        boolean enabled = AdModelJson.getBoolean(json, StringDecoder.decode(new byte[]{}, 165), false);
        long timeStamp = AdModelJson.getLong(json, StringDecoder.decode(new byte[]{}, 177), 0L);
        boolean active = AdModelJson.getBoolean(json, StringDecoder.decode(new byte[]{}, 90), false);
        int version = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 28), 1);
        int type = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 59), 1);
        int safeLimit = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 125), 0);
        int channel = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 6), 2);
        int count = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 108), 1);
        int delay = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 175), 0);
        int pollLimit = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 206), 0);
        int groupLevel = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 202), 1);
        int showLimit = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 6), 0);
        int preloadMode = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 72), 0);
        int displayMode = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 234), 1);
        int loadTimeout = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 171), 1500);
        boolean muted = AdModelJson.getBoolean(json, StringCipher.decode(new byte[]{}, 204), false);
        int retryTimes = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 192), 2);
        int percent = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 61), 100);
        int requestTimeout = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 47), 2000);
        int cacheMode = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 55), 0);
        int expireTime = AdModelJson.getInt(json, StringDecoder.decode(new byte[]{}, 247), -1);
        int sortOrder = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 163), 0);
        if (!isValidType(type)) {
            type = 1;
        }
        if (!isValidType(safeLimit)) {
            safeLimit = 0;
        }
        return AdConfigItem.builder().name(name).version(version).type(type).channel(channel).count(count).pollLimit(pollLimit).groupLevel(groupLevel).showLimit(showLimit).safeLimit(safeLimit).displayMode(displayMode).delay(delay).loadTimeout(loadTimeout).requestTimeout(requestTimeout).retryTimes(retryTimes).percent(percent).preloadMode(preloadMode).muted(muted).cacheMode(cacheMode).timeStamp(timeStamp).enabled(enabled).active(active).expireTime(expireTime).sortOrder(sortOrder);
    }

    public boolean isBlocked(String str) {
        try {
            AdConfigItem config = AppContext.get().getConfig(String.valueOf(str));
            if (config != null && config.url != null) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public String getDefaultValue() {
        if (TextUtils.isEmpty(this.defaultValue)) {
            String value = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 140));
            this.defaultValue = value;
            if (TextUtils.isEmpty(value)) {
                this.defaultValue = StringCipher.decode(new byte[]{}, 38);
            }
        }
        return this.defaultValue;
    }

    // Mode 0 disables, mode 2 allows every id, any other mode checks the id.
    public boolean isLocalAllowed(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.equals(StringCipher.decode(new byte[]{}, 158)) || str.equals(StringDecoder.decode(new byte[]{}, 2))) {
            return false;
        }
        if (this.localMode == 0) {
            this.localMode = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 204), 0);
        }
        int mode = this.localMode;
        if (mode == 0) {
            return false;
        }
        if (mode == 2) {
            return true;
        }
        return containsId(str);
    }

    public boolean isConfigDisabled(String str) {
        if (str == null) {
            return true;
        }
        return AppContext.get().getConfig(String.valueOf(str)).status == 1;
    }

    public AdConfigItem getConfig(String str) {
        if (str == null) {
            return fromJson(new JSONObject());
        }
        AdConfigItem adConfigItem = this.configCache.get(str);
        if (adConfigItem == null) {
            adConfigItem = loadFromPrefs(str);
        }
        if (adConfigItem == null) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 3), str);
                return fromJson(json);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return adConfigItem;
    }
}
