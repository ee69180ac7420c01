package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.keyvalue.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;
import com.strings.encoded.runtime.StringDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import strings.encoded.table.bytes.decoder.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {

    private String slotIdList;
    private NativeExpressSettings mNativeHolder;
    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());
    private int threshold = Integer.MAX_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int limit = Integer.MAX_VALUE;
    private int countLimit = Integer.MAX_VALUE;
    private String configKey = null;
    private int intervalLimit = Integer.MAX_VALUE;
    private int extraLimit = Integer.MAX_VALUE;
    private int lowerBound = Integer.MIN_VALUE;
    private int secondaryLowerBound = Integer.MIN_VALUE;
    private String cachedValue = null;
    private int upperBound = Integer.MAX_VALUE;
    private final Map<String, AdConfigItem> configCache = new ConcurrentHashMap<>();
    private int switchState = Integer.MAX_VALUE;
    private int upperLimit = Integer.MAX_VALUE;
    private String cachedText = "";
    private volatile SharedPreferences settingsPrefs = null;
    private volatile SharedPreferences cachePrefs = null;

    public AdConfigItem getItem(String type) {
        if (type == null) return fromJson(new JSONObject());
        AdConfigItem v = configCache.get(type);
        if (v == null) {
            v = loadFromCache(type);
        }
        if (v == null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(ByteStringDecoder.decode(new byte[]{}, 216), type);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            v = fromJson(jo);
        }
        return v;
    }

    private AdConfigItem loadFromPrefs(String type) {
        AdConfigItem v = null;
        KeyValueStore sdk = getSdkConfig();
        try {
            String ss;
            if (sdk == null) {
                if (settingsPrefs == null) {
                    settingsPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(),
                            getChannelName(), 0);
                }
                ss = settingsPrefs.getString(buildKey(type), "");
            } else {
                ss = sdk.getString(buildKey(type), "");
            }
            if (!TextUtils.isEmpty(ss)) {
                JSONObject jo = new JSONObject(ss);
                v = fromJson(jo);
                configCache.put(type, v);
            }
        } catch (Throwable e) {
            Logger2.e(ByteStringDecoder.decode(new byte[]{}, 29), (new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 185)).append(e.getMessage())).toString());
        }
        return v;
    }

    private AdConfigItem loadFromCache(String type) {
        AdConfigItem v = null;
        try {
            initCachePrefs();
            String t = cachePrefs.getString(buildKey(type), null);
            if (!TextUtils.isEmpty(t)) {
                JSONObject jo = new JSONObject(t);
                v = fromJson(jo);
                configCache.put(type, v);
            }
        } catch (Throwable e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 75), (new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 223)).append(e.getMessage())).toString());
        }
        return v;
    }

    private int parseSwitch(JSONObject obj) {
        int ret = obj.optInt(StringDecoder.decode(new byte[]{}, 135), 1);
        switchState = ret;
        if (!(ret == 0) && !(ret == 1)) {
            return 1;
        }
        return ret;
    }

    // Checks whether the id is one of the separated entries of the stored id list.
    private boolean isInIdList(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (!TextUtils.isEmpty(slotIdList)) {
            slotIdList = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 235), "");
        }
        if (TextUtils.isEmpty(slotIdList)) {
            return false;
        }
        String[] parts = slotIdList.split(StringDecoder.decode(new byte[]{}, 85));
        if (parts.length == 0) {
            return false;
        }
        for (String part : parts) {
            if (id.equals(part)) {
                return true;
            }
        }
        return false;
    }

    private void parseConfig(JSONObject itemObj) {
        if (itemObj != null) {
            maxCount = itemObj.optInt(StringDecoder.decode(new byte[]{}, 118), 0);
            JSONArray ja = itemObj.optJSONArray(StringDecoder.decode(new byte[]{}, 93));
            blockedIds.clear();
            if (ja != null && ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    String id = ja.optString(i);
                    if (!TextUtils.isEmpty(id)) {
                        blockedIds.add(id);
                    }
                }
            }
            threshold = itemObj.optInt(StringDecoder.decode(new byte[]{}, 178), 0);
            maxValue = itemObj.optInt(StringDecoder.decode(new byte[]{}, 145), 2);
            limit = itemObj.optInt(StringDecoder.decode(new byte[]{}, 117), 5);
            extraLimit = itemObj.optInt(StringDecoder.decode(new byte[]{}, 27), 0);
            configKey = itemObj.optString(ByteStringDecoder.decode(new byte[]{}, 198), ByteStringDecoder.decode(new byte[]{}, 89));
            intervalLimit = itemObj.optInt(StringDecoder.decode(new byte[]{}, 33), 0);
            countLimit = itemObj.optInt(StringDecoder.decode(new byte[]{}, 190), 0);
            return;
        }
        maxCount = 0;
        blockedIds.clear();
        threshold = 0;
        maxValue = 2;
        limit = 5;
        extraLimit = 0;
        configKey = StringDecoder.decode(new byte[]{}, 38);
        intervalLimit = 0;
        countLimit = 0;
    }

    private void saveItems(JSONObject cfg) {
        JSONArray items = cfg.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 224));
        if (items != null) {
            int size = items.length();
            if (size > 0) {
                configCache.clear();
                initCachePrefs();
                KeyValueStore store = getSdkConfig();
                SharedPreferences.Editor editor = null;
                SharedPreferences.Editor legacyEditor = null;
                if (store == null) {
                    if (settingsPrefs == null) {
                        settingsPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(), getChannelName(), 0);
                    }
                    legacyEditor = settingsPrefs.edit();
                }
                for (int i = 0; i < size; i++) {
                    JSONObject jo = items.optJSONObject(i);
                    AdConfigItem item = fromJson(jo);
                    if (item != null) {
                        configCache.put(item.slotId, item);
                        if (AdConfigStore.getInstance().isSupportedType(item.getAdType())) {
                            if (editor == null && cachePrefs != null) {
                                editor = cachePrefs.edit();
                            }
                            if (editor != null) {
                                editor.putString(buildKey(item.slotId), jo.toString());
                            }
                        }
                        if (store != null) {
                            store.putString(buildKey(item.slotId), jo.toString());
                        } else if (legacyEditor != null) {
                            legacyEditor.putString(buildKey(item.slotId), jo.toString());
                        }
                        DebugTracer.trace(item.slotId, jo);
                    }
                }
                try {
                    if (editor != null)
                        editor.commit();
                    if (legacyEditor != null)
                        legacyEditor.commit();
                } catch (Throwable e) {
                    Logger2.e(ByteStringDecoder.decode(new byte[]{}, 4), (new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 151)).append(e.getMessage())).toString());
                }
            }
        }
    }

    public int getValueById(int adId) {
        return getItem(String.valueOf(adId)).slotValue;
    }

    public int getStringValue(String adType) {
        return getItem(String.valueOf(adType)).typeValue;
    }

    public boolean isAvailable(String adId) {
        try {
            AdConfigItem item = AppContext.getSettings().getItem(String.valueOf(adId));
            if (item != null) {
                return item.extraConfig != null;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public int getTimeoutMs(String type) {

        if (mNativeHolder == null) {
            return 5000;
        }

        int index = -1;
        switch (type.hashCode()) {
            case -1695837674:
                if (type.equals(StringDecoder.decode(new byte[]{}, 194))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 55))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 195))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (type.equals(StringDecoder.decode(new byte[]{}, 242))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (type.equals(StringDecoder.decode(new byte[]{}, 224))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        int ms;

        switch (index) {
            case 0:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 189));
                break;
            case 1:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 102));
                break;
            case 2:
                ms = mNativeHolder.getTimeout(StringDecoder.decode(new byte[]{}, 235));
                break;
            case 3:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 224));
                break;
            case 4:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 105));
                break;

            default:
                ms = 5000;
                break;
        }

        if (ms <= 0) {
            ms = 5000;
        }

        return ms;
    }

    public int getIntervalMs(String type) {

        if (mNativeHolder == null) {
            return 5000;
        }

        int index = -1;
        switch (type.hashCode()) {
            case -1695837674:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 66))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (type.equals(StringDecoder.decode(new byte[]{}, 202))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (type.equals(StringDecoder.decode(new byte[]{}, 188))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 76))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 90))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        int ms;

        switch (index) {
            case 0:
                ms = mNativeHolder.getInterval(StringDecoder.decode(new byte[]{}, 8));
                break;
            case 1:
                ms = mNativeHolder.getInterval(ByteStringDecoder.decode(new byte[]{}, 54));
                break;
            case 2:
                ms = mNativeHolder.getInterval(ByteStringDecoder.decode(new byte[]{}, 51));
                break;
            case 3:
                ms = mNativeHolder.getInterval(StringDecoder.decode(new byte[]{}, 184));
                break;
            case 4:
                ms = mNativeHolder.getInterval(StringDecoder.decode(new byte[]{}, 254));
                break;

            default:
                ms = 5000;
                break;
        }

        if (ms <= 0) {
            ms = 5000;
        }

        return ms;
    }

}
