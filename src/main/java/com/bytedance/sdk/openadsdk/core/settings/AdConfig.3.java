package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.config.defaults.DefaultCounts;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.config.FeatureGate;
import com.bytedance.sdk.openadsdk.core.device.DeviceProfile;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.core.env.EnvironmentFlags;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.request.AdRequestFactory;
import com.bytedance.sdk.openadsdk.request.RenderParams;
import com.strings.codec.base.TextDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONObject;

public class AdConfig implements SettingsSource {

    private AdResponseStatus adData;
    private boolean adSwitch;
    private volatile KeyValueStore mExecutorTask;
    private long cacheTtl;
    private int initState;
    private SharedPreferences prefs;
    public volatile KeyValueStore coreSettings;
    private boolean mWasTriggered;
    private ExtraData extraData;
    private int retryCount = Integer.MAX_VALUE;
    private int upperLimit = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
    private String primaryUrl = null;
    private int position = Integer.MAX_VALUE;
    private int lowerBound = Integer.MIN_VALUE;
    private int timeout = Integer.MIN_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private String deviceId = null;
    public int featureFlag = 0;
    private int bufferLimit = Integer.MAX_VALUE;
    private ReportConfig adSettings = null;
    private DislikeManager dislikeConfig = null;
    private int batchLimit = Integer.MAX_VALUE;
    private long lastSyncTime2 = 0;
    private Set<String> allowedNames = new ConcurrentSkipListSet<>();
    private Set<String> blockedWords = new ConcurrentSkipListSet<>();
    private int displayLimit = Integer.MAX_VALUE;
    private int frequencyLimit = Integer.MAX_VALUE;
    private int enabledFlag = Integer.MAX_VALUE;
    private int preloadFlag = Integer.MAX_VALUE;
    private int attemptCount = 0;
    private long defaultSyncTime = 0;
    private int pendingCount = 0;
    private long lastSyncTime = 0;
    private int sampleRate = 3;
    private final int defaultCount = DefaultCounts.getDefaultCount();
    private int compressLevel = defaultCount;
    private int fetchLimit = Integer.MAX_VALUE;
    private String appId = null;
    private int appType = Integer.MAX_VALUE;
    private float ratio = 0.0F;
    private String apiHost = null;
    private int batchSize = 3;
    private float ratioValue = 2.1474836E09F;
    private JSONObject jsonConfig = null;
    private int connectLimit = Integer.MAX_VALUE;
    private int defaultMode = 2;
    private int eventLimit = Integer.MAX_VALUE;
    private boolean allowed = true;
    private boolean debugMode = false;
    private JSONObject rawConfig = null;
    private int errorTotal = 0;
    private int launchCount = 0;
    private long expireTime = 2147483647L;
    private int uploadLimit = Integer.MAX_VALUE;
    private int adSwitchFlag = Integer.MAX_VALUE;
    private int offlineFlag = Integer.MAX_VALUE;
    private int downloadLimit = Integer.MAX_VALUE;
    private volatile int logFlag = Integer.MAX_VALUE;
    private volatile SharedPreferences cachePrefs = null;
    private Object lock = new Object();
    private boolean refreshed = false;
    private boolean loaded = false;
    private int prefetchFlag = Integer.MAX_VALUE;

    private SharedPreferences mPrefs() {
        if (prefs == null) {
            prefs = PluginPaths.getSharedPrefs(AppContext.getContext(), getPrefsName(), 0);
        }

        return prefs;
    }

    private KeyValueStore getCoreSettings() {
        if (coreSettings == null) {
            coreSettings = CacheFactory.create(getConfigName());
        }
        return coreSettings;
    }

    public static String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 23);
    }

    public static String getConfigName() {
        if (EnvironmentFlags.isTestMode()) {
            return TextDecoder.decode(new byte[]{}, 0);
        }
        return StringDecoder.decode(new byte[]{}, 18);
    }

    private String mKey(String key) {
        return TextDecoder.decode(new byte[]{}, 230).concat(String.valueOf(key));
    }

    public static void syncSettings() {
        AdConfig config = AppContext.getAdConfig();
        if (config != null) {
            boolean cacheAllowed = config.isCacheAllowed();

            boolean caseDir = RenderParams.getFlags(AdSdkManager.getExecutor().getDispatcher()).booleanValue(1);

            if (caseDir != cacheAllowed) {
                AdSdkManager.getExecutor().getDispatcher()
                        .apply(AdRequestFactory.create()
                                .setPriority(10)
                                .setResultType(Void.class)
                                .addParam(0,
                                        new ParamMap()
                                                .put(StringDecoder.decode(new byte[]{}, 47),
                                                        AdDownloadHelper.getDownloadDirectory(cacheAllowed)))
                                .build());
            }

            if (config.allowed && config.adData != null) {
                LiveManager.getInstance().update();
            }
            DeviceInfo.refresh();
            DeviceProfile.getInstance().init(AppContext.getContext());
        }
    }

    public static String getCacheName() {
        if (EnvironmentFlags.isTestMode()) {
            return StringDecoder.decode(new byte[]{}, 156);
        }
        return StringDecoder.decode(new byte[]{}, 48);
    }

    public ReportConfig getFeedbackConfig() {
        return adSettings;
    }

    public boolean isAdSwitchOn() {
        if (adSwitchFlag == Integer.MAX_VALUE) {
            adSwitchFlag = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 100), 0);
        }
        return adSwitchFlag == 1;
    }

    public String getPrimaryUrl() {
        if (TextUtils.equals(primaryUrl, StringDecoder.decode(new byte[]{}, 91))) {
            primaryUrl = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 116), TextDecoder.decode(new byte[]{}, 128));
        }

        return primaryUrl;
    }

    public Set<String> getBlockedWords() {
        if (blockedWords.size() == 0) {
            return null;
        }

        return blockedWords;
    }

    public JSONObject getJsonConfig() {
        if (jsonConfig == null) {
            String configStr = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 175), "");
            try {
                jsonConfig = new JSONObject(configStr);
            } catch (Exception e) {
            }
        }
        return jsonConfig;
    }

    public int getLaunchCount() {
        if (launchCount == 0) {
            launchCount = mPrefs().getInt(TextDecoder.decode(new byte[]{}, 76), 0);
        }
        return launchCount;
    }

    public boolean isInitialized() {
        return initState == 1;
    }

    public boolean isPreloadEnabled() {
        if (preloadFlag == Integer.MAX_VALUE) {
            preloadFlag = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 101), 1);
        }
        return preloadFlag != 0;
    }

    public boolean isFeatureOn() {
        if (featureFlag == 0) {
            featureFlag = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 20), 0);
        }
        return featureFlag == 1;
    }

    public int getRetryCount() {
        if (retryCount == Integer.MAX_VALUE) {
            retryCount = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 226), 2);
        }
        return retryCount;
    }

    public List<String> getRecentKeys() {
        // Keys older than two days are treated as stale.
        if (lastSyncTime2 + 172800000L < System.currentTimeMillis()) {
            return null;
        }

        List<String> keys = new ArrayList<>();
        for (String s : allowedNames) {
            keys.add(s);
        }
        return keys;
    }

    public boolean isAutoPlayEnabled() {
        if (enabledFlag == Integer.MAX_VALUE) {
            enabledFlag = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 72), 0);
        }

        return enabledFlag == 1;
    }

    public int getMaxCacheSize() {
        if (appType == Integer.MAX_VALUE) {
            appType = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 125), 500);
        }
        return appType;
    }

    public boolean isUpdating() {
        return mWasTriggered;
    }

    public boolean isPrefetchEnabled() {
        if (prefetchFlag == Integer.MAX_VALUE) {
            prefetchFlag = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 182), 0);
        }
        return prefetchFlag == 1;
    }

    public boolean isLogEnabled() {
        if (logFlag == Integer.MAX_VALUE) {
            logFlag = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 221), 1);
        }
        return logFlag == 1;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getTimeout() {
        if (timeout == Integer.MIN_VALUE) {
            timeout = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 214), -1);
        }
        return timeout;
    }

    public boolean isRatioFixed() {
        if (ratioValue == 2.1474836E09F) {
            ratioValue = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 23), 1.0F);
        }
        return (int) ratioValue == 1.0F;
    }

    public int getPosition() {
        if (position == Integer.MAX_VALUE) {
            position = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 59), 0);
        }
        return position;
    }

    public String getUserToken() {
        if (TextUtils.isEmpty(userToken)) {
            userToken = mPrefs().getString(StringDecoder.decode(new byte[]{}, 61), "");
        }

        return userToken;
    }

    public boolean isCompressEnabled() {
        if (compressLevel == defaultCount) {
            compressLevel = getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 226), defaultCount);
        }
        return compressLevel == 1;
    }

    public void initCachePrefs() {
        if (cachePrefs == null) {
            synchronized (lock) {
                if (cachePrefs == null) {
                    cachePrefs = PluginPaths.getSharedPrefs(AppContext.getContext(), getCacheName(), 0);
                }
            }
        }
    }

    public KeyValueStore getSdkConfig() {
        if (mExecutorTask == null) {
            mExecutorTask = CacheFactory.create(getChannelName());
        }

        if (CacheFactory.getMode() != 1) {
            return null;
        }

        return mExecutorTask;
    }

    public JSONObject getRawConfig() {
        return rawConfig;
    }

    public boolean isOfflineEnabled() {
        if (offlineFlag == Integer.MAX_VALUE) {
            offlineFlag = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 36), 0);
        }
        return offlineFlag == 1;
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = mPrefs().getString(TextDecoder.decode(new byte[]{}, 74), "");
        }

        return sessionId;

    }

    public int getSampleRate() {
        if (sampleRate == 3) {
            sampleRate = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 189), 5);
        }

        if (sampleRate <= 0 || sampleRate > 100) {
            return 5;
        }
        return sampleRate;
    }

    public long getLastSyncTime() {
        if (lastSyncTime == defaultSyncTime) {
            lastSyncTime = getSdkPrefs().get(StringDecoder.decode(new byte[]{}, 211), defaultSyncTime);
        }

        return lastSyncTime;
    }

    public String getChannel() {
        if (TextUtils.isEmpty(appId)) {
            appId = FeatureGate.getInstance().getAppId();
        }

        return appId;
    }

    public ExtraData getTemplateConfig() {
        if (extraData == null) {
            extraData = ExtraData.parse(getSdkPrefs().get(TextDecoder.decode(new byte[]{}, 102), ""));
        }
        return extraData;
    }

    public DislikeManager getDislikeManager() {
        return dislikeConfig;
    }

    public int getErrorTotal() {
        return errorTotal;
    }

}
