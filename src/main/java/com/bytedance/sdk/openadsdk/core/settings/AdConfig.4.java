package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.ConfigCache;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import app.text.crypto.strings.codec.TextDecoder;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {
    private RemoteConfigItem store;
    private boolean dirty = false;
    private boolean closed = false;
    private String appId = null;
    private int sessionCount = 0;
    private JSONObject extraJson = null;
    private JSONObject mUserJson;
    private JSONObject extraConfig3;
    private int initState;
    private String appKey;
    private int upperLimit = Integer.MAX_VALUE;
    private int maxLoadCount = Integer.MAX_VALUE;
    private int launchFlag = Integer.MIN_VALUE;
    private int lowerLimit = Integer.MIN_VALUE;
    private String apiHost = null;
    private int preloadFlag = Integer.MAX_VALUE;
    private int adsEnabledFlag = Integer.MAX_VALUE;
    private ReportConfig adSettings = null;
    private long lastSyncTime = 0L;
    private Set<String> allowedNames = new ConcurrentSkipListSet<String>();
    private Set<String> blockedKeys = new ConcurrentSkipListSet<String>();
    private int enabledFlag = Integer.MAX_VALUE;
    private long timeoutMs = Integer.MAX_VALUE;
    private int adCount = Integer.MAX_VALUE;
    private int requestCount = Integer.MAX_VALUE;
    private long defaultSyncTime = 0L;
    private int batchLimit = Integer.MAX_VALUE;
    private int maxAttempts = 3;
    private JSONObject extConfig = null;
    private int retryTimes = 3;
    private int compressLevel = defaultCount;
    private String emptyString = null;
    private int queueLimit = Integer.MAX_VALUE;
    private int bucket = Integer.MAX_VALUE;
    private float sizeW = 0F;
    private boolean loaded3 = false;
    private float threshold = 7.3F;
    private String deviceId = null;
    private boolean hasLandingPage;
    private int loadType = Integer.MAX_VALUE;
    private int batchSize = 2;
    private volatile boolean active = false;
    private float ratio = -1F;
    private JSONObject jsonConfig = null;
    private int autoPlay = Integer.MAX_VALUE;
    private JSONObject extraConfig = null;
    private int maxRequests = 3;
    private int displayMode = 0;
    private int concurrency = 1;
    private int expireLimit = Integer.MAX_VALUE;
    private int skipCount = 0;
    private int groupCount = 0;
    private int reportCount = 0;
    private String pipeUrls = null;
    private int sendFlag = 1;
    private int betaFlag = 1;
    private String userAgent = TextDecoder.decode(new byte[]{}, 232);
    private int linkMode = 0;
    private long lastFetchTime = -1L;
    private int minSdkVersion = 0;
    private int jumpLimit = Integer.MAX_VALUE;
    private volatile int keepAliveLimit = Integer.MAX_VALUE;

    private volatile SharedPreferences prefs = null;
    private FlagSettings flags = new FlagSettings();

    /**
     * Returns the stored URLs not yet present in the recent cache, ordered by their
     * numeric query parameter, or null when the last sync is older than 48 hours.
     */
    public List<String> getPendingUrls() {
        if (lastSyncTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        Map<String, Boolean> recent = ConfigCache.getEntriesWithin(86400000L);
        List<String> list = new ArrayList<>();
        synchronized (blockedKeys) {
            Iterator<String> iterator = blockedKeys.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                if (!recent.containsKey(url.replaceAll(TextDecoder.decode(new byte[]{}, 178), ""))) {
                    list.add(url);
                }
            }
        }
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                int firstOrder;
                int secondOrder;
                try {
                    Uri firstUri = Uri.parse(first);
                    Uri secondUri = Uri.parse(second);
                    firstOrder = Integer.parseInt(firstUri.getQueryParameter(TextDecoder.decode(new byte[]{}, 225)));
                    secondOrder = Integer.parseInt(secondUri.getQueryParameter(TextDecoder.decode(new byte[]{}, 248)));
                } catch (Throwable e) {
                    return 0;
                }
                return firstOrder - secondOrder;
            }
        });
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.set(i, list.get(i).replaceAll(TextDecoder.decode(new byte[]{}, 209), ""));
        }
        return list;
    }

    public boolean isLaunchFlag() {
        if (launchFlag == Integer.MIN_VALUE) {
            launchFlag = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 23), 0);
        }
        return launchFlag == 1;
    }
    

    public int getSessionCount() {
        return sessionCount;
    }
    

    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent =
                    getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 138));
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = StringDecoder.decode(new byte[]{}, 118);
        }
        return userAgent;
    }
    


    public boolean isEnabled() {
        return flags.adEnabled;
    }
    

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 183),
                    TextDecoder.decode(new byte[]{}, 11));
        }
        return deviceId;
    }

    

    public boolean isDisplayMode() {
        return displayMode != 1;
    }

    

    public boolean isSdkOutdated() {
        return Build.VERSION.SDK_INT < minSdkVersion;
    }

    

    public JSONObject getExtraConfig() {
        return extraConfig3;
    }

    

    public int getMaxRequests() {
        return maxRequests;
    }
    

    public boolean isEnabledFlag() {
        if (enabledFlag == Integer.MAX_VALUE) {
            enabledFlag = (1);
        }
        return enabledFlag == 1;
    }

    

    public boolean isAutoPlay() {
        if (autoPlay == Integer.MAX_VALUE) {
            autoPlay = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 221), 1);
        }
        return autoPlay == 1;
    }

    

    public boolean isMuted() {
        return flags.debugEnabled;
    }

    public boolean isAdsEnabled() {
        if (adsEnabledFlag == Integer.MAX_VALUE) {
            adsEnabledFlag =
                    getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 125), 1);
        }
        return adsEnabledFlag != 0;
    }

    

    public int getAdCount() {
        if (adCount == Integer.MAX_VALUE) {
            adCount = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 6), 10);
        }
        return adCount;
    }

    public JSONObject getCacheConfig() {
        return cacheConfig;
    }

    private JSONObject cacheConfig;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    private boolean cacheEnabled = true;

    public long getTimeoutMs() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSdkPrefs().getLong(TextDecoder.decode(new byte[]{}, 169), 5000L);
        }
        return timeoutMs;
    }

    public boolean isDebug() {
        return debug;
    }

    private boolean debug = false;

    private volatile int retryLimit = Integer.MAX_VALUE;

    public int getRetryLimit() {
        if (retryLimit == Integer.MAX_VALUE) {
            retryLimit = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 68), 1);
        }
        return retryLimit;
    }

    public int getRequestCount() {
        if (requestCount == Integer.MAX_VALUE) {
            requestCount = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 53), 100);
        }
        return requestCount;
    }

    private int failureCount = 0;

    public int getFailureCount() {
        return failureCount;
    }


    public int getLoadType() {
        if (loadType == Integer.MAX_VALUE) {
            loadType = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 210), 1);
        }
        return loadType;
    }
    

    public JSONObject getReportConfig() {
        return mUserJson;
    }

    public int getMaxAttempts() {
        if (this.maxAttempts == Integer.MAX_VALUE) {
            this.maxAttempts =
                    getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 77), 3);
        }
        return this.maxAttempts < 0 ? 3 : maxAttempts;
    }

    

    public String getApiHost() {
        if (TextUtils.isEmpty(apiHost)) {
            apiHost = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 17), "");
        }
        return apiHost;
    }
    

    public boolean isBetaFlag() {
        return DeviceInfo2.isSupported() && betaFlag == 1;
    }

    public boolean isActivated() {
        return activated;
    }

    private boolean activated = false;
    private boolean loaded2 = false;

    public boolean isPreloadFlag() {
        if (preloadFlag == Integer.MAX_VALUE) {
            preloadFlag = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 150), 0);
        }
        return preloadFlag == 1;
    }

    public boolean isSendFlag() {
        if (sendFlag == 1) {
            sendFlag = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 160), 1);
        }
        return sendFlag == 1;
    }

    public boolean isSdkReady() {
        return hasLandingPage;
    }

    private String urlRoot;

    public String getUrlRoot() {
        if (TextUtils.isEmpty(urlRoot)) {
            urlRoot = getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 92),
                    StringDecoder.decode(new byte[]{}, 44));
        }
        return urlRoot;
    }

    public JSONObject getRemoteConfig() {
        if (extraConfig == null) {
            String config;
            try {
                config = getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 117), "");
                if (!TextUtils.isEmpty(config))
                    extraConfig = new JSONObject(config);
            } catch (Throwable t) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 231), t.getMessage());
            }
        }
        return extraConfig;
    }

    public float getThreshold() {
        if (threshold == 0F) {
            threshold = getSdkPrefs().getFloat(StringDecoder.decode(new byte[]{}, 228), 7.3F);
        }
        return threshold;
    }

    public int getMaxLoadCount() {
        if (maxLoadCount == Integer.MAX_VALUE) {
            maxLoadCount =
                    getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 24), 0);
        }
        return maxLoadCount;
    }

    public boolean isLoaded() {
        return loaded2;
    }

    public String[] getPipeUrls() {
        if (pipeUrls != null && pipeUrls.length() > 0) {
            return pipeUrls.split(TextDecoder.decode(new byte[]{}, 133));
        }
        return null;
    }

    public int getConcurrency() {
        return concurrency <= 0 ? 1 : concurrency;
    }
    

    public JSONObject getExtConfig() {
        return extConfig;
    }

    private long cacheTtl;

    public long getCacheTtl() {
        if (cacheTtl == 0L) {
            cacheTtl = getSdkPrefs().getLong(TextDecoder.decode(new byte[]{}, 169), 0L);
        }
        return cacheTtl;
    }

    public int maxRetries = 10;

    public int getMaxRetries() {
        if (maxRetries == 10) {
            maxRetries = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 138), 10);
        }
        return maxRetries;
    }

    public String getFallbackUrl() {
        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 119),
                    TextDecoder.decode(new byte[]{}, 50));
        }
        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = StringDecoder.decode(new byte[]{}, 175);
        }
        return fallbackUrl;
    }

    private String fallbackUrl = StringDecoder.decode(new byte[]{}, 160);

    public boolean isClosed() {
        return closed;
    }
}
