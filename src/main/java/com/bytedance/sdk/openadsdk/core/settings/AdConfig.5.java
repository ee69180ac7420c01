package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.runtime.status.SdkStatus;
import com.text.codec.util.TextDecoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import app.text.crypto.strings.StringDecoder;
import org.json.JSONObject;

// Settings getters that lazily read their values from a key-value store
// and cache them in fields; sentinel values mark a field as not yet loaded.
public class AdConfig implements SettingsSource {
 private static final String DEFAULT_KEY = null;
 private volatile boolean featureEnabled = false;
 private static volatile boolean cacheLoaded = false;
 private static volatile boolean cachedEnabled = false;
 private volatile boolean running = false;
 private int defaultMode = 1;
 private AdResponseStatus adData;
 private String storedKey;
 private String appName;
 private SharedPreferences sharedPreferences;
 private JSONObject rawSettings;
 private String storedLabel;
 private JSONObject localJson;
 private BlankScreenDetector blankScreenDetector;
 private int threshold = Integer.MAX_VALUE;
 private int sampleCount = Integer.MAX_VALUE;
 private int unitCount = Integer.MAX_VALUE;
 private int extraLimit = Integer.MAX_VALUE;
 private int minValue = Integer.MIN_VALUE;
 private int enabledFlag2 = -1;
 private int pollMode = Integer.MIN_VALUE;
 private boolean ready = false;
 private final Map<String, SettingEntry> entryMap = new ConcurrentHashMap<>();
 private int pageSize = Integer.MAX_VALUE;
 private int dataMode = Integer.MAX_VALUE;
 private long lastSyncTime = 0L;
 private Set<String> keyNames = new ConcurrentSkipListSet<>();
 private long maxDuration = 2147483647L;
 private int reserveLimit = Integer.MAX_VALUE;
 private int secondaryLimit = Integer.MAX_VALUE;
 private long lastUpdateTime = 0L;
 private int featureMode = Integer.MAX_VALUE;
 private JSONObject pendingJson = null;
 private JSONObject settingsJson = null;
 private final int statusCode = SdkStatus.getCode();
 private final String decodedTag = StringDecoder.decode(new byte[]{}, 193);
 private int tagLimit = Integer.MAX_VALUE;
 private String presetValue = null;
 private String queryValue = null;
 private int maxQueue = Integer.MAX_VALUE;
 private int timeoutSeconds = 0;
 private float primaryRatio = 0.0F;
 private float scaleFactor = 0.0F;
 private boolean switchOn = false;
 private float secondaryRatio = 8.5F;
 private String queryToken = null;
 private String decodedLabel = TextDecoder.decode(new byte[]{}, 160);
 private int stageLimit = Integer.MAX_VALUE;
 private float maxRatio = 2.1474836E09F;
 private JSONObject optionsJson = null;
 private JSONObject extraJson = null;
 private boolean refreshEnabled = false;
 private int priorityLevel = 3;
 private int optionMode = Integer.MAX_VALUE;
 private JSONObject configJson = null;
 private int singleModeValue = 0;
 private int version = 0;
 private boolean defaultEnabled = true;
 private int typeCode = 1;
 private String decodedType = StringDecoder.decode(new byte[]{}, 232);
 private int trackCount = 0;
 private SwitchConfig extraConfig2 = new SwitchConfig();
 private int offset = 0;
 private int sessionMode = 0;
 private String cacheName = "";
 private int retryCount = -1;
 private long timeoutMillis = 2147483647L;
 private int extraCount = Integer.MAX_VALUE;
 private int batchSize = Integer.MAX_VALUE;
 private int repeatLimit = Integer.MAX_VALUE;
 private JSONObject templateJson = null;
 private Object lock = new Object();
 public volatile KeyValueStore sdkPrefs = null;
 private JSONObject overrideJson = null;
 private boolean initialized = false;
 private StatsConfig statsConfig = new StatsConfig();
 private boolean extendedMode = false;
 private boolean active = false;
 
 public boolean isEnabled2() {
  
  if (this.enabledFlag2 == -1) {
   this.enabledFlag2 = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 238), -1);
  }
  
  int xg = this.enabledFlag2;
  if (xg == 0) return false;
  if (xg == 1) {
   
   if (com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3.isManufacturerKeyword() || com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3.isManufacturerMatchAlt()) return false;
  }
  
  return true;
 }
 
 public int getThreshold() {
 
  
  if (this.threshold == Integer.MAX_VALUE) {
   String key = StringDecoder.decode(new byte[]{}, 59);
   this.threshold = getSdkPrefs().getInt(key, 0);
  }
  return this.threshold;
 }
 
 public JSONObject getSettingsJson() {
  
  
  
  if (this.settingsJson == null) {
   String key = TextDecoder.decode(new byte[]{}, 180);
   KeyValueStore prefs = getSdkPrefs();
   String raw = prefs.getString(key, "");
   
   if (!TextUtils.isEmpty(raw)) {
    try {
     this.settingsJson = new JSONObject(raw);
    } catch (Exception e) {
     Logger2.logException(e);
    }
   }
  }
  return this.settingsJson;
 }
 
 public boolean isSingleMode() {
  
  return singleModeValue == 1;
 }
 
 public int getTimeoutSeconds() {
  if (timeoutSeconds == 0) {
   KeyValueStore prefs = getSdkPrefs();
   String key = TextDecoder.decode(new byte[]{}, 232);
   timeoutSeconds = prefs.getInt(key, 300);
  }
  return timeoutSeconds;
 }
 
 public int getVersion() {
  return version;
 }
 
 public AdResponseStatus getOauthKey() {
  return adData;
 }
 
 public long getTimeoutMillis() {
  if (timeoutMillis == 2147483647L) {
   KeyValueStore s = getSdkPrefs();
   String key = TextDecoder.decode(new byte[]{}, 210);
   timeoutMillis = s.getLong(key, 3000L);
  }
  return timeoutMillis;
 }
 
 public boolean isActive() {
  return active;
 }
 
 public String getSessionId2() {
  if (sessionMode != 1) return "";
  if (!TextUtils.isEmpty(cacheName)) return cacheName;
  String key = TextDecoder.decode(new byte[]{}, 147);
  cacheName = getCoreSettings().getString(key, cacheName);
  return cacheName;
 }
 
 public boolean isPollEnabled() {
  if (pollMode == Integer.MIN_VALUE) {
   KeyValueStore s = getSdkPrefs();
   String key = TextDecoder.decode(new byte[]{}, 112);
   pollMode = s.getInt(key, 0);
  }
  // returns "not equal 0"
  return pollMode != 0;
 }
 
 public boolean isFeatureEnabled() {
  if (featureMode == Integer.MAX_VALUE) {
   featureMode = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 240), 0);
  }
  return featureMode == 1;
 }
 
 
 public JSONObject getConfigJson() {
  return configJson;
 }
 
 public float getScaleFactor() {
  if (scaleFactor == 0.0f) {
   scaleFactor = getSdkPrefs().getFloat(TextDecoder.decode(new byte[]{}, 72), 1.0f);
  }
  return scaleFactor;
 }
 
 public boolean isDataEnabled() {
  if (dataMode == Integer.MAX_VALUE) {
   String key = StringDecoder.decode(new byte[]{}, 92);
   dataMode = getSdkPrefs().getInt(key, 0);
  }
  return dataMode == 1;
 }
 
 public int getPageSize() {
  if (pageSize == Integer.MAX_VALUE) {
   String key = TextDecoder.decode(new byte[]{}, 7);
   KeyValueStore prefs = getSdkPrefs();
   pageSize = prefs.getInt(key, 1);
  }
  return pageSize;
 }
 
 public int getMaxQueue() {
  KeyValueStore prefs;
  if (maxQueue == Integer.MAX_VALUE) {
   prefs = getSdkPrefs();
   String key = StringDecoder.decode(new byte[]{}, 224);
   maxQueue = prefs.getInt(key, 100);
  }
  return maxQueue;
 }
 
 
 public boolean isReady() {
  return ready;
 }
 
 public String getAppName() {
  if (TextUtils.isEmpty(appName)) {
   appName = getSdkPrefs().getString(StringDecoder.decode(new byte[]{}, 5), TextDecoder.decode(new byte[]{}, 7));
   if (TextUtils.isEmpty(appName)) {
    appName = StringDecoder.decode(new byte[]{}, 159);
   }
  }
  return appName;
 }
 
 public SwitchConfig getTracker() {
  return extraConfig2;
 }
 
 public int getRepeatLimit() {
  if (repeatLimit == Integer.MAX_VALUE) {
   String key = StringDecoder.decode(new byte[]{}, 101);
   KeyValueStore prefs = getSdkPrefs();
   repeatLimit = prefs.getInt(key, 1);
  }
  if (repeatLimit < 0) {
   repeatLimit = 1;
  }
  return repeatLimit;
 }
 
 public String getQueryToken() {
  if (TextUtils.isEmpty(queryToken)) {
   String key = TextDecoder.decode(new byte[]{}, 14);
   KeyValueStore prefs = getSdkPrefs();
   String val = prefs.getString(key, "");
   queryToken = val;
  }
  return queryToken;
 }
 
 public int getBatchSize() {
  if (batchSize == Integer.MAX_VALUE) {
   KeyValueStore s = getSdkPrefs();
   String key = StringDecoder.decode(new byte[]{}, 9);
   batchSize = s.getInt(key, 2);
  }
  // if <= 0 then 2
  if (batchSize <= 0) {
   batchSize = 2;
  }
  return batchSize;
 }
 
 public float getPrimaryRatio() {
  if (primaryRatio == 0.0F) {
   primaryRatio = getSdkPrefs().getFloat(TextDecoder.decode(new byte[]{}, 16), 4.5F);
  }
  return primaryRatio;
 }
 
 public JSONObject getExtraJson() {
  return extraJson;
 }
 
 public int getRetryCount() {
  if (retryCount == -1) {
   retryCount = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 227), 5);
  }
  return retryCount;
 }
 
 public KeyValueStore getSdkPrefs() {
  if (sdkPrefs == null) {
   sdkPrefs = CacheFactory.getStore(getPrefsName());
  }
  return sdkPrefs;
 }
 
 public boolean isSwitchOn() {
  if (!switchOn) {
   switchOn = getSdkPrefs().getBoolean(StringDecoder.decode(new byte[]{}, 190), false);
  }
  return switchOn;
 }
 
 public String getStoredLabel() {
  if (TextUtils.isEmpty(storedLabel)) {
   storedLabel = getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 35), "");
  }
  return storedLabel;
 }
 
 public String getStoredKey() {
  if (TextUtils.isEmpty(storedKey)) {
   storedKey = getSdkPrefs().getString(TextDecoder.decode(new byte[]{}, 139), DEFAULT_KEY);
  }
  return storedKey;
 }
 
 public boolean isGlobalEnabled() {
  return AppSettings.getInstance().isEnabled();
 }
 
 public boolean isDefaultEnabled() {
  return defaultEnabled;
 }
 
 public int getSampleCount() {
  if (sampleCount == Integer.MAX_VALUE) {
   sampleCount = getSdkPrefs().getInt(StringDecoder.decode(new byte[]{}, 41), 5);
  }
  return sampleCount;
 }
 
 public boolean isExtendedMode() {
  return extendedMode;
 }
 
 public boolean isInitialized() {
  return initialized;
 }
 
 public boolean isOptionEnabled() {
  if (optionMode == Integer.MAX_VALUE) {
   optionMode = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 210), 0);
  }
  return optionMode == 1;
 }
 
 public StatsConfig getStatsConfig() {
  return statsConfig;
 }
 
 // Captures the feature flag on first call and returns that value afterwards.
 public synchronized boolean isCachedEnabled() {
  if (!cacheLoaded) {
   cachedEnabled = featureEnabled;
   cacheLoaded = true;
  }
  return cachedEnabled;
 }
 
 public BlankScreenDetector getBlankScreenDetector() {
  if (blankScreenDetector == null) {
   blankScreenDetector = BlankScreenDetector.parse(getSdkPrefs()
     .getString(StringDecoder.decode(new byte[]{}, 155), ""));
  }
  return blankScreenDetector;
 }
 
 public void applyPresetValue() {
  presetValue = StringDecoder.decode(new byte[]{}, 219);
 }
 
 public int getUnitCount() {
  if (unitCount == Integer.MAX_VALUE) {
   unitCount = getSdkPrefs().getInt(TextDecoder.decode(new byte[]{}, 73), 0);
  }
  return unitCount;
 }
 
 public boolean isRunning() {
  return running;
 }
 
 public boolean isDefaultMode() {
  return defaultMode == 1;
 }
 
}
