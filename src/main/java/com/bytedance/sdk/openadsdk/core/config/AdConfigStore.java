/*
 * Keeps SDK settings for the whole process in one shared instance, stored in SharedPreferences or,
 * when FeatureGate reports provider mode, in ProviderStorage; the choice is made again on every
 * read and write. Getters load a value from storage into a volatile field the first time the field
 * is unset, then return that field. Setters skip unchanged values, update the field, and write
 * through. Timed records wrap a value in JSON with its write time and the number 7010, so readers
 * can reject stale or foreign entries. Editor collects several identity values and writes them in
 * one batch.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.crypto.strings.secondary.TextDecoder;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.cache.provider.ProviderStorage;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are volatile so a value loaded or set on one thread is seen by others, but nothing locks:
 * two threads may both find a field unset and both read storage, each storing the same result.
 */
public class AdConfigStore {
    /**
     * These two keys are plain literals used directly as storage keys by the IP helpers near the
     * end of the class.
     */
    private static final String KEY_IPV4 = "ipv4";
    private static final String KEY_IPV6 = "ipv6";
    private volatile String sessionKey, token;
    public volatile String packageName, region, bundleId;
    private volatile String accountId, tokenCache;
    private volatile String appSecret, authKey;
    public volatile String region2, mediaId, ext;
    private volatile String channel;
    private volatile String userAgent, adInfo;
    private volatile String pageUrl, lastKey;
    public volatile String appId, appName;
    public volatile String sdkVersion, md5Token;
    private volatile String regionCode;

    /**
     * For these int fields, -1 means "not loaded yet". The boolean-style ones store 1 for true and
     * 2 for false, so a stored 0 is never read as either.
     */
    private volatile int configState = -1;
    private volatile int enabledFlag = -1;
    private volatile int limit = -1;
    private volatile int flagValue = -1;
    private volatile int consent = -1;
    private volatile int policy = -1;

    private volatile JSONArray dataList;
    /**
     * Opened once, when the singleton is built, from the application context; getPrefs hands out
     * this same object, and Editor.commit and clearPrefs use it directly without going through
     * provider mode.
     */
    private volatile SharedPreferences prefs = PluginPaths.getSharedPreferences(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 128), 0);

    /**
     * Takes a fresh value from AdConfigManager, keeps it in the field, and persists it with
     * version 7010 so getCachedAdInfo can accept it later. The field is set before the JSON is
     * built, so a JSONException still leaves the new value in memory.
     */
    private void reportAdInfo() {
        try {
            adInfo = AdConfigManager.getInstance().getAdInfo();
            JSONObject json = new JSONObject();
            json.put(TextDecoder.decode(new byte[]{}, 8), 7010);
            json.put(StringDecoder.decode(new byte[]{}, 206), adInfo);
            putStringPref(StringDecoder.decode(new byte[]{}, 140), json.toString());
        } catch (JSONException ignored) {}
    }

    public String getPrefixedString(String key, String defValue) {
        // String.valueOf turns a null key into the text "null", so the lookup still runs under the
        // prefix plus that text instead of throwing.
        return getStringPref(TextDecoder.decode(new byte[]{}, 166).concat(String.valueOf(key)), defValue);
    }

    public String getStringPref(String key, String defValue) {
        try {
            // Any Throwable, including a failure in FeatureGate itself, falls back to defValue, so
            // callers never see a storage error.
            return !FeatureGate.getInstance().checkProviderMode() ? getPrefs().getString(key, defValue) : ProviderStorage.getString(StringDecoder.decode(new byte[]{}, 83), key, defValue);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    public int getIntPref(String key, int defValue) {
        try {
            // Same store choice as getStringPref. A key stored with another type makes getInt
            // throw, which also returns defValue.
            return !FeatureGate.getInstance().checkProviderMode() ? getPrefs().getInt(key, defValue) : ProviderStorage.getInt(StringDecoder.decode(new byte[]{}, 9), key, defValue);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    // Returns the stored value only while it is younger than maxAge milliseconds
    public String getTimedString(String key, long maxAge) {
        // An empty or null key returns null before storage is touched.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String stored = getStringPref(key, "");
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            // A stored value that is not a JSON object throws here and ends in the catch, which
            // returns null.
            JSONObject json = new JSONObject(stored);
            // The age check uses strict greater-than. With maxAge 60000, a record written at 1000
            // is still returned at 61000 (age 60000) but not at 61001. A record without the time
            // field throws and yields null.
            if (System.currentTimeMillis() - json.getLong(StringDecoder.decode(new byte[]{}, 36)) > maxAge) {
                return null;
            }
            // A record without the value field throws and yields null, never an empty string.
            return json.getString(TextDecoder.decode(new byte[]{}, 235));
        } catch (Exception ignored) {
            return null;
        }
    }

    // Returns the stored value only while it is younger than maxAge milliseconds
    public String getFreshString(String key, long maxAge) {
        // Same steps as getTimedString, but it reads its own time and value field names; a record
        // that lacks either of those fields throws and comes back as null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String stored = getStringPref(key, "");
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            JSONObject json = new JSONObject(stored);
            // Example: maxAge 0 accepts only a record whose time equals the current millisecond. A
            // time set in the future gives a negative age, so it always passes.
            if (System.currentTimeMillis() - json.getLong(TextDecoder.decode(new byte[]{}, 193)) > maxAge) {
                return null;
            }
            return json.getString(StringDecoder.decode(new byte[]{}, 104));
        } catch (Exception ignored) {
            return null;
        }
    }

    public long getLongPref(String key, long defValue) {
        try {
            // Mirrors getIntPref for longs, including the fall back to defValue on any failure.
            return !FeatureGate.getInstance().checkProviderMode() ? getPrefs().getLong(key, defValue) : ProviderStorage.getLong(TextDecoder.decode(new byte[]{}, 214), key, defValue);
        } catch (Throwable ignored) {
            return defValue;
        }
    }

    public void putStringPref(String key, String value) {
        try {
            if (!FeatureGate.getInstance().checkProviderMode()) {
                // apply() updates the in-memory preferences at once and writes to disk later, so a
                // read right after this call sees the new value.
                SharedPreferences.Editor edit = getPrefs().edit();
                edit.putString(key, value);
                // With a null value, SharedPreferences removes the key instead of storing
                // anything, which is how the setters below clear an entry.
                edit.apply();
            } else {
                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 130), key, value);
            }
        } catch (Throwable ignored) {}
    }

    public void putIntPref(String key, int value) {
        try {
            if (!FeatureGate.getInstance().checkProviderMode()) {
                SharedPreferences.Editor edit = getPrefs().edit();
                edit.putInt(key, value);
                edit.apply();
            } else {
                // The int is passed boxed as an Integer to ProviderStorage.put.
                ProviderStorage.put(TextDecoder.decode(new byte[]{}, 115), key, Integer.valueOf(value));
            }
        } catch (Throwable ignored) {}
    }

    public void putLongPref(String key, long value) {
        try {
            if (!FeatureGate.getInstance().checkProviderMode()) {
                SharedPreferences.Editor edit = getPrefs().edit();
                edit.putLong(key, value);
                edit.apply();
            } else {
                // The long is passed boxed as a Long, as in putIntPref.
                ProviderStorage.put(StringDecoder.decode(new byte[]{}, 146), key, Long.valueOf(value));
            }
        } catch (Throwable ignored) {}
    }

    // Stores the value together with its write time
    public void putTimedString(String key, String value) {
        // A null or empty key or value is dropped silently, so a timed entry cannot be cleared
        // through this method; saveIp writes an empty string directly instead.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(TextDecoder.decode(new byte[]{}, 190), value);
            json.put(StringDecoder.decode(new byte[]{}, 209), System.currentTimeMillis());
            // The same version number that reportAdInfo writes and getCachedAdInfo checks.
            json.put(TextDecoder.decode(new byte[]{}, 29), 7010);
            putStringPref(key, json.toString());
        } catch (JSONException e) {
            // Only JSON failures are logged here; storage failures are already swallowed inside
            // putStringPref.
            Logger2.logThrowable(e);
        }
    }

    public static AdConfigStore getInstance() {
        // The holder's static field is built when InstanceHolder is first loaded, and JVM class
        // loading runs that only once, so every caller gets the same object.
        return InstanceHolder.getInstance();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Only the SharedPreferences file is cleared; provider storage is left as it is. The volatile
     * fields keep their loaded values, so getters go on returning them until the process restarts
     * or a setter changes them.
     */
    public void clearPrefs() {
        try {
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.clear();
            edit.apply();
        } catch (Throwable ignored) {}
    }

    public int readFlagValue() {
        // Reads storage on every call and caches nothing, unlike getFlagValue; -1 means no stored
        // value.
        return getIntPref(TextDecoder.decode(new byte[]{}, 66), -1);
    }

    /**
     * Each with* method ignores null, compares with the singleton's current field, and, if the
     * value differs, updates that field at once and queues it for commit. The field therefore
     * changes even if commit is never called.
     */
    public static class Editor {
        private Map<String, Object> params = new HashMap<>();

        /**
         * Calling with the value the store already holds queues nothing, so commit will not
         * rewrite it.
         */
        public Editor withSdkVersion(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().sdkVersion)) {
                return this;
            }
            AdConfigStore.getInstance().sdkVersion = str;
            params.put(StringDecoder.decode(new byte[]{}, 184), str);
            return this;
        }

        public Editor withDeviceId(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().region)) {
                return this;
            }
            AdConfigStore.getInstance().region = str;
            params.put(StringDecoder.decode(new byte[]{}, 103), str);
            return this;
        }

        public Editor withAppName(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().appName)) {
                return this;
            }
            AdConfigStore.getInstance().appName = str;
            params.put(TextDecoder.decode(new byte[]{}, 39), str);
            return this;
        }

        public Editor withPackageName(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().packageName)) {
                return this;
            }
            AdConfigStore.getInstance().packageName = str;
            params.put(StringDecoder.decode(new byte[]{}, 220), str);
            return this;
        }

        public Editor withBundleId(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().bundleId)) {
                return this;
            }
            AdConfigStore.getInstance().bundleId = str;
            params.put(TextDecoder.decode(new byte[]{}, 151), str);
            return this;
        }

        public Editor withMd5Token(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().md5Token)) {
                return this;
            }
            AdConfigStore.getInstance().md5Token = str;
            // Only the stored copy is passed through StringCodec.encode; the field keeps the plain
            // value, and getMd5Token decodes when it loads from storage.
            params.put(StringDecoder.decode(new byte[]{}, 113), StringCodec.encode(str));
            return this;
        }

        public Editor withMediaId(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().mediaId)) {
                return this;
            }
            AdConfigStore.getInstance().mediaId = str;
            params.put(TextDecoder.decode(new byte[]{}, 107), str);
            return this;
        }

        public Editor withAppId(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().appId)) {
                return this;
            }
            AdConfigStore.getInstance().appId = str;
            params.put(TextDecoder.decode(new byte[]{}, 181), str);
            return this;
        }

        public Editor withExt(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().ext)) {
                return this;
            }
            AdConfigStore.getInstance().ext = str;
            params.put(TextDecoder.decode(new byte[]{}, 64), str);
            return this;
        }

        public Editor withRegion(String str) {
            if (str == null) {
                return this;
            }
            if (str.equals(AdConfigStore.getInstance().region2)) {
                return this;
            }
            AdConfigStore.getInstance().region2 = str;
            params.put(StringDecoder.decode(new byte[]{}, 22), str);
            return this;
        }

        /**
         * Writes every queued entry to whichever store provider mode selects. Only Boolean, Long,
         * Float, Integer and String values are written; anything else is skipped. The map is not
         * cleared, so committing again writes the same entries again.
         */
        public void commit() {
            try {
                if (FeatureGate.getInstance().checkProviderMode()) {
                    String storeName = TextDecoder.decode(new byte[]{}, 64);
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof Boolean) {
                            ProviderStorage.put(storeName, key, (Boolean) value);
                        } else if (value instanceof Long) {
                            ProviderStorage.put(storeName, key, (Long) value);
                        } else if (value instanceof Float) {
                            ProviderStorage.put(storeName, key, ((Float) value));
                        } else if (value instanceof Integer) {
                            ProviderStorage.put(storeName, key, ((Integer) value));
                        } else if (value instanceof String) {
                            ProviderStorage.put(storeName, key, (String) value);
                        }
                    }
                    // Returns early so the SharedPreferences branch below does not also run in
                    // provider mode.
                    return;
                }
                SharedPreferences.Editor edit = AdConfigStore.getInstance().getPrefs().edit();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Boolean) {
                        edit.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        edit.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        edit.putFloat(key, ((Float) value));
                    } else if (value instanceof Integer) {
                        edit.putInt(key, ((Integer) value));
                    } else if (value instanceof String) {
                        edit.putString(key, (String) value);
                    }

                }
                // One apply() covers the whole batch, so all queued values show up in memory
                // together.
                edit.apply();

            } catch (Exception e) {
                // A failure partway through the provider loop leaves the earlier entries written
                // and the rest unwritten.
                Logger2.logThrowable(e);
            }
        }
    }

    public String getSessionKey(String str) {
        // The argument is only a default for the first load; once the field is non-null, later
        // arguments are ignored. If nothing is stored and the default is null, the field stays
        // null and storage is read again on the next call.
        if (sessionKey == null) {
            sessionKey = getStringPref(TextDecoder.decode(new byte[]{}, 240), str);
        }
        return sessionKey;
    }

    public String getTokenCache(String str) {
        if (tokenCache == null) {
            tokenCache = getStringPref(TextDecoder.decode(new byte[]{}, 220), str);
        }
        return tokenCache;
    }

    public String getAccountId() {
        if (accountId == null) {
            // An empty-string default makes the field non-null after the first call, so storage is
            // read only once even when nothing was stored.
            accountId = getStringPref(TextDecoder.decode(new byte[]{}, 121), "");
        }
        return accountId;
    }

    public String getAppSecret() {
        if (appSecret == null) {
            appSecret = getStringPref(TextDecoder.decode(new byte[]{}, 40), "");
        }
        return appSecret;
    }

    public String getExt(String str) {
        if (ext == null) {
            ext = getStringPref(StringDecoder.decode(new byte[]{}, 131), str);
        }
        return ext;
    }

    public String getAuthKey() {
        if (authKey == null) {
            // With a null default and nothing stored, the field stays null, so every call reads
            // storage again until a value arrives.
            authKey = getStringPref(TextDecoder.decode(new byte[]{}, 133), null);
        }
        return authKey;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            userAgent = getStringPref(TextDecoder.decode(new byte[]{}, 50), null);
        }
        return userAgent;
    }

    public String getPageUrl(String str) {
        if (pageUrl == null) {
            pageUrl = getStringPref(TextDecoder.decode(new byte[]{}, 152), str);
        }
        return pageUrl;
    }

    public String getLastKey(String str) {
        if (lastKey == null) {
            lastKey = getStringPref(TextDecoder.decode(new byte[]{}, 203), str);
        }
        return lastKey;
    }

    public String getChannel() {
        if (channel == null) {
            channel = getStringPref(StringDecoder.decode(new byte[]{}, 75), "");
        }
        return channel;
    }

    public String getPackageName() {
        if (packageName == null) {
            packageName = getStringPref(TextDecoder.decode(new byte[]{}, 78), null);
        }
        return packageName;
    }

    public String getBundleId() {
        if (bundleId == null) {
            bundleId = getStringPref(TextDecoder.decode(new byte[]{}, 36), null);
        }
        return bundleId;
    }

    public String getMd5Token() {
        if (md5Token == null) {
            // When nothing is stored, null is passed to StringCodec.decode, and the field takes
            // whatever that call returns.
            md5Token = StringCodec.decode(getStringPref(TextDecoder.decode(new byte[]{}, 86), null));
        }
        return md5Token;
    }

    public String getAppId() {
        if (appId == null) {
            appId = getStringPref(StringDecoder.decode(new byte[]{}, 18), null);
        }
        return appId;
    }

    public String getAppName() {
        if (appName == null) {
            appName = getStringPref(TextDecoder.decode(new byte[]{}, 178), null);
        }
        return appName;
    }

    public String getRegion() {
        // Loads into and returns the token field, the same field setToken writes.
        if (token == null) {
            token = getStringPref(StringDecoder.decode(new byte[]{}, 84), "");
        }
        return token;
    }

    public String getRegion2() {
        if (region2 == null) {
            region2 = getStringPref(StringDecoder.decode(new byte[]{}, 194), null);
        }
        return region2;
    }

    public String getRegionCode() {
        if (regionCode == null) {
            regionCode = getStringPref(TextDecoder.decode(new byte[]{}, 239), null);
        }
        return regionCode;
    }

    public String getSdkVersion() {
        if (sdkVersion == null) {
            sdkVersion = getStringPref(TextDecoder.decode(new byte[]{}, 101), null);
        }
        return sdkVersion;
    }

    public String getMediaId() {
        if (mediaId == null) {
            mediaId = getStringPref(TextDecoder.decode(new byte[]{}, 200), null);
        }
        return mediaId;
    }

    public String getDeviceId() {
        // Loads into and returns the field named region, which Editor.withDeviceId also sets.
        if (region == null) {
            region = getStringPref(TextDecoder.decode(new byte[]{}, 3), null);
        }
        return region;
    }

    public JSONArray getDataList() {
        // A stored string that fails to parse is logged and leaves the field null, so the next
        // call tries to parse it again.
        if (dataList == null) {
            String stored = getStringPref(TextDecoder.decode(new byte[]{}, 162), null);
            if (stored != null) {
                try {
                    dataList = new JSONArray(stored);
                } catch (JSONException e) {
                    Logger2.logThrowable(e);
                }
            }
        }
        return dataList;
    }

    public int getConfigState() {
        if (configState == -1) {
            // Default 0 when nothing is stored. A stored value of -1 matches the sentinel, so
            // storage would be read on every call.
            configState = getIntPref(StringDecoder.decode(new byte[]{}, 116), 0);
        }
        return configState;
    }

    public int getLimit() {
        if (limit == -1) {
            // Integer.MIN_VALUE as default lets callers tell "never stored" apart from any real
            // limit. Only a stored -1 would keep the field looking unloaded.
            limit = getIntPref(StringDecoder.decode(new byte[]{}, 117), Integer.MIN_VALUE);
        }
        return limit;
    }

    public boolean isEnabled(boolean defValue) {
        if (enabledFlag == -1) {
            // defValue counts only on the first load. With nothing stored, isEnabled(false) sets
            // the flag to 2 and returns false, and a later isEnabled(true) still returns false.
            enabledFlag = getIntPref(StringDecoder.decode(new byte[]{}, 100), defValue ? 1 : 2);
        }
        return enabledFlag == 1;
    }

    // Loads the persisted value and refreshes it when missing or written by another version
    public String getCachedAdInfo(int i) {
        // Storage is consulted only while the field is empty; once it is filled, later calls
        // return it directly.
        if (TextUtils.isEmpty(adInfo)) {
            try {
                String cached = getStringPref(TextDecoder.decode(new byte[]{}, 126), "");
                if (TextUtils.isEmpty(cached)) {
                    reportAdInfo();
                } else {
                    JSONObject json = new JSONObject(cached);
                    int optInt = json.optInt(StringDecoder.decode(new byte[]{}, 51));
                    adInfo = json.optString(TextDecoder.decode(new byte[]{}, 231));
                    // A record from a different version (anything other than 7010) or one with an
                    // empty value is replaced. reportAdInfo overwrites both the field and the
                    // stored record.
                    if (optInt != 7010 || TextUtils.isEmpty(adInfo)) {
                        reportAdInfo();
                    }
                }
            } catch (Exception ignored) {}
        }
        return adInfo;
    }

    public int getFlagValue(int defValue) {
        if (flagValue == -1) {
            // Like the other int getters, defValue matters only until the first load fills the
            // field.
            flagValue = getIntPref(TextDecoder.decode(new byte[]{}, 233), defValue);
        }
        return flagValue;
    }

    public boolean isConsent(boolean defValue) {
        if (consent == -1) {
            // Maps defValue to 1 or 2 as isEnabled does; the result is true only when the loaded
            // value is 1.
            consent = getIntPref(StringDecoder.decode(new byte[]{}, 233), defValue ? 1 : 2);
        }
        return consent == 1;
    }

    public void setToken(String str) {
        // A null argument always gets through, so null is written, which removes the stored key,
        // even when the field is already null.
        if (str != null && str.equals(token)) {
            return;
        }
        token = str;
        putStringPref(TextDecoder.decode(new byte[]{}, 48), str);
    }

    public void setUserAgent(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(userAgent)) {
            return;
        }
        userAgent = str;
        // The user agent is stored as a timed JSON record, not as a bare string.
        putTimedString(StringDecoder.decode(new byte[]{}, 64), str);
    }

    public void setLimit(int value) {
        if (value == limit) {
            return;
        }
        limit = value;
        // The field changes before the write; if the write fails, it is swallowed and the field
        // still holds the new value.
        putIntPref(TextDecoder.decode(new byte[]{}, 115), value);
    }

    public void setEnabled(boolean enabled) {
        // No equality check, so every call writes even when the value is unchanged.
        enabledFlag = enabled ? 1 : 2;
        putIntPref(StringDecoder.decode(new byte[]{}, 170), enabledFlag);
    }

    public void setSessionKey(String str) {
        if (str != null && str.equals(sessionKey)) {
            return;
        }
        sessionKey = str;
        putStringPref(StringDecoder.decode(new byte[]{}, 89), sessionKey);
    }

    public void setTokenCache(String str) {
        if (str != null && str.equals(tokenCache)) {
            return;
        }
        tokenCache = str;
        putStringPref(StringDecoder.decode(new byte[]{}, 131), tokenCache);
    }

    public void setAccountId(String str) {
        if (str != null && str.equals(accountId)) {
            return;
        }
        accountId = str;
        putStringPref(TextDecoder.decode(new byte[]{}, 72), accountId);
    }

    public void setAppSecret(String str) {
        if (str != null && str.equals(appSecret)) {
            return;
        }
        appSecret = str;
        putStringPref(StringDecoder.decode(new byte[]{}, 152), appSecret);
    }

    public void setAuthKey(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(authKey)) {
            return;
        }
        authKey = str;
        putTimedString(TextDecoder.decode(new byte[]{}, 251), authKey);
    }

    public void setPageUrl(String str) {
        if (str != null && str.equals(pageUrl)) {
            return;
        }
        pageUrl = str;
        putStringPref(TextDecoder.decode(new byte[]{}, 28), pageUrl);
    }

    public void setLastKey(String str) {
        // Writes on every call, unchanged or not, and a null argument removes the stored key.
        lastKey = str;
        putStringPref(StringDecoder.decode(new byte[]{}, 254), lastKey);
    }

    public void setChannel(String str) {
        if (str != null && str.equals(channel)) {
            return;
        }
        channel = str;
        putStringPref(StringDecoder.decode(new byte[]{}, 130), channel);
    }

    public void setConfigState(int value) {
        if (configState == value) {
            return;
        }
        configState = value;
        putIntPref(StringDecoder.decode(new byte[]{}, 133), value);
    }

    public void setPolicy(int value) {
        if (policy == value) {
            return;
        }
        policy = value;
        putIntPref(StringDecoder.decode(new byte[]{}, 124), value);

    }

    public void setFlagValue(int value) {
        if (value == flagValue) {
            return;
        }
        flagValue = value;
        putIntPref(StringDecoder.decode(new byte[]{}, 134), value);
    }

    public void setDataList(JSONArray array) {
        // A null array is ignored, so the list cannot be cleared through this setter.
        if (array == null) {
            return;
        }
        // Compares serialized forms: two arrays with the same elements in the same order count as
        // equal, and the second one is not written.
        String current = dataList == null ? null : dataList.toString();
        if (array.toString().equals(current)) {
            return;
        }
        dataList = array;
        putStringPref(StringDecoder.decode(new byte[]{}, 245), array.toString());
    }

    public void setStatusCode(int value) {
        // Write-only; no field caches this value.
        putIntPref(TextDecoder.decode(new byte[]{}, 53), value);
    }

    public void setRegionCode(String str) {
        if (str == null) {
            return;
        }
        if (str.equals(regionCode)) {
            return;
        }
        regionCode = str;
        putStringPref(TextDecoder.decode(new byte[]{}, 231), regionCode);
    }

    public boolean isSupportedType(int type) {
        // True only for 3 and 4; every other value, including negatives and 0, gives false.
        return type == 3 || type == 4;
    }

    public static class InstanceHolder {
        private static AdConfigStore instance = new AdConfigStore();

        public static AdConfigStore getInstance() {
            return instance;
        }
    }

    public void setConsent(boolean granted) {
        int value = granted ? 1 : 2;
        // While consent is still -1 (never loaded), any call differs from it and writes.
        if (consent != value) {
            consent = value;
            putIntPref(StringDecoder.decode(new byte[]{}, 205), value);
        }
    }

    /** The device's last IPv4 address (encoded), kept with the time it was seen; empty clears it. */
    public void saveIpv4(String encodedIp) {
        saveIp(KEY_IPV4, encodedIp);
    }

    /**
     * Same as saveIpv4, stored under the IPv6 key.
     */
    public void saveIpv6(String encodedIp) {
        saveIp(KEY_IPV6, encodedIp);
    }

    /** The kept IPv4 record as JSON (the value and the time it was kept), or null. */
    public String getIpv4Json() {
        String raw = getStringPref(KEY_IPV4, "");
        return TextUtils.isEmpty(raw) ? null : raw;
    }

    public String getIpv6Json() {
        // An empty or missing record comes back as null, which is what saveIp's empty write
        // produces.
        String raw = getStringPref(KEY_IPV6, "");
        return TextUtils.isEmpty(raw) ? null : raw;
    }

    private void saveIp(String key, String encodedIp) {
        // Empty input writes an empty string rather than going through putTimedString, which would
        // drop it; the getters then treat the entry as absent.
        if (TextUtils.isEmpty(encodedIp)) {
            putStringPref(key, "");
        } else {
            putTimedString(key, encodedIp);
        }
    }
}
