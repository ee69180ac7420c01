/*
 * Holds the SDK's server-delivered settings. applyConfig keeps the fetched JSON and runs
 * parseConfig2, which copies values into fields, hands sections to components such as
 * AppSettings.Editor and FeatureGate, saves per-slot items through saveItems, then runs
 * syncSettings and persist against the key-value store mMExecutor. Most getters load lazily
 * through getSdkPrefs and treat a sentinel such as Integer.MAX_VALUE, Integer.MIN_VALUE, -1 or 0
 * as unread. Per-slot AdConfigItem objects come from configCache, then from storage under
 * buildKey, then from defaults. The named-key switches at the end read the raw JSON from
 * getSettingsJson.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import app.text.crypto.codec.runtime.StringDecoder;
import com.bykv.vk.openvk.component.video.config.VideoSettings;
import com.bytedance.sdk.component.panglearmor.ArmorChecker;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.transport.http.HttpCallFactory;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.config.defaults.DefaultCounts;
import com.bytedance.sdk.openadsdk.config.defaults.SdkDefaults;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.cache3.AdCacheStore;
import com.bytedance.sdk.openadsdk.core.component.reward.util.RewardAdHelper;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.config.FeatureGate;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.device.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device.DeviceProfile;
import com.bytedance.sdk.openadsdk.core.device2.AdModelJson;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.device2.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.core.env.EnvironmentFlags;
import com.bytedance.sdk.openadsdk.core.extra.ExtraSettings;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogDelegate;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfig2;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.model.RenderConfig;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.monitor.stats.StatsManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings;
import com.bytedance.sdk.openadsdk.core.pref.sync.store.PrefValueSync;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.refresh.SettingsRefresher;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.runtime.RuntimeEnv;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.request.RenderParams;
import com.bytedance.sdk.openadsdk.runtime.status.SdkStatus;
import com.bytedance.sdk.openadsdk.settings.defaults.DefaultSettings;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;
import com.text.cipher.core.TextDecoder;
import guard.text.codec.cipher.runtime.StringCipher;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import strings.encoded.table.bytes.decoder.ByteStringDecoder;
import text.strings.codec.table.StringTable;

/**
 * The fetch side drives this class through the SettingsSource methods near the end: cacheConfig,
 * applyConfig, clearConfig and onConfigFailed. Several getters share one field, and a field's
 * initial value is often the sentinel that triggers its lazy read. Before changing an initial
 * value, read every getter that uses the field.
 */
public class AdConfig implements SettingsSource {
  /**
   * Starts at -1, the value getMaxRetryCount treats as unread, so a stored -1 makes every call
   * read the SDK prefs again.
   */
  private int maxRetryCount = -1;
  /**
   * 0 means unread to getThresholdRatio, which then loads the value with a default of 7.3. A
   * stored 0 is therefore looked up again on each call.
   */
  private float thresholdRatio = 0F;
  // fields the pieces of this class read and wrote without declaring them
  private static final int pcDefault = 0;
  private String packageName;
  /**
   * Integer.MAX_VALUE marks an unset value. persist stores 0 in its place, so the marker itself
   * never reaches the store.
   */
  private int qoLimit = Integer.MAX_VALUE;
  private boolean dnFlag;
  private int ygValue;
  private int utValue;
  private boolean dxFlag;
  private boolean fqFlag;
  private int knValue;
  private int mjValue;
  private int jzValue;
  private int iiValue;
  /**
   * persist writes cwValue and ejValue to the shared preferences through its editor, not to the
   * key-value store.
   */
  private String cwValue = "";
  private String ejValue = "";
  private int rbValue;
  private int xjValue;
  private String twValue = "";
  private int kzValue;
  private boolean ggFlag;
  private int xcValue;
  private int mVo;
  private int mMaxQo;
  /**
   * syncSettings reads prefSyncKey and prefSyncValue from the shared preferences and hands them
   * together to PrefValueSync.update, even when both are empty.
   */
  private String prefSyncKey = "";
  private String prefSyncValue = "";
  private int mMaxXj;
  /**
   * mMaxKn, mMaxMj and mCountIi start at 1, the same default that syncSettings and parseConfig2
   * use when their keys are missing.
   */
  private int mMaxKn = 1;
  private int mMaxMj = 1;
  private int mCountIi = 1;
  private boolean kzFlag;
  private String mTw = "";
  /**
   * getUserToken loads this from the shared preferences. While the stored token is empty the field
   * stays empty, and every call reads it again.
   */
  private String userToken;
  private String sessionId;
  /**
   * mCwKey and mEjKey change only when parseConfig2 finds both host strings non-empty, and then
   * change together. Every parse passes them to ConfigLoader.requestConfig, so before the first
   * such pair they are passed as null.
   */
  private String mCwKey;
  private String mEjKey;


  /**
   * Static, so all AdConfig instances share it. onSettingsLoaded and isCachedEnabled both set it,
   * and once it is true isCachedEnabled stops copying featureEnabled.
   */
  private static volatile boolean cacheLoaded;

  private static volatile boolean cacheLoading;

  private static final String defaultKey = null;

  /**
   * Parsed ad response status. updateFromJson sets it only while allowed is true, and syncSettings
   * sets it from non-empty stored text. syncRuntimeSettings updates LiveManager only when it is
   * non-null.
   */
  private AdResponseStatus adData;

  /**
   * Returned by isSdkReady. parseConfig2 sets it from the app object and syncSettings from the
   * store, both with a default of false.
   */
  private boolean hasLandingPage;

  /**
   * Store named by the channel name, built on the first getSdkConfig call. It is built even when
   * getSdkConfig then returns null because the cache mode is not 1.
   */
  private volatile KeyValueStore mExecutorTask;

  private String appName;

  private String baseTag;

  private boolean landingEnabled;

  /**
   * 0 also means unread to getCacheTtl, so a stored TTL of 0 is looked up on every call.
   */
  private long cacheTtl;

    private JSONObject cacheConfig;

  /**
   * Settings payload object. parseConfig2 sets it to null when its key is missing. persist writes
   * it only when it is non-null, and getJsonSettings reloads it from the SDK prefs while it is
   * null.
   */
  private JSONObject jsonPayload;

  /**
   * isInitStateReady reports true only for the value 1, which syncSettings reads with a default of
   * 0.
   */
  private int initState;

  private String fallbackAdUrl;

  private String mMappingUrl;

  private String requestToken;

  /**
   * mPrefs creates this on its first call. getPrefs, and every shared-preferences write in
   * persist, go through it.
   */
  private SharedPreferences prefs;

  /**
   * Store named by getConfigName, created on first use by getCoreSettings. getExtraStore and
   * getSessionId2 read through it.
   */
  public volatile KeyValueStore coreSettings;

  private JSONObject extraConfig;

  private String cacheKey;

  private JSONObject userConfig;

  /**
   * Holds per-ad-type timeouts and intervals. While it is null, getTimeoutMs(String) and
   * getIntervalMs return 5000. parseConfig2 replaces it only when the app object carries a
   * non-empty string; syncSettings rebuilds it from stored text.
   */
  private NativeExpressSettings mNativeHolder;

  private boolean debugMode;

  private JSONObject templateConfig;

  private String memberId;

  /**
   * getBlankScreenDetector parses this once from stored text. If the parse yields null, the next
   * call reads and parses the text again.
   */
  private BlankScreenDetector blankScreenDetector;

  private String appKey;

  private ExtraData extraData;

  /**
   * Returned by getInterval, which treats the initial Integer.MAX_VALUE as unread. parseConfig and
   * syncSettings overwrite it, using 0 when the value is missing.
   */
  private int maxCount = Integer.MAX_VALUE;

  /**
   * Synchronized set of ids. parseConfig and syncSettings clear and refill it. getWhitelist
   * refills it from the SDK prefs whenever it is empty and returns the live set, not a copy.
   */
  private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());

  private int eventThreshold = Integer.MAX_VALUE;

  private int maxValue = Integer.MAX_VALUE;

  private int batchLimit = Integer.MAX_VALUE;

  private int fetchLimit = Integer.MAX_VALUE;

  private String nameKey = null;

  private int pageLimit = Integer.MAX_VALUE;

  private int groupLimit = Integer.MAX_VALUE;

  private int minDelay = Integer.MIN_VALUE;

  private int minQuota = Integer.MIN_VALUE;

  private int minKeepAlive = Integer.MIN_VALUE;

  private int stateFlag = -1;

  private int minUpdate = Integer.MIN_VALUE;

  private String apiHost = null;

  /**
   * Public. isFeatureOn treats 0 as unread, so a stored or parsed 0 sends every isFeatureOn call
   * back to the store; only 1 counts as on.
   */
  public int featureFlag = 0;

  private int minBuffer = Integer.MIN_VALUE;

  private int beaconLimit = Integer.MAX_VALUE;

  /**
   * Public. syncSettings and parseConfig2 set it, each with a default of 10.
   */
  public int mDefaultTenSeconds = 10;

  private int intervalLimit = Integer.MAX_VALUE;

  private ReportConfig reportConfig = null;

  private DislikeManager dislikeConfig = null;

  private boolean forceFlag = false;

  private int idleLimit = Integer.MAX_VALUE;

  /**
   * Memory cache of per-slot items, keyed by slot id or type string. loadFromPrefs and
   * loadFromCache add what they find, and saveItems clears it before adding new items. Default
   * items built for unknown ids are not added by the shown code, so a miss reads storage again
   * next time.
   */
  private final Map<String, AdConfigItem> configCache = new ConcurrentHashMap<>();


  private Set<String> seenIds = Collections.synchronizedSet(new HashSet<>());

  private final List<Object> listeners = new CopyOnWriteArrayList<>();

  private JSONObject layoutJson = null;

  private String mediaHost = "";

  private int notifyLimit = Integer.MAX_VALUE;

  private int backoffLimit = Integer.MAX_VALUE;

  private long lastSwitchTime = 0L;

  /**
   * Sorted concurrent set of names. parseConfig2 and syncSettings clear it and refill it;
   * containsId (and so isLocalAllowed) and getRecentKeys read it. A reader running between a clear
   * and the refill sees an empty set.
   */
  private Set<String> allowedNames = new ConcurrentSkipListSet<>();

  /**
   * getPendingUrls iterates this set, and parseConfig2 and syncSettings replace its contents. All
   * three do so inside synchronized (blockedKeys), so the iteration never sees a half-refilled
   * set.
   */
  private Set<String> blockedKeys = new ConcurrentSkipListSet<>();

  private Set<String> filteredKeys = new ConcurrentSkipListSet<>();

  private int delayLimit = Integer.MAX_VALUE;

  private int frequencyLimit = Integer.MAX_VALUE;

  /**
   * 2147483647L equals Integer.MAX_VALUE as a long. getTimeoutMs compares the field with that
   * value to decide whether it is still unread.
   */
  private long timeoutMs = 2147483647L;

  private int yieldLimit = Integer.MAX_VALUE;

  private int reviewLimit = Integer.MAX_VALUE;

  private int playLimit = Integer.MAX_VALUE;

  private int zoneLimit = Integer.MAX_VALUE;

  private int dbCount = 0;

  private long defaultSyncTime = 0L;

  private int appCount = 0;

  private long lastSyncTime = 0L;

  private int memoryLimit = Integer.MAX_VALUE;

  private JSONObject extConfig = null;

  private JSONObject jsonLayout = null;
    private int retryCount = Integer.MAX_VALUE;

  /**
   * Read once, when the object is built. compressLevel starts with this value, and
   * isCompressEnabled treats it as the unread marker.
   */
  private final int defaultCount = DefaultSettings.getCount();

  private int compressLevel = defaultCount;

  private final String originKey = StringDecoder.decode(new byte[]{}, 193);

  private int fragmentLimit = Integer.MAX_VALUE;

  private int tabLimit = Integer.MAX_VALUE;

  private String appId = null;

  private String queryParam = null;

  private int queueLimit = Integer.MAX_VALUE;

  private int bucket = Integer.MAX_VALUE;

  private int appType = Integer.MAX_VALUE;

  private int viewCount = 0;

  private float clickRatio = 0.0F;

  private float heightRatio = 0.0F;

  private boolean loaded = false;

  private float defaultRatio = 8.5F;

  private float widthRatio = 7.3F;

  private String deviceId = null;

  private String resourceToken = null;

  private String fallbackUrl = TextDecoder.decode(new byte[]{}, 160);

  private int segmentLimit = Integer.MAX_VALUE;

  private int displayLimit = Integer.MAX_VALUE;

  private int bannerCount = 3;

  private int batchSize = 2;

  /**
   * Volatile, so isActive sees the value from any thread. syncSettings sets it to true as its
   * first step, before any value is loaded.
   */
  private volatile boolean active = false;

  private float fillPercent = -1.0F;

  private float maxPixels = 2.1474836E09F;

  private JSONObject cacheConfigJson = null;

  private int cacheItemLimit = Integer.MAX_VALUE;

  private int concurrency = 2;

  private JSONObject optionsJson = null;

  private JSONObject sampleJson = null;

  private boolean reloadRequired = false;

  private int prefetchCount = 3;

  private int jumpMode = 0;

  private int workflowMode = 1;

  private int eventLimit = Integer.MAX_VALUE;

  private JSONObject zoneJson = null;

  private int impressionCount = 0;

  private String iconKey = null;

  private int gestureFlag = 0;

  private int hoverMode = 0;

  private String headerToken = null;

  private int exposureWeight = 1;

  /**
   * updateFromJson sets this from the status object (true when the key is missing), and
   * syncSettings reads it back from the store. While it is false, updateFromJson ignores the ad
   * status and syncRuntimeSettings skips the LiveManager update.
   */
  private boolean allowed = true;

  private boolean zoomEnabled = false;

  private JSONObject globalInfo = null;

  private int taskCount = 1;

  private String queryKey = StringDecoder.decode(new byte[]{}, 232);

  private int trackMode = 0;

  private SwitchConfig switchConfig = new SwitchConfig();

  private int offsetCount = 0;

  private int lineMode = 0;

  private String sessionValue = "";

  private String contentKey = StringDecoder.decode(new byte[]{}, 145);

  private String extraKey = StringDecoder.decode(new byte[]{}, 158);

  private int exposureIndex = -1;

  private long scriptTime = -1L;

  private int yieldCount = 0;

  private long frameTime = 2147483647L;

  private int audioLimit = Integer.MAX_VALUE;

  private int overflowLimit = Integer.MAX_VALUE;

  private int errorLimit = Integer.MAX_VALUE;

  private int downgradeLimit = Integer.MAX_VALUE;

  private int jitterLimit = Integer.MAX_VALUE;

  private volatile int keepAliveLimit = Integer.MAX_VALUE;

  private volatile SharedPreferences mainPrefs = null;

  private JSONObject templateJson = null;

  /**
   * Volatile for the double-checked creation in initCachePrefs: a thread that sees it non-null
   * also sees a fully built instance.
   */
  private volatile SharedPreferences cachePrefs = null;

  /**
   * Guards only the creation of cachePrefs inside initCachePrefs.
   */
  private Object lock = new Object();

  public volatile KeyValueStore extraStore = null;

  private JSONObject operationJson = null;

  private boolean listLoaded = false;

  private boolean injected = false;

  private boolean inWhitelist = false;

  public int cycleCount = 0;

  private FlagSettings flagSettings = new FlagSettings();

  private boolean defaultEnabled = true;

  private boolean downloadEnabled = false;

  private int rebootCount = 0;

  private int exchangeLimit = Integer.MAX_VALUE;

  private boolean yieldEnabled = false;

  private int uploadType = 0;

  /**
   * Plain HashMap that parseConfig2 and syncSettings fill from the top-level entries of one JSON
   * object. getExtra reads it by key.
   */
  private Map<String, Object> extras = new HashMap<>();

  private String textValue = "";

  /**
   * null means unread. isAllowed loads it from the SDK prefs with a default of false, and persist
   * writes false in place of null.
   */
  private Boolean enabledCache = null;

  private Boolean localEnabled = null;

  private boolean deferredFlag = false;

  private boolean keepFlag = false;

  private boolean groupFlag = false;

  private boolean crossFlag = false;

  private int quotaLimit = Integer.MAX_VALUE;

  private volatile boolean fetchQueued = false;

  private volatile int knownLimit = Integer.MAX_VALUE;

  private volatile int majorLimit = Integer.MAX_VALUE;

  private boolean jsEnabled = true;

  private int volumeMode = 1;

  private int installIndex = 0;

  // Runs the stats initialization on the background executor.
  private void runAsyncInit() {
    // runAsyncInit is the last step of parseConfig2. StatsManager therefore starts on the
    // background executor only after the new settings have gone through syncSettings and persist.
    // The runnable is given an empty name.
    TaskExecutor.execute(new NamedRunnable("") {
      @Override
      public void run() {
        StatsManager.initialize();
      }
    });
  }

  public static String getModeString() {
    // Chooses one of two fixed mode strings depending on RuntimeEnv.isEnabled; nothing is cached.
    if (RuntimeEnv.isEnabled()) {
      return StringDecoder.decode(new byte[]{}, 133);
    }
    return StringDecoder.decode(new byte[]{}, 10);
  }
    /**
     * persist writes globalConfig only when it is non-null, so a null leaves the earlier stored
     * text in place.
     */
    private GlobalConfig globalConfig;
    private boolean aaFlag;
    private String baValue;
    private String fbValue;
    private boolean hlFlag;
    private SettingsEntry hxEntry;
    private int jeCount;
    private String mpValue;
    private JSONObject rzJson;
    private String secondaryDeviceId;
    private JSONObject urJson;
    private boolean wtFlag;
    private JSONObject wyJson;
    private String mYcValue;
    private BlankScreenDetector adFormatConfig;
    private ExtraData adTypeValue;
    /**
     * persist writes these Integer.MAX_VALUE and Integer.MIN_VALUE initial values unchanged when
     * no parse or sync has replaced them.
     */
    private int xLimit = Integer.MAX_VALUE;
    private Set<String> uvSet = Collections.synchronizedSet(new HashSet<>());
    private int eiLimit = Integer.MAX_VALUE;
    private int mMaxV = Integer.MAX_VALUE;
    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = Integer.MAX_VALUE;
    private String nValue = null;
    private int pLimit = Integer.MAX_VALUE;
    private int gLimit = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private int qMin = Integer.MIN_VALUE;
    private int kkMin = Integer.MIN_VALUE;
    private int enabledFlag = -1;
    private int uMin = Integer.MIN_VALUE;
    /**
     * Public counter that persist writes to the key-value store.
     */
    public int vfCount = 0;
    private int bzMin = Integer.MIN_VALUE;
    private int beLimit = Integer.MAX_VALUE;
    public int sCount = 10;
    private int ifLimit = Integer.MAX_VALUE;
    private com.bytedance.sdk.openadsdk.core.config.FeatureSettings iaSettings = null;
    private com.bytedance.sdk.openadsdk.core.dislike.DislikeSettings dislikeSettings = null;
    private boolean fFlag = false;
    private int iLimit = Integer.MAX_VALUE;
    private String mhValue = "";
    private int nfLimit = Integer.MAX_VALUE;
    private int bkLimit = Integer.MAX_VALUE;
    private Set<String> lSet = new ConcurrentSkipListSet<>();
    private Set<String> unSet = new ConcurrentSkipListSet<>();
    private Set<String> afSet = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private int ytLimit = Integer.MAX_VALUE;
    private int rvLimit = Integer.MAX_VALUE;
    private int plLimit = Integer.MAX_VALUE;
    private int zLimit = Integer.MAX_VALUE;
    private int apCount = 0;
    private long srTime = 0L;
    private int mbLimit = Integer.MAX_VALUE;
    private JSONObject jlJson = null;
    /**
     * Starts at 3, but syncSettings and parseConfig2 both use 5 when the key is missing, so after
     * either one runs, 5 is the effective default.
     */
    private int ibCount = 3;
    private int hpCount = pcDefault;
    private int fgLimit = Integer.MAX_VALUE;
    private int mMaxTb = Integer.MAX_VALUE;
    private String qpValue = null;
    private int mqLimit = Integer.MAX_VALUE;
    private int ghLimit = Integer.MAX_VALUE;
    private int wuLimit = Integer.MAX_VALUE;
    private int vzCount = 0;
    private float crRatio = 0.0F;
    private float hRatio = 0.0F;
    private boolean lqFlag = false;
    private float nwRatio = 8.5F;
    private float wRatio = 7.3F;
    private String rToken = null;
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int jjCount = 2;
    /**
     * -1 until it is set. parseConfig2 copies pxFloat into it when the render object lacks its own
     * key, and syncSettings loads it with a default of 0.
     */
    private float fpFloat = -1.0F;
    private float mPx = 2.1474836E09F;
    private JSONObject kcJson = null;
    private int ciLimit = Integer.MAX_VALUE;
    private int cCount = 2;
    private JSONObject oJson = null;
    private JSONObject saJson = null;
    private boolean rrFlag = false;
    private int pfCount = 3;
    private int jmCount = 0;
    private int wfCount = 1;
    private int eLimit = Integer.MAX_VALUE;
    private JSONObject zhJson = null;
    private int ikCount = 0;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrValue = null;
    private int xwCount = 1;
    private boolean xkFlag = true;
    private boolean ztFlag = false;
    private JSONObject giJson = null;
    private int tcCount = 1;
    private String qgValue = app.text.crypto.StringDecoder.decode(new byte[]{}, 232);
    private int trCount = 0;
    private SettingsExtras pyExtras = new SettingsExtras();
    private int ofCount = 0;
    private int lnMode = 0;
    private String ssValue = "";
    /**
     * Starts at -1. parseConfig2 sets it from the app object with a default of 5.
     */
    private int xxCount = -1;
    private long jsTime = -1L;
    private int yyCount = 0;
    private long fmTime = 2147483647L;
    private int auLimit = Integer.MAX_VALUE;
    private int oxLimit = Integer.MAX_VALUE;
    private int erLimit = Integer.MAX_VALUE;
    private int dgLimit = Integer.MAX_VALUE;
    private int jtLimit = Integer.MAX_VALUE;
    private JSONObject tJson = null;
    /**
     * The key-value store that syncSettings reads and persist writes. The ResourceManager listener
     * started in parseConfig2 also adds and removes bundles in it. Both methods dereference it
     * without a null check, so it must hold a store before either one runs.
     */
    public volatile com.bytedance.sdk.component.service.storage.KeyValueStore mMExecutor = null;
    private JSONObject opJson = null;
    private boolean llFlag = false;
    private boolean ijFlag = false;
    private boolean iwFlag = false;
    public int cyCount = 0;
    /**
     * persist writes this as its toString text.
     */
    private SettingsFlags cgFlags = new SettingsFlags();
    private boolean dcFlag = true;

    // Writes every setting into the key-value store, and a few into the shared preferences.
    private void persist() {
        getStore();
        // appName goes to both stores: to the key-value store here, and again to the shared
        // preferences through the editor opened below.
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 196), appName);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                246), packageName);
        // Stored only when it is non-empty and differs from a fixed marker string. The marker is
        // never persisted, and in that case the earlier stored value survives.
        if (!app.text.crypto.StringDecoder.decode(new byte[]{}, 214).equals(mYcValue) && !TextUtils.isEmpty(mYcValue)) {
            this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 88), mYcValue);
        }
        // The shared-preferences writes in this method are gathered on this editor and flushed
        // together by apply further down. apply returns at once and writes in the background.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(app.text.crypto.StringDecoder.decode(new byte[]{}, 2), appName);
        // qpValue is kept in both the key-value store and the shared preferences.
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 54), qpValue);
        editor.putString(com.text.codec.StringDecoder.decode(new byte[]{}, 84), qpValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 228), secondaryDeviceId);
        // Optional JSON objects are written only when they are non-null, so a null field leaves
        // the previously stored text in place rather than clearing it.
        if (jsonPayload != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 202), jsonPayload.toString());
        }
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 176), cacheTtl);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 116), mMaxTb);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 44), cacheKey);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                185), adTypeValue != null ? adTypeValue.toString() : "");
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 142), adFormatConfig != null ? adFormatConfig.toString() : "");
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 81), nfLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                196), deLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 86), rvLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 99), timeoutMs);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 23), ytLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                29), plLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 92), zLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 43), enabledFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                12), uMin);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                83), srTime);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 242), apCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 62), ifLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 0),
                vfCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 123), bzMin);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 12), mbLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 162), beLimit);
        if (extConfig != null) {
            this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 124), extConfig.toString());
        }
        if (urJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                    31), urJson.toString());
        }
        if (rzJson != null) {
            this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 219), rzJson.toString());
        }
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                28), eLimit);
        if (zhJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                    41), zhJson.toString());
        }
        if (wyJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 72), wyJson.toString());
        }
        // Unlike the optional objects above, a null jlJson is written as an empty string, which
        // clears the stored copy. syncSettings skips empty text when it reads the value back.
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 229), jlJson == null ? "" : jlJson.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 118), ibCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                195), hpCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 1), sCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 137), xLimit);
        // The string sets are stored as Set values directly, not as JSON text.
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 228), uvSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), eiLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), gLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 99), mMaxV);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 75), bLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 229), nValue);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 21), pLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 156), fcLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 49), bkLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 218), mqLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 203), ghLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 39), wuLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 70), vzCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 5), crRatio);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                58), hRatio);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 159), nwRatio);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 94), wRatio);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 39), lqFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 248), hlFlag);
        // An unset qoLimit (Integer.MAX_VALUE) is stored as 0.
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 31), qoLimit == Integer.MAX_VALUE ? 0 : qoLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 70), yLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 170), bmCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 33), jjCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 166), aaFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 245), lastSyncTime);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 140), lSet);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 225), unSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 56), afSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 104), appKey);
        // A never-read enabledCache (null) is stored as false.
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 149), enabledCache != null ? enabledCache.booleanValue() : false);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 178), apiHost);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 221), deviceId);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 192), rToken);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 36),
                fallbackUrl);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                250), sgLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 155), mhValue);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 75), saJson != null ? saJson.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 233), cyCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 243), dcFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                136), cgFlags.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 114), pyExtras.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 100), dnFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 78), fgLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 172),
                ygValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 21), utValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 177), wtFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                102), dxFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 178), fqFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 223),
                knValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                202), mjValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 171), jzValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 196), iiValue);
        if (!TextUtils.isEmpty(fbValue)) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 25), fbValue);
        }
        if (!TextUtils.isEmpty(mpValue)) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 87), mpValue);
        }
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                212), mNativeHolder != null ? mNativeHolder.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 142),
                fpFloat);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 23), jsTime);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 185), xxCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 16), mPx);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 17), ciLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 69), cCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 230), rrFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 126), pfCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 209), iaSettings != null ? iaSettings.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 68), dislikeSettings != null ? dislikeSettings.toString() : "");
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 59), fFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 110), xkFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 114), ztFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 96), hxEntry != null ? hxEntry.toString() : "");
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 16), giJson != null ? giJson.toString() : "");
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 32), tJson != null ? tJson.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 244), gfCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 200), hvCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 104), hrValue);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 2), xwCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 143), tcCount);
        // trCount and ofCount go to the shared preferences, which is also where syncSettings reads
        // them back from.
        editor.putInt(com.text.codec.StringDecoder.decode(new byte[]{}, 166), trCount);
        editor.putInt(app.text.crypto.StringDecoder.decode(new byte[]{},
                200), ofCount);
        editor.putString(app.text.crypto.StringDecoder.decode(new byte[]{}, 60), cwValue);
        editor.putString(app.text.crypto.StringDecoder.decode(new byte[]{}, 250), ejValue);
        editor.apply();
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 30), lnMode);
        // With lnMode 1, ssValue is written to the SDK prefs under one key when the runtime state
        // is active. It goes under another key when the state is inactive and the SDK is not
        // ready, and is not written when the state is inactive and the SDK is ready.
        if (lnMode == 1) {
            if (com.bytedance.sdk.openadsdk.core.runtime.RuntimeState.get().isActive()) {
                getSdkPrefs().put(com.text.codec.StringDecoder.decode(new byte[]{}, 167), ssValue);
            } else if (!AdSdkManager.getInstance().isReady()) {
                getSdkPrefs().put(app.text.crypto.StringDecoder.decode(new byte[]{}, 34), ssValue);
            }
        }
        if (globalConfig != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 52),
                    globalConfig.toString());
        }
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                175), rbValue);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 140), baValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 163), jmCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 67), wfCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), ikCount);
        if (oJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 244), oJson.toString());
        }
        if (kcJson != null) {
            this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 214), kcJson.toString());
        }
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 229), qgValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 59),
                iLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                129), xjValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 228), yyCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 43), fmTime);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 171), auLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 46), oxLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 19), erLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 71), dgLimit);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 203), jtLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 187), jeCount);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                222), llFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 97), ijFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 79), iwFlag);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 65), opJson == null ? "" : opJson.toString());
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 1), dMin);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 178), kkMin);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{},
                53), qMin);
        this.mMExecutor.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 66), twValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 106), kzValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 21), ggFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 10), xcValue);
        // The sub-settings (ad info, load, event, resource, response and ad settings) are kept with the whole
        // settings JSON that saveSettings stores; they have no store of their own here.
    }
    private boolean adSwitch;
    private int voCount = 1;
    private boolean mDxFlag;
    private boolean mFqFlag;
    private String twText;
    private boolean mWasTriggered;
    private int upperLimit = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
    private String primaryUrl = null;
    private int position = Integer.MAX_VALUE;
    private int lowerBound = Integer.MIN_VALUE;
    private int timeout = Integer.MIN_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private int bufferLimit = Integer.MAX_VALUE;
    private ReportConfig adSettings = null;
    private long lastSyncTime2 = 0;
    private Set<String> blockedWords = new ConcurrentSkipListSet<>();
    private int preloadFlag = Integer.MAX_VALUE;
    private int attemptCount = 0;
    private int pendingCount = 0;
    private int sampleRate = 3;
    private float ratio = 0.0F;
    private float ratioValue = 2.1474836E09F;
    private JSONObject jsonConfig = null;
    private int connectLimit = Integer.MAX_VALUE;
    private int defaultMode = 2;
    private JSONObject rawConfig = null;
    private int errorTotal = 0;
    private int launchCount = 0;
    private long expireTime = 2147483647L;
    private int uploadLimit = Integer.MAX_VALUE;
    private int adSwitchFlag = Integer.MAX_VALUE;
    private int offlineFlag = Integer.MAX_VALUE;
    private int downloadLimit = Integer.MAX_VALUE;
    private volatile int logFlag = Integer.MAX_VALUE;
    private boolean refreshed = false;
    private int prefetchFlag = Integer.MAX_VALUE;

    private SharedPreferences getPrefs() {
        // Returns the same SharedPreferences as mPrefs. persist's editor and syncSettings' two
        // counters use it.
        return mPrefs();
    }

    /** The second store, read when its switch is on: the core settings store. */
    private KeyValueStore getExtraStore() {
        return getCoreSettings();
    }

    private void onSettingsLoaded() {
        // Sets the static flag that isCachedEnabled also checks. After this has run,
        // isCachedEnabled no longer copies featureEnabled and returns whatever cachedEnabled
        // already holds.
        cacheLoaded = true;
    }

    private static String getChannelName() {
        // Channel name and config name are the same string, so getSdkConfig and getCoreSettings
        // both call CacheFactory.getStore with that name.
        return getConfigName();
    }

    private boolean containsId(String id) {
        // allowedNames is a concurrent set, so this lookup takes no lock.
        return allowedNames.contains(id);
    }

    /** The key a slot type's settings are kept under. */
    private static String buildKey(String type) {
        // For type "5" the key is the config name followed by "_5". saveItems writes under this
        // key, and loadFromPrefs and loadFromCache read under it, so test mode, which changes the
        // config name, changes every key.
        return getConfigName() + "_" + type;
    }

    private void saveSettings() {
        // Entry point to persist, called near the end of parseConfig2.
        persist();
    }

    private SharedPreferences mPrefs() {
        if (prefs == null) {
            // Created on the first call. Mode 0 is Context.MODE_PRIVATE.
            prefs = PluginPaths.getSharedPrefs(AppContext.getContext(), getPrefsName(), 0);
        }

        return prefs;
    }

    private KeyValueStore getCoreSettings() {
        if (coreSettings == null) {
            // Built on the first call; getExtraStore and getSessionId2 reach the core settings
            // through it.
            coreSettings = CacheFactory.getStore(getConfigName());
        }
        return coreSettings;
    }

    public static String getPrefsName() {
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 23);
    }

    public static String getConfigName() {
        // Test mode switches to a different name, so test runs and normal runs use separate stores
        // and separate buildKey prefixes.
        if (EnvironmentFlags.isTestMode()) {
            return com.strings.codec.base.TextDecoder.decode(new byte[]{}, 0);
        }
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 18);
    }

    private String mKey(String key) {
        // String.valueOf turns a null key into "null" instead of throwing.
        return com.strings.codec.base.TextDecoder.decode(new byte[]{}, 230).concat(String.valueOf(key));
    }

    public static void syncRuntimeSettings() {
        // Works on the shared instance from AppContext, not on this object. When no instance
        // exists, the method does nothing.
        AdConfig config = AppContext.getSettings();
        if (config != null) {
            boolean cacheAllowed = config.isCacheEnabled();

            // Compares the bridge's flag at index 1 with the instance's cache switch. Only when
            // they differ does it send request type 10, carrying the download directory chosen for
            // the new value, so a matching flag costs no bridge call.
            boolean caseDir = RenderParams.getFlags(AdSdkManager.getInstance().getBridgeFunction()).booleanValue(1);

            if (caseDir != cacheAllowed) {
                AdSdkManager.getInstance().getBridgeFunction()
                        .apply(AdRequestFactory.create()
                                .type(10)
                                .resultType(Void.class)
                                .put(0,
                                        new ParamMap()
                                                .put(app.text.crypto.StringDecoder.decode(new byte[]{}, 47),
                                                        AdDownloadHelper.getDownloadDirectory(cacheAllowed)))
                                .build());
            }

            if (config.allowed && config.adData != null) {
                LiveManager.getInstance().update();
            }
            // Device info and the device profile are refreshed whenever a settings instance
            // exists, whatever the flag comparison gave.
            DeviceInfo.refresh();
            DeviceProfile.getInstance().init(AppContext.getContext());
        }
    }

    @Override
    public synchronized void syncSettings() {
        getSdkPrefs();
        // Set before any read, so isActive reports true even if a later read in this method
        // throws.
        this.active = true;
        this.rvLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 43), 100);
        this.appName = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 77), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 200));
        this.mVo = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 119), 1);
        this.mYcValue = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 204), app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 176));
        this.adSwitch = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 61), false);
        this.qpValue = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 252), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 12));
        this.deviceId2 = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 21), "");
        this.cacheTtl = mMExecutor.getLong(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 144), 0L);
        this.mMaxTb = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 77), 3600);
        this.fgLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 24), 5);
        this.fallbackAdUrl = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 98), emptyString);
        this.cacheKey = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 135), emptyString);
        this.adTypeValue = ExtraData.parse(mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 111), emptyString));
        this.nfLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 90), 1);
        this.plLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 30), 0);
        this.ytLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 52), 10);
        this.timeoutMs = mMExecutor.getLong(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 11), 5000L);
        this.rvLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 71), 100);
        this.zLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 252), 1);
        this.enabledFlag2 = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 147), -1);
        this.uMin = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 101), 0);
        this.apCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 233), dbCount);
        this.lastSyncTime = mMExecutor.getLong(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 132), defaultSyncTime);
        this.featureFlag = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 136), 0);
        this.bzMin = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 74), 1000);
        this.beLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 111), 0);
        this.mNativeHolder = NativeExpressSettings.fromString(mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 1), ""));
        // The WebView limit takes effect here straight from the store, with 0 when the key is
        // missing. parseConfig2 applies its own copy and also writes it to the SDK prefs.
        MultiWebview.setMaxWebViewCount(mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 107), 0));
        String str = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 190), "");
        boolean isEmpty = TextUtils.isEmpty(str);
        // Each stored JSON text is parsed only when it is non-empty. On a parse error the error is
        // logged and the field keeps its previous value.
        if (!isEmpty) {
            try {
                this.jsonPayload = new JSONObject(str);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        String str5 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 200), "");
        if (!TextUtils.isEmpty(str5)) {
            try {
                this.extConfig = new JSONObject(str5);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        String str2 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 47), "");
        boolean isCursor = TextUtils.isEmpty(str2);
        if (!isCursor) {
            try {
                // Unlike its neighbours, this parse drops its error without logging it;
                // cacheConfig keeps its previous value.
                this.cacheConfig = new JSONObject(str2);
            } catch (Exception e) {}
        }
        String str3 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 124), "");
        boolean isCursors = TextUtils.isEmpty(str3);
        if (!isCursors) {
            try {
                this.mUserJson = new JSONObject(str3);
            } catch (Exception e) {
                Logger2.logError(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 245), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 213) + e.getMessage());
            }
        }
        this.eLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 221), 0);
        String str4 = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 147), "");
        boolean isCursors2 = TextUtils.isEmpty(str4);
        if (!isCursors2) {
            try {
                this.configJson = new JSONObject(str4);
            } catch (Exception e) {
                Logger2.logError(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 153), app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 162) + e.getMessage());
            }
        }
        String str6 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 193), "");
        boolean isEmpty2 = TextUtils.isEmpty(str6);
        if (!isEmpty2) {
            try {
                this.extraConfig3 = new JSONObject(str6);
            } catch (Exception e) {
                Logger2.logError(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 240), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 69) + e.getMessage());
            }
        }
        String str7 = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 210), "");
        boolean isEmpty3 = TextUtils.isEmpty(str7);
        if (!isEmpty3) {
            try {
                this.jlJson = new JSONObject(str7);
            } catch (Exception e3) {
                Logger2.logThrowable(e3);
            }
        }
        this.ibCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 129), 5);
        this.mbLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 227), 0);
        this.ifLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 183), 1);
        // The default defaultCount keeps compressLevel at its unread marker when the key is
        // missing, so isCompressEnabled will look the value up in the SDK prefs.
        this.compressLevel = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 138), this.defaultCount);
        this.mDefaultTenSeconds = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 113), 10);
        this.deLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 31), 0);
        this.mMappingUrl = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 209), this.emptyString);
        this.jsTime = mMExecutor.getLong(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 77), 0L);
        this.mXx = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 187), 5);
        this.mPx = mMExecutor.getFloat(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 171), 1.0f);
        this.bkLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 154), 0);
        this.mqLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 131), 100);
        this.bucket = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 239), 5000);
        this.appType = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 77), 500);
        this.mCountVz = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 122), 300);
        this.crFloat = mMExecutor.getFloat(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 34), 4.5f);
        this.loaded3 = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 250), false);
        this.hFloat = mMExecutor.getFloat(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 219), 1.0f);
        this.iwFlag = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 66), false);
        this.defaultRatio = mMExecutor.getFloat(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 15), 8.5f);
        this.mSizeW = mMExecutor.getFloat(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 201), 7.3f);
        this.hasLandingPage = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 179), false);
        this.mMaxQo = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 113), 0);
        this.yLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 141), 3);
        this.bmCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 9), 3);
        this.batchSize = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 118), 2);
        this.appKey = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 32), DEFAULT_KEY);
        this.enabledCache = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 188), false);
        this.lastSyncTime2 = mMExecutor.getLong(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 253), 0L);
        // allowedNames is emptied here and refilled from another stored set further down. A
        // concurrent reader in between sees it empty.
        this.allowedNames.clear();
        this.apiHost = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 96), "");
        this.deviceId = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 141), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 31));
        this.rToken = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 21), "");
        this.fallbackUrl = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 248), app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 241));
        this.sgLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 119), 1);
        this.dMin = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 92), 0);
        this.kkMin = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 12), 1);
        this.qMin = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 109), -1);
        this.qgToken = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 246), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 9));
        this.i3Version = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 176), 1);
        // Version 2 turns the HTTP call factory off. Any other value, including the default 1,
        // turns it on.
        HttpCallFactory.getInstance().setEnabled(this.i3Version != 2);
        this.maxCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 132), 0);
        // A missing key yields the empty default set, so blockedIds ends up empty after the clear
        // below.
        Set<String> set = mMExecutor.getStringSet(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 104), Collections.synchronizedSet(new HashSet<>()));
        this.blockedIds.clear();
        if (set != null && set.size() != 0) {
            for (String str8 : set) {
                this.blockedIds.add(str8);
            }
        }
        this.eiThreshold = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 120), 0);
        this.mMaxV = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 122), 2);
        this.bLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 58), 5);
        this.gLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 133), 0);
        this.nKey = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 94), com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 126));
        this.pLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 207), 0);
        this.fcLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 160), 0);
        Set<String> set2 = mMExecutor.getStringSet(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 245), Collections.synchronizedSet(new HashSet<>()));
        if (set2 != null && !set2.isEmpty()) {
            for (String str9 : set2) {
                this.allowedNames.add(str9);
            }
        }
        // Uses the same lock that getPendingUrls and parseConfig2 take for this set.
        synchronized (this.blockedKeys) {
            this.blockedKeys.clear();
            Set<String> set3 = mMExecutor.getStringSet(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 130), Collections.synchronizedSet(new HashSet<>()));
            if (set3 != null && !set3.isEmpty()) {
                for (String str10 : set3) {
                    this.blockedKeys.add(str10);
                }
            }
        }
        synchronized (this.afNames) {
            this.afNames.clear();
            Set<String> set4 = mMExecutor.getStringSet(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 96), Collections.synchronizedSet(new HashSet<>()));
            if (set4 != null && !set4.isEmpty()) {
                for (String str11 : set4) {
                    this.afNames.add(str11);
                }
            }
        }
        this.mMhValue = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 84), "");
        if (!TextUtils.isEmpty(this.mMhValue)) {
            try {
                this.mYmJson = new JSONObject(this.mMhValue);
            } catch (JSONException e) {
                Logger2.logException(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 17), e);
            }
        }
        String str12 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 142), "");
        if (!TextUtils.isEmpty(str12)) {
            try {
                this.extraJson = new JSONObject(str12);
                // ExtraSettings reloads only after extraJson parses; a parse error skips the
                // reload.
                ExtraSettings.loadSettings();
            } catch (JSONException e2) {
                Logger2.logException(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 83), e2);
            }
        }
        this.fpFloat = mMExecutor.getFloat(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 162), 0.0f);
        this.ciLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 98), 1);
        this.cCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 216), 2);
        this.rrFlag = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 207), false);
        this.mPf = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 190), 3);
        this.adSettings = ReportConfig.fromJson(mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 5), emptyString));
        this.dislikeConfig = DislikeManager.parse(mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 222), ""));
        this.f3Flag = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 104), false);
        this.allowed = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 13), true);
        this.debugMode = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 189), false);
        String str13 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 138), "");
        if (!TextUtils.isEmpty(str13)) {
            try {
                this.giInfo = new JSONObject(str13);
            } catch (JSONException e3) {
                Logger2.logThrowable(e3);
            }
        }
        String strSensor = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 32), "");
        if (!TextUtils.isEmpty(strSensor)) {
            try {
                tJson = new JSONObject(strSensor);
                // SensorConfig is updated from the stored object only when the object parses.
                SensorConfig.getInstance().update(tJson);
            } catch (JSONException e4) {
                Logger2.logThrowable(e4);
            }
        }
        String strJson = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 140), "");
        if (!TextUtils.isEmpty(strJson)) {
            try {
                // A parse error silently keeps the previous store item.
                store = RemoteConfigItem.fromJson(new JSONObject(strJson));
            } catch (JSONException e5) {
            }
        }
        this.gfCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 68), 0);
        this.hvCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 168), 0);
        this.hrToken = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 13), "");
        this.xwCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 12), 1);
        // These two counters come from the shared preferences, matching where persist writes them.
        this.trCount = getPrefs().getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 1), 0);
        this.ofCount = getPrefs().getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 141), 0);
        this.rbCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 124), 0);
        this.cacheName = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 131), "");
        // the secondary store is only read when its switch is on
        if ((this.extraStoreSwitch = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 130), 0)) == 1) {
            this.extraStoreValue = getExtraStore().getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 38), "");
        }
        this.prefSyncKey = getPrefs().getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 196), "");
        String syncValue = this.prefSyncValue = getPrefs().getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 99), "");
        // PrefValueSync receives the key and the value together, either of which may be empty.
        PrefValueSync.update(this.prefSyncKey, syncValue);
        this.tcCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 151), 1);
        String str14 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 6), emptyString);
        if (!TextUtils.isEmpty(str14)) {
            // Empty stored text keeps the existing adData instead of clearing it.
            this.adData = AdResponseStatus.parseJson(str14);
        }
        this.cyCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 0), 0);
        this.jmCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 137), 0);
        this.wfCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 177), 1);
        this.ikCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 99), 0);
        this.dcEnabled = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 180), true);
        this.cgHolder = FlagSettings.parse(mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 194), ""));
        this.extraConfig2 = SwitchConfig.parse(mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 120), ""));
        this.loaded = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 112), false);
        this.mMaxXj = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 62), 0);
        this.yyCount = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 223), 0);
        this.fmTime = mMExecutor.getLong(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 85), 3000L);
        this.auLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 87), 0);
        this.oxLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 249), 0);
        this.erLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 215), 0);
        this.dgLimit = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 196), 2);
        this.jtLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 94), 1);
        this.kaLimit = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 145), 1);
        this.initState = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 37), 0);
        this.activated = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 141), false);
        this.failureCount = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 142), 0);
        this.dxFlag = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 187), false);
        this.mWasTriggered = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 80), false);
        this.fqFlag = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 181), false);
        this.mMaxKn = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 254), 1);
        this.mMaxMj = mMExecutor.getInt(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 119), 1);
        this.cacheEnabled = mMExecutor.getBoolean(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 6), true);
        this.mCountIi = mMExecutor.getInt(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 181), 1);
        this.kzFlag = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 50), false);
        this.loaded2 = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 70), false);
        this.debug = mMExecutor.getBoolean(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 70), false);
        // Each of these components restores its own values from the same store, in this fixed
        // order.
        WebUrlInterceptor.restoreSettings(mMExecutor);
        AdSettings.restoreGlobals(mMExecutor);
        AdConfigManager.loadConfigs(mMExecutor);
        GlobalConfig.loadConfig(mMExecutor);
        ResourceManager.loadFromStorage(mMExecutor);
        AdConfig2.readSettings(mMExecutor);
        String str15 = mMExecutor.getString(app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 234), "");
        if (!TextUtils.isEmpty(str15)) {
            try {
                this.extraConfig = new JSONObject(str15);
                VideoSettings.update(this.extraConfig);
            } catch (JSONException e9) {
                Logger2.logThrowable(e9);
            }
        }
        String str16 = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 228), "");
        if (!TextUtils.isEmpty(str16)) {
            try {
                this.jsonConfig = new JSONObject(str16);
            } catch (Exception e10) {
            }
        }
        // copy every top-level entry of the stored JSON into extras
        try {
            // Empty stored text makes the JSONObject constructor throw; the exception is swallowed
            // and extras keeps its entries. An empty object also leaves extras unchanged, because
            // the clear happens only when at least one key exists.
            this.mTw = mMExecutor.getString(com.text.crypto.codec.StringDecoder.decode(new byte[]{}, 110), "");
            JSONObject jSONObject = new JSONObject(this.mTw);
            if (jSONObject.length() > 0) {
                this.extras.clear();
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    this.extras.put(key, jSONObject.opt(key));
                }
            }
        } catch (Exception e11) {
        }
        // Marks the static cacheLoaded flag as the final step, so isCachedEnabled sees it only
        // after every value above has been read.
        onSettingsLoaded();
    }

    public static String getCacheName() {
        // Name of the SharedPreferences that initCachePrefs opens; test mode uses a different
        // name.
        if (EnvironmentFlags.isTestMode()) {
            return app.text.crypto.StringDecoder.decode(new byte[]{}, 156);
        }
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 48);
    }

    public ReportConfig getFeedbackConfig() {
        return adSettings;
    }

    public boolean isAdSwitchOn() {
        // Loaded once, with Integer.MAX_VALUE meaning unread. A missing key gives 0 (off), and
        // only a stored 1 turns the switch on.
        if (adSwitchFlag == Integer.MAX_VALUE) {
            adSwitchFlag = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 100), 0);
        }
        return adSwitchFlag == 1;
    }

    public String getPrimaryUrl() {
        // Re-read from the SDK prefs only while the field equals a fixed marker string. Any other
        // value is returned unchanged.
        if (TextUtils.equals(primaryUrl, app.text.crypto.StringDecoder.decode(new byte[]{}, 91))) {
            primaryUrl = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 116), com.strings.codec.base.TextDecoder.decode(new byte[]{}, 128));
        }

        return primaryUrl;
    }

    public Set<String> getBlockedWords() {
        // An empty set is reported as null, so callers must handle null rather than an empty set.
        if (blockedWords.size() == 0) {
            return null;
        }

        return blockedWords;
    }

    public JSONObject getJsonConfig() {
        // A parse failure is swallowed and leaves jsonConfig null, so every later call reads and
        // parses again. An empty stored string fails the same way.
        if (jsonConfig == null) {
            String configStr = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 175), "");
            try {
                jsonConfig = new JSONObject(configStr);
            } catch (Exception e) {
            }
        }
        return jsonConfig;
    }

    public int getLaunchCount() {
        // 0 is the unread marker, so a stored 0 is read from the shared preferences on every call.
        if (launchCount == 0) {
            launchCount = mPrefs().getInt(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 76), 0);
        }
        return launchCount;
    }

    public boolean isInitStateReady() {
        return initState == 1;
    }
 
 public boolean isInitialized() {
  return initialized;
 }

    public boolean isPreloadEnabled() {
        // preloadFlag is shared with isPreloadFlag, which reads another key with a default of 0.
        // Whichever getter runs first fixes the value both then use. Here the default is 1, and
        // any nonzero value counts as on.
        if (preloadFlag == Integer.MAX_VALUE) {
            preloadFlag = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 101), 1);
        }
        return preloadFlag != 0;
    }

    public boolean isFeatureOn() {
        // With 0 as the unread marker, a stored 0 causes a store read on every call. Only 1 counts
        // as on.
        if (featureFlag == 0) {
            featureFlag = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 20), 0);
        }
        return featureFlag == 1;
    }

    public int getRetryCount() {
        if (retryCount == Integer.MAX_VALUE) {
            retryCount = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 226), 2);
        }
        return retryCount;
    }
 
 public int getMaxRetryCount() {
  if (maxRetryCount == -1) {
   maxRetryCount = getSdkPrefs().getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 227), 5);
  }
  return maxRetryCount;
 }

    public List<String> getRecentKeys() {
        // Keys older than two days are treated as stale.
        if (lastSyncTime2 + 172800000L < System.currentTimeMillis()) {
            // lastSyncTime2 is 0 until syncSettings loads it. Since 0 + 172800000 is below any
            // current time, an object that was never synced returns null.
            return null;
        }

        // The list is a copy, so callers cannot change allowedNames through it.
        List<String> keys = new ArrayList<>();
        for (String s : allowedNames) {
            keys.add(s);
        }
        return keys;
    }

    public boolean isAutoPlayEnabled() {
        // The store is read only when enabledFlag is Integer.MAX_VALUE, which parseConfig2 leaves
        // when the JSON lacks its key. The field starts at -1, so before a parse this returns
        // false without reading anything. isEnabledFlag shares the field and replaces the marker
        // with 1 instead.
        if (enabledFlag == Integer.MAX_VALUE) {
            enabledFlag = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 72), 0);
        }

        return enabledFlag == 1;
    }

    public int getMaxCacheSize() {
        // syncSettings and parseConfig2 also set appType (default 500), so this store read happens
        // only while the field still holds its initial Integer.MAX_VALUE.
        if (appType == Integer.MAX_VALUE) {
            appType = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 125), 500);
        }
        return appType;
    }

    public boolean isUpdating() {
        // Reports mWasTriggered as syncSettings loaded it; parseConfig2 writes the separate
        // wasTriggered field.
        return mWasTriggered;
    }

    public boolean isPrefetchEnabled() {
        if (prefetchFlag == Integer.MAX_VALUE) {
            prefetchFlag = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 182), 0);
        }
        return prefetchFlag == 1;
    }

    public boolean isLogEnabled() {
        if (logFlag == Integer.MAX_VALUE) {
            logFlag = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 221), 1);
        }
        return logFlag == 1;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getTimeout() {
        // timeout is shared with getTimeout2, which uses Integer.MAX_VALUE as its marker. The
        // field starts at Integer.MIN_VALUE, so this getter is the one that loads it first.
        if (timeout == Integer.MIN_VALUE) {
            timeout = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 214), -1);
        }
        return timeout;
    }

    public boolean isRatioFixed() {
        // Compares against the float form of Integer.MAX_VALUE, the field's initial value.
        if (ratioValue == 2.1474836E09F) {
            ratioValue = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 23), 1.0F);
        }
        // The cast truncates toward zero: a stored 1.7 gives 1 and true, 0.9 gives 0 and false,
        // and 2.0 gives false.
        return (int) ratioValue == 1.0F;
    }

    public int getPosition() {
        if (position == Integer.MAX_VALUE) {
            position = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 59), 0);
        }
        return position;
    }

    public String getUserToken() {
        // Empty means unread, so an empty stored token is read again on each call.
        if (TextUtils.isEmpty(userToken)) {
            userToken = mPrefs().getString(app.text.crypto.StringDecoder.decode(new byte[]{}, 61), "");
        }

        return userToken;
    }

    public boolean isCompressEnabled() {
        // defaultCount is the unread marker, and only 1 enables compression.
        if (compressLevel == defaultCount) {
            compressLevel = getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 226), defaultCount);
        }
        return compressLevel == 1;
    }

    public void initCachePrefs() {
        // Double-checked creation: the outer check skips the lock once the prefs exist, and the
        // inner check keeps two threads from both creating them.
        if (cachePrefs == null) {
            synchronized (lock) {
                if (cachePrefs == null) {
                    cachePrefs = PluginPaths.getSharedPrefs(AppContext.getContext(), getCacheName(), 0);
                }
            }
        }
    }

    public KeyValueStore getSdkConfig() {
        // The store is built on the first call whatever the mode, but handed out only when
        // CacheFactory's mode is 1. A null return makes loadFromPrefs and saveItems fall back to
        // SharedPreferences.
        if (mExecutorTask == null) {
            mExecutorTask = CacheFactory.getStore(getChannelName());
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
            offlineFlag = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 36), 0);
        }
        return offlineFlag == 1;
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = mPrefs().getString(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 74), "");
        }

        return sessionId;

    }

    public int getSampleRate() {
        // 3 is the unread marker, so a stored 3 is read again on every call.
        if (sampleRate == 3) {
            sampleRate = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 189), 5);
        }

        // Out-of-range values are replaced only in the result: a stored 150 returns 5 while the
        // field keeps 150.
        if (sampleRate <= 0 || sampleRate > 100) {
            return 5;
        }
        return sampleRate;
    }

    public long getLastSyncTime() {
        // defaultSyncTime (0) is the marker, so a loaded 0 is read again on each call.
        if (lastSyncTime == defaultSyncTime) {
            lastSyncTime = getSdkPrefs().get(app.text.crypto.StringDecoder.decode(new byte[]{}, 211), defaultSyncTime);
        }

        return lastSyncTime;
    }

    public String getChannel() {
        if (TextUtils.isEmpty(appId)) {
            // Taken from FeatureGate's cached string while appId is empty; an empty result is
            // fetched again next time.
            appId = FeatureGate.getInstance().getCachedString();
        }

        return appId;
    }

    public ExtraData getTemplateConfig() {
        // Parsed once and kept unless the parse returns null, in which case the next call parses
        // again.
        if (extraData == null) {
            extraData = ExtraData.parse(getSdkPrefs().get(com.strings.codec.base.TextDecoder.decode(new byte[]{}, 102), ""));
        }
        return extraData;
    }

    public DislikeManager getDislikeManager() {
        return dislikeConfig;
    }

    public int getErrorTotal() {
        return errorTotal;
    }
    private RemoteConfigItem store;
    private boolean dirty = false;
    private boolean closed = false;
    private int sessionCount = 0;
    private JSONObject extraJson = null;
    private JSONObject mUserJson;
    private JSONObject extraConfig3;
    private int maxLoadCount = Integer.MAX_VALUE;
    private int launchFlag = Integer.MIN_VALUE;
    private int lowerLimit = Integer.MIN_VALUE;
    private int adsEnabledFlag = Integer.MAX_VALUE;
    private int adCount = Integer.MAX_VALUE;
    private int requestCount = Integer.MAX_VALUE;
    private int maxAttempts = 3;
    private int retryTimes = 3;
    private String emptyString = null;
    private float sizeW = 0F;
    private boolean loaded3 = false;
 private int threshold = Integer.MAX_VALUE;
    private int loadType = Integer.MAX_VALUE;
    private int autoPlay = Integer.MAX_VALUE;
    private int maxRequests = 3;
    private int displayMode = 0;
    private int expireLimit = Integer.MAX_VALUE;
    private int skipCount = 0;
    private int groupCount = 0;
    private int reportCount = 0;
    private String pipeUrls = null;
    private int sendFlag = 1;
    private int betaFlag = 1;
    private String userAgent = app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 232);
    private int linkMode = 0;
    private long lastFetchTime = -1L;
    private int minSdkVersion = 0;
    private int jumpLimit = Integer.MAX_VALUE;
    private FlagSettings flags = new FlagSettings();

    /**
     * Returns the stored URLs not yet present in the recent cache, ordered by their
     * numeric query parameter, or null when the last sync is older than 48 hours.
     */
    public List<String> getPendingUrls() {
        if (lastSyncTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        // The snapshot covers 86400000 ms (24 h). A URL whose stripped form appears in it is left
        // out of the result.
        Map<String, Boolean> recent = ConfigCache.getSnapshot(86400000L);
        List<String> list = new ArrayList<>();
        // Iterates under the same lock that parseConfig2 and syncSettings hold while refilling the
        // set.
        synchronized (blockedKeys) {
            Iterator<String> iterator = blockedKeys.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                if (!recent.containsKey(url.replaceAll(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 178), ""))) {
                    list.add(url);
                }
            }
        }
        // Orders URLs by an integer query parameter. If either URL lacks it, or it is not a
        // number, the pair compares as equal and Collections.sort, being stable, keeps their
        // order. For example, orders 2 and 5 give -3, so the first URL sorts ahead.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                int firstOrder;
                int secondOrder;
                try {
                    Uri firstUri = Uri.parse(first);
                    Uri secondUri = Uri.parse(second);
                    firstOrder = Integer.parseInt(firstUri.getQueryParameter(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 225)));
                    secondOrder = Integer.parseInt(secondUri.getQueryParameter(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 248)));
                } catch (Throwable e) {
                    return 0;
                }
                return firstOrder - secondOrder;
            }
        });
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Stripping happens after sorting, so the comparator sees each URL as stored. Each
            // element is replaced in place.
            list.set(i, list.get(i).replaceAll(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 209), ""));
        }
        return list;
    }

    public boolean isLaunchFlag() {
        // Integer.MIN_VALUE marks unread, and only 1 counts as on.
        if (launchFlag == Integer.MIN_VALUE) {
            launchFlag = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 23), 0);
        }
        return launchFlag == 1;
    }
    

    public int getSessionCount() {
        return sessionCount;
    }
    

    public String getUserAgent() {
        // Three levels of fallback: the field's initial value, then the SDK prefs with a default,
        // then a fixed string when both are empty.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent =
                    getSdkPrefs().getString(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 200), com.text.codec.util.StringDecoder.decode(new byte[]{}, 138));
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = com.text.codec.util.StringDecoder.decode(new byte[]{}, 118);
        }
        return userAgent;
    }
    


    public boolean isEnabled() {
        // Reads the flags instance, not the cgHolder that parseConfig2 and syncSettings fill.
        return flags.adEnabled;
    }
    

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSdkPrefs().getString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 183),
                    app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 11));
        }
        return deviceId;
    }

    

    public boolean isDisplayMode() {
        // True for every value except 1.
        return displayMode != 1;
    }

    

    public boolean isSdkOutdated() {
        // With minSdkVersion at 0, no device reports a lower SDK_INT, so this is false until the
        // field changes.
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
            // Shares enabledFlag with isAutoPlayEnabled. Here the unread marker is replaced by 1
            // without a store read, which then also turns isAutoPlayEnabled true.
            enabledFlag = (1);
        }
        return enabledFlag == 1;
    }

    

    public boolean isAutoPlay() {
        if (autoPlay == Integer.MAX_VALUE) {
            // The default is 1, so with no stored value autoplay is on.
            autoPlay = getSdkPrefs().getInt(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 221), 1);
        }
        return autoPlay == 1;
    }

    

    public boolean isMuted() {
        return flags.debugEnabled;
    }

    public boolean isAdsEnabled() {
        if (adsEnabledFlag == Integer.MAX_VALUE) {
            adsEnabledFlag =
                    getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 125), 1);
        }
        // Any stored value except 0 counts as enabled.
        return adsEnabledFlag != 0;
    }

    

    public int getAdCount() {
        if (adCount == Integer.MAX_VALUE) {
            // Loaded once with a default of 10.
            adCount = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 6), 10);
        }
        return adCount;
    }

    public JSONObject getCacheConfig() {
        return cacheConfig;
    }

    public boolean isCacheEnabled() {
        // parseConfig2 and syncSettings set this with a default of true. syncRuntimeSettings
        // compares it with the bridge flag to decide whether to send the download directory.
        return cacheEnabled;
    }

    private boolean cacheEnabled = true;

    public long getTimeoutMs() {
        // The long field starts at 2147483647L, equal to Integer.MAX_VALUE, which is how this
        // check detects the unread state. syncSettings and parseConfig2 also set the field, with a
        // default of 5000.
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSdkPrefs().getLong(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 169), 5000L);
        }
        return timeoutMs;
    }

    public boolean isDebug() {
        return debug;
    }

    private boolean debug = false;

    private volatile int retryLimit = Integer.MAX_VALUE;

    public int getRetryLimit() {
        // Volatile field, loaded once with a default of 1.
        if (retryLimit == Integer.MAX_VALUE) {
            retryLimit = getSdkPrefs().getInt(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 68), 1);
        }
        return retryLimit;
    }

    public int getRequestCount() {
        if (requestCount == Integer.MAX_VALUE) {
            requestCount = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 53), 100);
        }
        return requestCount;
    }

    private int failureCount = 0;

    public int getFailureCount() {
        return failureCount;
    }


    public int getLoadType() {
        if (loadType == Integer.MAX_VALUE) {
            loadType = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 210), 1);
        }
        return loadType;
    }
    

    public JSONObject getReportConfig() {
        return mUserJson;
    }

    public int getMaxAttempts() {
        // maxAttempts starts at 3, not Integer.MAX_VALUE, so this store read runs only after
        // something sets the field to the marker.
        if (this.maxAttempts == Integer.MAX_VALUE) {
            this.maxAttempts =
                    getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 77), 3);
        }
        // A negative value returns 3 without changing the field.
        return this.maxAttempts < 0 ? 3 : maxAttempts;
    }

    

    public String getApiHost() {
        if (TextUtils.isEmpty(apiHost)) {
            apiHost = getSdkPrefs().getString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 17), "");
        }
        return apiHost;
    }
    

    public boolean isBetaFlag() {
        // Both conditions must hold: DeviceInfo2 support, and betaFlag equal to 1, its initial
        // value.
        return DeviceInfo2.isSupported() && betaFlag == 1;
    }

    public boolean isActivated() {
        return activated;
    }

    private boolean activated = false;
    private boolean loaded2 = false;

    public boolean isPreloadFlag() {
        // Shares preloadFlag with isPreloadEnabled, which reads another key with a default of 1.
        // Here the default is 0, and only 1 counts as on.
        if (preloadFlag == Integer.MAX_VALUE) {
            preloadFlag = getSdkPrefs().getInt(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 150), 0);
        }
        return preloadFlag == 1;
    }

    public boolean isSendFlag() {
        // 1 is both the default and the re-read trigger. While the value is 1, every call reads
        // the store; once a 0 is read, it stays 0 for this object.
        if (sendFlag == 1) {
            sendFlag = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 160), 1);
        }
        return sendFlag == 1;
    }

    public boolean isSdkReady() {
        return hasLandingPage;
    }

    private String urlRoot;

    public String getUrlRoot() {
        if (TextUtils.isEmpty(urlRoot)) {
            // Loaded while empty, with a fixed default string.
            urlRoot = getSdkPrefs().getString(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 92),
                    com.text.codec.util.StringDecoder.decode(new byte[]{}, 44));
        }
        return urlRoot;
    }

    public JSONObject getRemoteConfig() {
        // Loaded lazily only while null. parseConfig2 and syncSettings assign extraConfig
        // directly, and parseConfig2 sets it to null when its key is missing, which brings this
        // read back.
        if (extraConfig == null) {
            String config;
            try {
                config = getSdkPrefs().getString(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 117), "");
                if (!TextUtils.isEmpty(config))
                    extraConfig = new JSONObject(config);
            } catch (Throwable t) {
                // Any failure, including a parse error, is logged and leaves the field null.
                Logger2.log(com.text.codec.util.StringDecoder.decode(new byte[]{}, 231), t.getMessage());
            }
        }
        return extraConfig;
    }

    public float getThresholdRatio() {
        // 0 means unread, and the default is 7.3.
        if (thresholdRatio == 0F) {
            thresholdRatio = getSdkPrefs().getFloat(com.text.codec.util.StringDecoder.decode(new byte[]{}, 228), 7.3F);
        }
        return thresholdRatio;
    }
 
 public int getThreshold() {
 
  
  // parseConfig also sets threshold (default 0), and once it has run the store read is skipped.
  if (this.threshold == Integer.MAX_VALUE) {
   String key = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 59);
   this.threshold = getSdkPrefs().getInt(key, 0);
  }
  return this.threshold;
 }

    public int getMaxLoadCount() {
        // Loaded once with a default of 0.
        if (maxLoadCount == Integer.MAX_VALUE) {
            maxLoadCount =
                    getSdkPrefs().getInt(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 24), 0);
        }
        return maxLoadCount;
    }

    public boolean isLoaded() {
        return loaded2;
    }

    public String[] getPipeUrls() {
        // Null or empty text gives null rather than an empty array.
        if (pipeUrls != null && pipeUrls.length() > 0) {
            return pipeUrls.split(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 133));
        }
        return null;
    }

    public int getConcurrency() {
        // Values of 0 or below are raised to 1.
        return concurrency <= 0 ? 1 : concurrency;
    }
    

    public JSONObject getExtConfig() {
        return extConfig;
    }

    public long getCacheTtl() {
        if (cacheTtl == 0L) {
            cacheTtl = getSdkPrefs().getLong(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 169), 0L);
        }
        return cacheTtl;
    }

    public int maxRetries = 10;

    public int getMaxRetries() {
        // 10 is both the initial value and the marker, so a stored 10 is read again on every call.
        if (maxRetries == 10) {
            maxRetries = getSdkPrefs().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 138), 10);
        }
        return maxRetries;
    }

    public String getFallbackUrl() {
        // Same two-step fallback as getUserAgent: the stored value, then a fixed string.
        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = getSdkPrefs().getString(app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 119),
                    app.text.crypto.strings.codec.TextDecoder.decode(new byte[]{}, 50));
        }
        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = com.text.codec.util.StringDecoder.decode(new byte[]{}, 175);
        }
        return fallbackUrl;
    }

    public boolean isClosed() {
        // Set from the flag object of the app settings by parseConfig2.
        return closed;
    }
 /**
  * null is the default for appKey and storedKey when the store has no value.
  */
 private static final String DEFAULT_KEY = null;
 private volatile boolean featureEnabled = false;
 /**
  * Static and shared across instances; only isCachedEnabled writes it.
  */
 private static volatile boolean cachedEnabled = false;
 private volatile boolean running = false;
 private String storedKey;
 private SharedPreferences sharedPreferences;
 private JSONObject rawSettings;
 private String storedLabel;
 private JSONObject localJson;
 private int sampleCount = Integer.MAX_VALUE;
 private int unitCount = Integer.MAX_VALUE;
 private int extraLimit = Integer.MAX_VALUE;
 private int enabledFlag2 = -1;
 private int pollMode = Integer.MIN_VALUE;
 private boolean ready = false;
 private final Map<String, SettingEntry> entryMap = new ConcurrentHashMap<>();
 private int pageSize = Integer.MAX_VALUE;
 private int dataMode = Integer.MAX_VALUE;
 private Set<String> keyNames = new ConcurrentSkipListSet<>();
 private long maxDuration = 2147483647L;
 private int reserveLimit = Integer.MAX_VALUE;
 private int secondaryLimit = Integer.MAX_VALUE;
 private long lastUpdateTime = 0L;
 private int featureMode = Integer.MAX_VALUE;
 private JSONObject pendingJson = null;
 private JSONObject settingsJson = null;
 /**
  * Captured from SdkStatus when the object is built.
  */
 private final int statusCode = SdkStatus.getCode();
 private final String decodedTag = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 193);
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
 private String decodedLabel = com.text.codec.util.TextDecoder.decode(new byte[]{}, 160);
 private int stageLimit = Integer.MAX_VALUE;
 private float maxRatio = 2.1474836E09F;
 private boolean refreshEnabled = false;
 private int priorityLevel = 3;
 private int optionMode = Integer.MAX_VALUE;
 private JSONObject configJson = null;
 private int singleModeValue = 0;
 private int version = 0;
 private int typeCode = 1;
 private String decodedType = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 232);
 private int trackCount = 0;
 private SwitchConfig extraConfig2 = new SwitchConfig();
 private int offset = 0;
 private int sessionMode = 0;
 private String cacheName = "";
 private long timeoutMillis = 2147483647L;
 private int extraCount = Integer.MAX_VALUE;
 private int repeatLimit = Integer.MAX_VALUE;
 /**
  * Public volatile store named by getPrefsName. getSdkPrefs creates it on first use, and nearly
  * every lazy getter reads through it.
  */
 public volatile KeyValueStore sdkPrefs = null;
 private JSONObject overrideJson = null;
 private boolean initialized = false;
 private StatsConfig statsConfig = new StatsConfig();
 private boolean extendedMode = false;
 
 public boolean isEnabled2() {
  
  // -1 is both the initial value and the marker, and the store default is also -1, so an absent
  // key is read again on each call.
  if (this.enabledFlag2 == -1) {
   this.enabledFlag2 = getSdkPrefs().getInt(com.text.codec.util.TextDecoder.decode(new byte[]{}, 238), -1);
  }
  
  int xg = this.enabledFlag2;
  // 0 disables. 1 enables except on devices that match either manufacturer check. Any other value,
  // including -1 when nothing is stored, enables. For example, 1 on a matching device gives false,
  // and 5 on any device gives true.
  if (xg == 0) return false;
  if (xg == 1) {
   
   if (com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3.isManufacturerKeyword() || com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3.isManufacturerMatchAlt()) return false;
  }
  
  return true;
 }
 
 public JSONObject getSettingsJson() {
  
  
  
  // Reloaded lazily from the same key that cacheConfig writes. applyConfig and cacheConfig set the
  // field directly, and clearConfig drops it so the next call reloads. A parse error leaves it
  // null.
  if (this.settingsJson == null) {
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 180);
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
 
 /** The live stream player's flag (the server's setting; 0 when it sent none). */
 public int getFlag() {
  // Read from the store on every call; nothing is cached.
  return getSdkPrefs().getInt(com.text.codec.util.TextDecoder.decode(new byte[]{}, 233), 0);
 }

 public int getTimeoutSeconds() {
  // 0 marks unread, and the default is 300.
  if (timeoutSeconds == 0) {
   KeyValueStore prefs = getSdkPrefs();
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 232);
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
  // The marker is 2147483647L, and the default is 3000.
  if (timeoutMillis == 2147483647L) {
   KeyValueStore s = getSdkPrefs();
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 210);
   timeoutMillis = s.getLong(key, 3000L);
  }
  return timeoutMillis;
 }
 
 public boolean isActive() {
  return active;
 }
 
 public String getSessionId2() {
  // Returns empty unless sessionMode is 1. In that case it returns the cached cacheName, or reads
  // the core settings store using the current empty value as the default.
  if (sessionMode != 1) return "";
  if (!TextUtils.isEmpty(cacheName)) return cacheName;
  String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 147);
  cacheName = getCoreSettings().getString(key, cacheName);
  return cacheName;
 }
 
 public boolean isPollEnabled() {
  // Loaded once, with a default of 0.
  if (pollMode == Integer.MIN_VALUE) {
   KeyValueStore s = getSdkPrefs();
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 112);
   pollMode = s.getInt(key, 0);
  }
  // returns "not equal 0"
  return pollMode != 0;
 }
 
 public boolean isFeatureEnabled() {
  if (featureMode == Integer.MAX_VALUE) {
   featureMode = getSdkPrefs().getInt(com.text.codec.util.TextDecoder.decode(new byte[]{}, 240), 0);
  }
  return featureMode == 1;
 }
 
 
 public JSONObject getConfigJson() {
  return configJson;
 }
 
 public float getScaleFactor() {
  // 0.0 marks unread, so a stored 0.0 is read again each call; the default is 1.0.
  if (scaleFactor == 0.0f) {
   scaleFactor = getSdkPrefs().getFloat(com.text.codec.util.TextDecoder.decode(new byte[]{}, 72), 1.0f);
  }
  return scaleFactor;
 }
 
 public boolean isDataEnabled() {
  // Loaded once; only 1 counts as on.
  if (dataMode == Integer.MAX_VALUE) {
   String key = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 92);
   dataMode = getSdkPrefs().getInt(key, 0);
  }
  return dataMode == 1;
 }
 
 public int getPageSize() {
  // Loaded once with a default of 1, which is what makes isSinglePage true by default.
  if (pageSize == Integer.MAX_VALUE) {
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 7);
   KeyValueStore prefs = getSdkPrefs();
   pageSize = prefs.getInt(key, 1);
  }
  return pageSize;
 }
 
 public int getMaxQueue() {
  KeyValueStore prefs;
  if (maxQueue == Integer.MAX_VALUE) {
   prefs = getSdkPrefs();
   String key = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 224);
   maxQueue = prefs.getInt(key, 100);
  }
  return maxQueue;
 }
 
 
 public boolean isReady() {
  return ready;
 }
 
 public String getAppName() {
  // Two fallbacks: the SDK prefs with a default, then a fixed name when that is empty too.
  // parseConfig2 and syncSettings also assign appName.
  if (TextUtils.isEmpty(appName)) {
   appName = getSdkPrefs().getString(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 5), com.text.codec.util.TextDecoder.decode(new byte[]{}, 7));
   if (TextUtils.isEmpty(appName)) {
    appName = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 159);
   }
  }
  return appName;
 }
 
 public SwitchConfig getTracker() {
  return extraConfig2;
 }
 
 public int getRepeatLimit() {
  if (repeatLimit == Integer.MAX_VALUE) {
   String key = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 101);
   KeyValueStore prefs = getSdkPrefs();
   repeatLimit = prefs.getInt(key, 1);
  }
  // A negative value is replaced by 1 in the field itself, so later calls skip this fix.
  if (repeatLimit < 0) {
   repeatLimit = 1;
  }
  return repeatLimit;
 }
 
 public String getQueryToken() {
  if (TextUtils.isEmpty(queryToken)) {
   String key = com.text.codec.util.TextDecoder.decode(new byte[]{}, 14);
   KeyValueStore prefs = getSdkPrefs();
   String val = prefs.getString(key, "");
   queryToken = val;
  }
  return queryToken;
 }
 
 public int getBatchSize() {
  // batchSize starts at 2, and parseConfig2 and syncSettings set it, so this store read runs only
  // if something set it to Integer.MAX_VALUE.
  if (batchSize == Integer.MAX_VALUE) {
   KeyValueStore s = getSdkPrefs();
   String key = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 9);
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
   // 0 marks unread, and the default is 4.5.
   primaryRatio = getSdkPrefs().getFloat(com.text.codec.util.TextDecoder.decode(new byte[]{}, 16), 4.5F);
  }
  return primaryRatio;
 }
 
 public JSONObject getExtraJson() {
  return extraJson;
 }
 
 public KeyValueStore getSdkPrefs() {
  // Built on the first call; the volatile field publishes it to other threads.
  if (sdkPrefs == null) {
   sdkPrefs = CacheFactory.getStore(getPrefsName());
  }
  return sdkPrefs;
 }
 
 public boolean isSwitchOn() {
  // Once true it stays true. While it is false, every call reads the store again.
  if (!switchOn) {
   switchOn = getSdkPrefs().getBoolean(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 190), false);
  }
  return switchOn;
 }

    public boolean isSinglePage() {
        // True only when getPageSize returns 1, which is its default.
        return getPageSize() == 1;
    }
 
 public String getStoredLabel() {
  if (TextUtils.isEmpty(storedLabel)) {
   storedLabel = getSdkPrefs().getString(com.text.codec.util.TextDecoder.decode(new byte[]{}, 35), "");
  }
  return storedLabel;
 }
 
 public String getStoredKey() {
  if (TextUtils.isEmpty(storedKey)) {
   // Read while empty, with DEFAULT_KEY (null) as the default.
   storedKey = getSdkPrefs().getString(com.text.codec.util.TextDecoder.decode(new byte[]{}, 139), DEFAULT_KEY);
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
   sampleCount = getSdkPrefs().getInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 41), 5);
  }
  return sampleCount;
 }
 
 public boolean isExtendedMode() {
  return extendedMode;
 }
 
 public boolean isOptionEnabled() {
  if (optionMode == Integer.MAX_VALUE) {
   optionMode = getSdkPrefs().getInt(com.text.codec.util.TextDecoder.decode(new byte[]{}, 210), 0);
  }
  return optionMode == 1;
 }
 
 public StatsConfig getStatsConfig() {
  return statsConfig;
 }
 
 // Captures the feature flag on first call and returns that value afterwards.
 public synchronized boolean isCachedEnabled() {
  // Because both flags are static, the captured value is shared by all instances. After
  // onSettingsLoaded has set cacheLoaded, the copy is skipped and the current static value (false
  // unless set earlier) is returned.
  if (!cacheLoaded) {
   cachedEnabled = featureEnabled;
   cacheLoaded = true;
  }
  return cachedEnabled;
 }
 
 public BlankScreenDetector getBlankScreenDetector() {
  if (blankScreenDetector == null) {
   blankScreenDetector = BlankScreenDetector.fromJsonString(getSdkPrefs()
     .getString(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 155), ""));
  }
  return blankScreenDetector;
 }
 
 public void applyPresetValue() {
  // Overwrites presetValue with a fixed string on each call.
  presetValue = app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 219);
 }
 
 public int getUnitCount() {
  if (unitCount == Integer.MAX_VALUE) {
   unitCount = getSdkPrefs().getInt(com.text.codec.util.TextDecoder.decode(new byte[]{}, 73), 0);
  }
  return unitCount;
 }
 
 public boolean isRunning() {
  return running;
 }
 
 public boolean isDefaultMode() {
  return defaultMode == 1;
 }
    private String deviceId2;
    private int eiThreshold = Integer.MAX_VALUE;
    private String nKey = null;
    private boolean f3Flag = false;
    private int i3Version = Integer.MAX_VALUE;
    private JSONObject mYmJson = null;
    private String mMhValue = "";
    private Set<String> afNames = new ConcurrentSkipListSet<>();
    private int mCountVz = 0;
    private float crFloat = 0.0f;
    private float hFloat = 0.0f;
    private float mSizeW = 7.3f;
    private int mPf = 3;
    private String hrToken = null;
    private JSONObject giInfo = null;
    private String qgToken = app.text.crypto.codec.strings.TextDecoder.decode(new byte[]{}, 232);
    private int extraStoreSwitch = 0;
    private String extraStoreValue = "";
    private int mXx = -1;
    private volatile int kaLimit = Integer.MAX_VALUE;

    private boolean verifyEnabled;
    private String deviceKey;
    private String extraText;
    private int minLevel = Integer.MIN_VALUE;
    private int switchState = -1;
    private JSONObject customJson = null;
    private String customJsonText = "";
    private int sizeLimit = Integer.MAX_VALUE;
    private int flagDefault = 0;
    private int flagState = 0;
    private String defaultValue = null;
    private int playCount = 0;
    private int priority = Integer.MAX_VALUE;
    private float scale = -1.0f;
    private int workerCount = 1;
    private int loadMode = 1;
    private int loadCount = 0;
    private int lastIndex = -1;
    private long lastTime = -1;
    private int debugState = 0;
    private int debugFlag = Integer.MAX_VALUE;
    public int mainState = 0;
    private int localMode = 0;
    private int pageSizeValue = Integer.MAX_VALUE;
    private Boolean allowedCache = null;
    private volatile int maxItems = Integer.MAX_VALUE;

    public boolean isArmorAllowed() {
        int appType = getAppType();
        // getAppType returns AppSettings' port. parseConfig2 passes the app object's port to the
        // AppSettings editor with a default of 40001, one of the accepted values. Any port other
        // than 40001, 40002 or 4 gives false without asking ArmorChecker.
        if (appType == 40001 || appType == 40002 || appType == 4) {
            return ArmorChecker.isReady();
        }
        return false;
    }

    public int getPageSize2() {
        // Two checks: the first loads the value, and the second turns a stored Integer.MAX_VALUE
        // into 0, so the marker is never returned.
        if (pageSizeValue == Integer.MAX_VALUE) {
            pageSizeValue = getSdkPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 55), 0);
        }
        if (pageSizeValue == Integer.MAX_VALUE) {
            return 0;
        }
        return pageSizeValue;
    }

    public int getTimeout2() {
        // Shares timeout with getTimeout, whose marker is Integer.MIN_VALUE. This getter reads the
        // store only when the field holds Integer.MAX_VALUE; otherwise it returns what getTimeout
        // left.
        if (timeout == Integer.MAX_VALUE) {
            timeout = getSdkPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 233), 5);
        }
        return timeout;
    }

    public int getAppType() {
        return AppSettings.getInstance().getPortValue();
    }

    public long getLastTime() {
        // -1 marks unread. parseConfig2 sets the field to the parse time in ms.
        if (lastTime == -1) {
            lastTime = getSdkPrefs().getLong(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 49), 0L);
        }
        return lastTime;
    }

    public boolean isEnabled3() {
        // Reads the store on every call and records the answer in verifyEnabled.
        boolean enabled = getSdkPrefs().getBoolean(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 65), false);
        this.verifyEnabled = enabled;
        return enabled;
    }

    public int getMainState() {
        // Read on every call; mainState keeps the last answer.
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
        // Version strings are compared with String.compareTo, character by character. A version
        // below the minimum returns false before the cached answer is consulted.
        if (!TextUtils.isEmpty(DeviceInfo2.sdkVersion) && DeviceInfo2.sdkVersion.compareTo(DeviceInfo2.minSdkVersion) < 0) {
            return false;
        }
        // allowedCache pins the first answer for the life of this object, so later store changes
        // are not seen.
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
            debugFlag = getSdkPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 253), 0);
        }
        return debugFlag == 1;
    }

    public JSONObject getJsonSettings() {
        if (this.jsonPayload == null) {
            String text = getSdkPrefs().getString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 91), "");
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
        // Reloads from the store only when the set is empty. A non-empty set is returned as it is,
        // and the live set is returned, not a copy.
        if (blockedIds.isEmpty()) {
            Set<String> saved = getSdkPrefs().getStringSet(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 103), Collections.synchronizedSet(new HashSet()));
            if (saved != null && saved.size() != 0) {
                for (String id : saved) {
                    blockedIds.add(id);
                }
            }
        }
        return blockedIds;
    }

    public boolean isFlagOn() {
        // flagDefault (0) is the marker, so a stored 0 is read again every call. Only 1 counts as
        // on.
        if (flagState == flagDefault) {
            flagState = getSdkPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 63), flagDefault);
        }
        return flagState == 1;
    }

    public float getScale() {
        // A negative value means unread, and the default is 0.0.
        if (scale < 0.0f) {
            scale = getSdkPrefs().getFloat(StringCipher.decode(new byte[]{}, 204), 0.0f);
        }
        return scale;
    }

    public JSONObject getCustomJson() {
        // customJsonText keeps the raw text even when parsing fails. The object then stays null
        // and is read again on the next call.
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
        // 0 marks unread; read from the shared preferences, not the SDK prefs.
        if (loadCount == 0) {
            loadCount = getPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 242), 0);
        }
        return loadCount;
    }

    public int getPriority() {
        // A negative stored value returns 3 without changing the field.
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
        // maxCount is also set by parseConfig and syncSettings, so this read runs only while it
        // holds its initial marker.
        if (maxCount == Integer.MAX_VALUE) {
            maxCount = getSdkPrefs().getInt(StringCipher.decode(new byte[]{}, 142), 0);
        }
        return maxCount;
    }

    public int getMaxCount() {
        // Volatile, and loaded once with a default of 1.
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
        // A null object gives null. Every missing key falls back to its default, for example
        // loadTimeout 1500, requestTimeout 2000 and percent 100.
        if (json == null) {
            return null;
        }
        String name = json.optString(StringCipher.decode(new byte[]{}, 105));
        boolean enabled = AdModelJson.getBoolean(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 165), false);
        long timeStamp = AdModelJson.getLong(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 177), 0L);
        boolean active = AdModelJson.getBoolean(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 90), false);
        int version = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 28), 1);
        int type = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 59), 1);
        int safeLimit = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 125), 0);
        int channel = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 6), 2);
        int count = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 108), 1);
        int delay = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 175), 0);
        int pollLimit = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 206), 0);
        int groupLevel = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 202), 1);
        int showLimit = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 6), 0);
        int preloadMode = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 72), 0);
        int displayMode = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 234), 1);
        int loadTimeout = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 171), 1500);
        boolean muted = AdModelJson.getBoolean(json, StringCipher.decode(new byte[]{}, 204), false);
        int retryTimes = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 192), 2);
        int percent = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 61), 100);
        int requestTimeout = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 47), 2000);
        int cacheMode = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 55), 0);
        int expireTime = AdModelJson.getInt(json, com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 247), -1);
        int sortOrder = AdModelJson.getInt(json, StringCipher.decode(new byte[]{}, 163), 0);
        // type and safeLimit accept only 0, 1 or 2. A type of 7 becomes 1, and a safeLimit of 5
        // becomes 0.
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
            // Looks the id up through the shared instance from AppContext, not through this
            // object. Any exception, such as a missing instance, gives false.
            AdConfigItem config = AppContext.getSettings().getConfig(String.valueOf(str));
            if (config != null && config.url != null) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public String getDefaultValue() {
        if (TextUtils.isEmpty(this.defaultValue)) {
            // Two fallbacks: the SDK prefs with a default, then a fixed string when that is empty.
            String value = getSdkPrefs().getString(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 140));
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
        // Two fixed ids are refused before any mode check.
        if (str.equals(StringCipher.decode(new byte[]{}, 158)) || str.equals(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 2))) {
            return false;
        }
        // localMode 0 is the unread marker, so a stored 0 is read on every call. Mode 1, or any
        // value other than 0 and 2, falls through to the allowedNames check.
        if (this.localMode == 0) {
            this.localMode = getSdkPrefs().getInt(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 204), 0);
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
        // null counts as disabled. Any other id consults the shared instance's item, where status
        // 1 means disabled.
        if (str == null) {
            return true;
        }
        return AppContext.getSettings().getConfig(String.valueOf(str)).status == 1;
    }

    public AdConfigItem getConfig(String str) {
        // A null id yields an item built from an empty JSON object, so every field takes its
        // default. That item is not cached.
        if (str == null) {
            return fromJson(new JSONObject());
        }
        AdConfigItem adConfigItem = this.configCache.get(str);
        if (adConfigItem == null) {
            adConfigItem = loadFromPrefs(str);
        }
        // On a miss in both memory and storage, an item holding only the id is built with defaults
        // for the rest. It is not cached, so the next call reads storage again.
        if (adConfigItem == null) {
            JSONObject json = new JSONObject();
            try {
                json.put(com.protect.strings.decode.StringDecoder.decode(new byte[]{}, 3), str);
                return fromJson(json);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return adConfigItem;
    }

    private String slotIdList;
    private int limit = Integer.MAX_VALUE;
    private int countLimit = Integer.MAX_VALUE;
    private String configKey = null;
    private int secondaryLowerBound = Integer.MIN_VALUE;
    private String cachedValue = null;
    private int upperBound = Integer.MAX_VALUE;
    private String cachedText = "";
    private volatile SharedPreferences settingsPrefs = null;

    public AdConfigItem getItem(String type) {
        // Same lookup order as getConfig, except that the storage step uses loadFromCache. That
        // reads the cache preferences, which saveItems fills only for supported ad types.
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
            // Without a key-value store (cache mode not 1), the SharedPreferences of the channel
            // name are used. They are created once, here or in saveItems.
            if (sdk == null) {
                if (settingsPrefs == null) {
                    settingsPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(),
                            getChannelName(), 0);
                }
                ss = settingsPrefs.getString(buildKey(type), "");
            } else {
                ss = sdk.getString(buildKey(type), "");
            }
            // Empty text means no saved item. A found item goes into configCache, so later lookups
            // skip storage.
            if (!TextUtils.isEmpty(ss)) {
                JSONObject jo = new JSONObject(ss);
                v = fromJson(jo);
                configCache.put(type, v);
            }
        } catch (Throwable e) {
            // Any failure, including bad JSON, is logged and null is returned, which makes the
            // caller build a default item.
            Logger2.e(ByteStringDecoder.decode(new byte[]{}, 29), (new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 185)).append(e.getMessage())).toString());
        }
        return v;
    }

    private AdConfigItem loadFromCache(String type) {
        AdConfigItem v = null;
        try {
            // Ensures cachePrefs exists before it is read.
            initCachePrefs();
            // The null default and the isEmpty check treat a missing entry and an empty entry
            // alike.
            String t = cachePrefs.getString(buildKey(type), null);
            if (!TextUtils.isEmpty(t)) {
                JSONObject jo = new JSONObject(t);
                v = fromJson(jo);
                configCache.put(type, v);
            }
        } catch (Throwable e) {
            Logger2.e(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 75), (new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 223)).append(e.getMessage())).toString());
        }
        return v;
    }

    private int parseSwitch(JSONObject obj) {
        // A missing key gives 1. switchState keeps the raw value while the result is clamped: 0
        // and 1 pass through, and anything else, for example 3, returns 1.
        int ret = obj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 135), 1);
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
            slotIdList = getSdkPrefs().getString(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 235), "");
        }
        if (TextUtils.isEmpty(slotIdList)) {
            return false;
        }
        // Splits the list and compares each part exactly and case-sensitively. An empty part never
        // matches, because id was checked to be non-empty.
        String[] parts = slotIdList.split(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 85));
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
        // A null object resets every value below to its default instead of keeping the old values.
        if (itemObj != null) {
            maxCount = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 118), 0);
            JSONArray ja = itemObj.optJSONArray(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 93));
            blockedIds.clear();
            // Empty strings in the array are skipped. blockedIds was cleared just before, so the
            // array replaces its contents entirely.
            if (ja != null && ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    String id = ja.optString(i);
                    if (!TextUtils.isEmpty(id)) {
                        blockedIds.add(id);
                    }
                }
            }
            threshold = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 178), 0);
            maxValue = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 145), 2);
            limit = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 117), 5);
            extraLimit = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 27), 0);
            configKey = itemObj.optString(ByteStringDecoder.decode(new byte[]{}, 198), ByteStringDecoder.decode(new byte[]{}, 89));
            intervalLimit = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 33), 0);
            countLimit = itemObj.optInt(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 190), 0);
            return;
        }
        maxCount = 0;
        blockedIds.clear();
        threshold = 0;
        maxValue = 2;
        limit = 5;
        extraLimit = 0;
        configKey = com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 38);
        intervalLimit = 0;
        countLimit = 0;
    }

    private void saveItems(JSONObject cfg) {
        JSONArray items = cfg.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 224));
        // Only a present, non-empty array changes anything. A missing or empty list keeps the
        // items that were cached and stored before.
        if (items != null) {
            int size = items.length();
            if (size > 0) {
                // The cache is emptied before the loop, so readers running between here and the
                // end of the loop see only the items added so far.
                configCache.clear();
                initCachePrefs();
                KeyValueStore store = getSdkConfig();
                SharedPreferences.Editor editor = null;
                SharedPreferences.Editor legacyEditor = null;
                // Without the key-value store, items go to the channel-name SharedPreferences
                // through legacyEditor.
                if (store == null) {
                    if (settingsPrefs == null) {
                        settingsPrefs = PluginPaths.getSharedPreferences(AppContext.getContext(), getChannelName(), 0);
                    }
                    legacyEditor = settingsPrefs.edit();
                }
                for (int i = 0; i < size; i++) {
                    JSONObject jo = items.optJSONObject(i);
                    // Non-object entries give null from fromJson and are skipped.
                    AdConfigItem item = fromJson(jo);
                    if (item != null) {
                        configCache.put(item.slotId, item);
                        // Only supported ad types are also written to the cache preferences, which
                        // loadFromCache reads. That editor is opened at the first such item.
                        if (AdConfigStore.getInstance().isSupportedType(item.getAdType())) {
                            if (editor == null && cachePrefs != null) {
                                editor = cachePrefs.edit();
                            }
                            if (editor != null) {
                                editor.putString(buildKey(item.slotId), jo.toString());
                            }
                        }
                        // Every item is written to the key-value store or, without one, to
                        // legacyEditor, under its buildKey key.
                        if (store != null) {
                            store.putString(buildKey(item.slotId), jo.toString());
                        } else if (legacyEditor != null) {
                            legacyEditor.putString(buildKey(item.slotId), jo.toString());
                        }
                        DebugTracer.trace(item.slotId, jo);
                    }
                }
                try {
                    // commit writes synchronously. A failure in either commit is logged, not
                    // thrown.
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
        // Goes through getItem, so an unknown id gives the default item's value.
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

        // Until express settings exist, every type gets 5000 ms.
        if (mNativeHolder == null) {
            return 5000;
        }

        int index = -1;
        // The case labels are String.hashCode values of the expected type strings. The equals
        // check is still needed because different strings can share a hash. A null type would
        // throw here.
        switch (type.hashCode()) {
            case -1695837674:
                if (type.equals(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 194))) {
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
                if (type.equals(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 242))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (type.equals(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 224))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        int ms;

        // Each recognised type maps to its own lookup key in mNativeHolder; unknown types get
        // 5000.
        switch (index) {
            case 0:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 189));
                break;
            case 1:
                ms = mNativeHolder.getTimeout(ByteStringDecoder.decode(new byte[]{}, 102));
                break;
            case 2:
                ms = mNativeHolder.getTimeout(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 235));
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

        // Non-positive results are replaced by 5000, so 0 or -1 becomes 5000.
        if (ms <= 0) {
            ms = 5000;
        }

        return ms;
    }

    public int getIntervalMs(String type) {

        // Same structure as getTimeoutMs, but asks for intervals. A null holder gives 5000.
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
                if (type.equals(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 202))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (type.equals(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 188))) {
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
                ms = mNativeHolder.getInterval(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 8));
                break;
            case 1:
                ms = mNativeHolder.getInterval(ByteStringDecoder.decode(new byte[]{}, 54));
                break;
            case 2:
                ms = mNativeHolder.getInterval(ByteStringDecoder.decode(new byte[]{}, 51));
                break;
            case 3:
                ms = mNativeHolder.getInterval(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 184));
                break;
            case 4:
                ms = mNativeHolder.getInterval(com.strings.encoded.runtime.StringDecoder.decode(new byte[]{}, 254));
                break;

            default:
                ms = 5000;
                break;
        }

        // A non-positive interval also falls back to 5000.
        if (ms <= 0) {
            ms = 5000;
        }

        return ms;
    }
    private long configTime;
    private int optionLevel;
    private boolean wasTriggered;
    private String appId2 = null;
    private String qpValue2 = null;
    private String settingsLabel = null;
    private float pxFloat = 2.1474836E09F;
    private int mMaxPf = 3;
    private JSONObject mOpJson = null;
    private FlagSettings cgHolder = new FlagSettings();
    private boolean dcEnabled = true;
    private int rbCount = 0;
    private int xjCount = Integer.MAX_VALUE;

    // Reads the settings JSON into the fields and hands its sections to the components that use them.
    @Override
    public void parseConfig2(JSONObject json) {
        // json must be non-null, since this call dereferences it; applyConfig checks for null
        // before calling.
        this.settingsLabel = json.optString(StringTable.decode(new byte[]{}, 81), StringTable.decode(new byte[]{}, 71));
        this.rToken = json.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 119), "");
        this.appId2 = json.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 35), StringTable.decode(new byte[]{}, 48));
        this.qpValue2 = json.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 112), StringTable.decode(new byte[]{}, 183));
        this.deviceId2 = json.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 244));
        // Replaced even when the key is missing, so an absent key sets jsonPayload to null.
        jsonPayload = json.optJSONObject(StringTable.decode(new byte[]{}, 112));
        this.configTime = json.optLong(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 139));
        JSONObject cacheJson = json.optJSONObject(StringTable.decode(new byte[]{}, 236));
        // The editor gathers AppSettings values throughout the parse and applies them in a single
        // save near the end.
        AppSettings.Editor editor = new AppSettings.Editor();
        if (cacheJson != null) {
            // The server sends seconds, so 30 becomes 30000 ms.
            editor.setTimeoutMs(cacheJson.optLong(StringTable.decode(new byte[]{}, 198)) * 1000L);
            editor.setMaxCount(cacheJson.optInt(StringTable.decode(new byte[]{}, 159)));
            editor.setRatio((float) cacheJson.optDouble(StringTable.decode(new byte[]{}, 111)));
        }
        this.fgLimit = json.optInt(StringTable.decode(new byte[]{}, 195), 5);
        this.mMaxTb = json.optInt(StringTable.decode(new byte[]{}, 237), 3600);
        this.appKey = json.optString(StringTable.decode(new byte[]{}, 103), DEFAULT_KEY);
        this.enabledCache = json.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 170));
        JSONObject userJson = json.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 176));
        if (userJson != null) {
            editor.setRegion(userJson.optString(StringTable.decode(new byte[]{}, 140)));
            editor.setUserId(userJson.optString(StringTable.decode(new byte[]{}, 49)));
        } else {
            // Without a user object, AppSettings is reset now, before the editor's save applies
            // the other values.
            AppSettings.getInstance().reset();
        }
        this.ciLimit = json.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 104), 1);
        this.rrFlag = json.optBoolean(StringTable.decode(new byte[]{}, 6), false);
        parseConfig(json.optJSONObject(StringTable.decode(new byte[]{}, 109)));
        JSONObject jsonConfigObj = json.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 15));
        this.jsonConfig = jsonConfigObj;
        // pxFloat ends at 1.0 by default whether or not the render object exists. fpFloat copies
        // pxFloat when its own key is missing.
        if (jsonConfigObj != null) {
            this.pxFloat = (float) jsonConfigObj.optDouble(StringTable.decode(new byte[]{}, 111), 1.0d);
            if (this.jsonConfig.has(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 253))) {
                this.fpFloat = (float) this.jsonConfig.optDouble(StringTable.decode(new byte[]{}, 124));
            } else {
                this.fpFloat = this.pxFloat;
            }
        } else {
            this.pxFloat = 1.0f;
        }
        this.cacheKey = json.optString(StringTable.decode(new byte[]{}, 20));
        this.adTypeValue = ExtraData.wrap(json.optJSONObject(StringTable.decode(new byte[]{}, 222)));
        // parseSwitch clamps the switch to 0 or 1.
        this.nfLimit = parseSwitch(json);
        Logger2.d(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 229), com.app.text.crypto.StringDecoder.decode(new byte[]{}, 92) + this.nfLimit);
        this.deLimit = json.optInt(StringTable.decode(new byte[]{}, 75), 0);
        // A missing key leaves Integer.MAX_VALUE, which makes isAutoPlayEnabled read the store.
        this.enabledFlag = json.optInt(StringTable.decode(new byte[]{}, 18), Integer.MAX_VALUE);
        this.bkLimit = json.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 180), 1);
        this.mqLimit = json.optInt(StringTable.decode(new byte[]{}, 217), 100);
        // FeatureGate is updated before saveItems is gated on FeatureGate.isEnabled further down.
        FeatureGate.getInstance().updateFromJson(json);
        JSONObject appJson = json.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 55));
        // Everything in this block runs only when the app object is present. Without it, these
        // fields keep their earlier values.
        if (appJson != null) {
            this.appName = appJson.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 117), StringTable.decode(new byte[]{}, 180));
            this.voCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 78), 1);
            this.mYcValue = appJson.optString(StringTable.decode(new byte[]{}, 148), StringTable.decode(new byte[]{}, 196));
            this.adSwitch = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 45), false);
            this.hasLandingPage = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 26), false);
            // The boolean is stored as 1 or 0.
            this.mMaxQo = appJson.optBoolean(StringTable.decode(new byte[]{}, 24), false) ? 1 : 0;
            this.bucket = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 12), 5000);
            this.appType = appJson.optInt(StringTable.decode(new byte[]{}, 171), 500);
            this.mCountVz = appJson.optInt(StringTable.decode(new byte[]{}, 186), 300);
            this.crFloat = (float) appJson.optDouble(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 132), 4.5d);
            this.hFloat = (float) appJson.optDouble(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 99), 1.0d);
            this.loaded3 = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 190), false);
            String expressStr = appJson.optString(StringTable.decode(new byte[]{}, 52));
            if (!TextUtils.isEmpty(expressStr)) {
                // mNativeHolder is replaced only by a non-empty string; otherwise the old timeouts
                // stay.
                this.mNativeHolder = NativeExpressSettings.parse(expressStr);
            }
            this.sgLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 164), 1);
            editor.putFlag(appJson.optBoolean(StringTable.decode(new byte[]{}, 19), false));
            this.dMin = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 70), 0);
            this.kkMin = appJson.optInt(StringTable.decode(new byte[]{}, 129), 1);
            this.qMin = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 123), -1);
            this.yLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 48), 3);
            this.bmCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 205), 3);
            this.batchSize = appJson.optInt(StringTable.decode(new byte[]{}, 208), 2);
            this.fallbackUrl = appJson.optString(StringTable.decode(new byte[]{}, 118), StringTable.decode(new byte[]{}, 112));
            this.qgToken = appJson.optString(StringTable.decode(new byte[]{}, 244), com.app.text.crypto.StringDecoder.decode(new byte[]{}, 139));
            this.i3Version = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 90), 1);
            // The port's default of 40001 is one of the values isArmorAllowed accepts.
            editor.setPort(appJson.optInt(StringTable.decode(new byte[]{}, 90), 40001));
            // Same rule as in syncSettings: version 2 disables the HTTP call factory.
            HttpCallFactory.getInstance().setEnabled(this.i3Version != 2);
            this.plLimit = appJson.optInt(StringTable.decode(new byte[]{}, 193), 0);
            this.ytLimit = appJson.optInt(StringTable.decode(new byte[]{}, 179), 10);
            this.timeoutMs = appJson.optLong(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 50), 5000L);
            this.rvLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 135), 100);
            this.zLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 179), 1);
            this.enabledFlag2 = appJson.optInt(StringTable.decode(new byte[]{}, 54), -1);
            this.uMin = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 227), 0);
            this.lastSyncTime = appJson.optLong(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 82), this.defaultSyncTime);
            this.apCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 56), this.dbCount);
            this.ifLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 77), 1);
            this.featureFlag = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 173), 0);
            this.bzMin = appJson.optInt(StringTable.decode(new byte[]{}, 138), 1000);
            this.beLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 168), 0);
            this.optionLevel = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 0), 0);
            this.extConfig = appJson.optJSONObject(StringTable.decode(new byte[]{}, 193));
            this.jlJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 212));
            this.ibCount = appJson.optInt(StringTable.decode(new byte[]{}, 169), 5);
            this.mUserJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 251));
            this.cacheConfig = appJson.optJSONObject(StringTable.decode(new byte[]{}, 227));
            this.eLimit = appJson.optInt(StringTable.decode(new byte[]{}, 193), 0);
            this.configJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 203));
            this.extraConfig3 = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 130));
            editor.setPageSize(appJson.optInt(StringTable.decode(new byte[]{}, 110), 14));
            editor.setRetryCount(appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 167), 1));
            editor.setSwitchMode(appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 55), 0));
            editor.setCacheLevel(appJson.optInt(StringTable.decode(new byte[]{}, 205), 0));
            editor.setChannel(appJson.optString(StringTable.decode(new byte[]{}, 59), ""));
            editor.applyJson(this.extraConfig3);
            editor.setInterval(appJson.optInt(StringTable.decode(new byte[]{}, 164), 100));
            JSONObject flagJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 149));
            if (flagJson != null) {
                this.dirty = flagJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 80));
                this.mOpJson = flagJson.optJSONObject(StringTable.decode(new byte[]{}, 234));
                this.closed = flagJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 130));
            }
            JSONObject scaleJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 249));
            if (scaleJson != null) {
                this.iwFlag = scaleJson.optBoolean(StringTable.decode(new byte[]{}, 139));
                this.defaultRatio = (float) scaleJson.optDouble(StringTable.decode(new byte[]{}, 241));
                this.mSizeW = (float) scaleJson.optDouble(StringTable.decode(new byte[]{}, 142));
            }
            // The default defaultCount keeps the unread marker, so isCompressEnabled consults the
            // SDK prefs when the key is missing.
            this.compressLevel = appJson.optInt(StringTable.decode(new byte[]{}, 166), this.defaultCount);
            this.mbLimit = appJson.optInt(StringTable.decode(new byte[]{}, 232), 0);
            this.extraText = appJson.optString(StringTable.decode(new byte[]{}, 89), "");
            this.mMaxPf = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 68), 3);
            this.mDefaultTenSeconds = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 178), 10);
            this.xxCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 168), 5);
            this.jsTime = appJson.optLong(StringTable.decode(new byte[]{}, 55), 0L);
            this.adFormatConfig = BlankScreenDetector.fromJson(appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 158)));
            this.jmCount = appJson.optInt(StringTable.decode(new byte[]{}, 115), 0);
            this.wfCount = appJson.optInt(StringTable.decode(new byte[]{}, 176), 1);
            this.ikCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 224), 0);
            this.adSettings = ReportConfig.fromJson(appJson.optJSONObject(StringTable.decode(new byte[]{}, 128)));
            this.dislikeConfig = DislikeManager.fromJson(appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 61)));
            this.f3Flag = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 94), false);
            JSONObject statJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 91));
            if (statJson != null) {
                this.gfCount = statJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 132), 0);
                this.hvCount = statJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 7), 0);
                this.hrToken = statJson.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 185), "");
            }
            this.xwCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 59), 1);
            this.extraJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 13));
            // Runs after extraJson has been assigned from the app object.
            SettingsRefresher.refresh();
            this.debugMode = appJson.optBoolean(StringTable.decode(new byte[]{}, 11), false);
            this.store = RemoteConfigItem.fromJson(appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 186)));
            this.giInfo = appJson.optJSONObject(StringTable.decode(new byte[]{}, 159));
            this.tJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 93));
            // Called even when the sensor object is missing, in which case it is passed null.
            SensorConfig.getInstance().update(this.tJson);
            this.tcCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 82), 1);
            this.trCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 111), 0);
            this.ofCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 28), 0);
            this.rbCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 213), 0);
            this.baseTag = appJson.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 173), "");
            this.lnMode = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 83), 0);
            // cacheName changes only in mode 1; in other modes it keeps its value.
            if (this.lnMode == 1) {
                this.cacheName = appJson.optString(StringTable.decode(new byte[]{}, 121), "");
            }
            JSONObject hostJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 48));
            if (hostJson != null) {
                String cwStr = hostJson.optString(StringTable.decode(new byte[]{}, 2), "");
                String ejStr = hostJson.optString(StringTable.decode(new byte[]{}, 189), "");
                // The keys change only as a pair. Otherwise the previous pair, null before the
                // first one, goes to ConfigLoader.
                if (!TextUtils.isEmpty(cwStr) && !TextUtils.isEmpty(ejStr)) {
                    mCwKey = cwStr;
                    mEjKey = ejStr;
                }
            }
            ConfigLoader.requestConfig(mCwKey, mEjKey);
            this.xjCount = appJson.optInt(StringTable.decode(new byte[]{}, 54), 0);
            this.yyCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 119), 0);
            this.fmTime = appJson.optLong(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 121), 3000L);
            this.auLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 236), 0);
            this.oxLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 120), 0);
            this.erLimit = appJson.optInt(StringTable.decode(new byte[]{}, 14), 0);
            this.dgLimit = appJson.optInt(StringTable.decode(new byte[]{}, 121), 2);
            this.jtLimit = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 216), 1);
            // Written straight to the shared preferences with apply, outside the AppSettings
            // editor.
            getPrefs().edit().putBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 132), appJson.optBoolean(StringTable.decode(new byte[]{}, 85), false)).apply();
            this.cyCount = appJson.optInt(StringTable.decode(new byte[]{}, 183), 0);
            this.dcEnabled = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 159), true);
            this.cgHolder = FlagSettings.parse(appJson.optString(StringTable.decode(new byte[]{}, 237)));
            this.extraConfig2 = SwitchConfig.parse(appJson.optString(StringTable.decode(new byte[]{}, 117)));
            this.activated = appJson.optBoolean(StringTable.decode(new byte[]{}, 207), false);
            this.failureCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 63), 0);
            this.mDxFlag = appJson.optBoolean(StringTable.decode(new byte[]{}, 230), false);
            this.mFqFlag = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 197), false);
            this.mMaxKn = appJson.optInt(StringTable.decode(new byte[]{}, 66), 1);
            this.mMaxMj = appJson.optInt(StringTable.decode(new byte[]{}, 194), 1);
            this.wasTriggered = appJson.optBoolean(StringTable.decode(new byte[]{}, 50), false);
            this.cacheEnabled = appJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 15), true);
            this.mCountIi = appJson.optInt(StringTable.decode(new byte[]{}, 232), 1);
            JSONObject debugJson = appJson.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 225));
            if (debugJson != null) {
                this.kzFlag = debugJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 106), false);
                this.loaded2 = debugJson.optBoolean(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 183), false);
                this.debug = debugJson.optBoolean(StringTable.decode(new byte[]{}, 38), false);
            }
            DeviceHelper.init();
            this.loaded = appJson.optBoolean(StringTable.decode(new byte[]{}, 18), false);
            // optInt without a default gives 0 when the key is missing. The limit is applied and
            // also saved in the SDK prefs.
            int webViewCount = appJson.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 182));
            MultiWebview.setMaxWebViewCount(webViewCount);
            getSdkPrefs().putInt(StringTable.decode(new byte[]{}, 206), webViewCount);
            // A new AdCacheStore handles the cache settings of the app object on each parse.
            new AdCacheStore().handleCacheConfig(appJson);
        }
        // Read from the top-level JSON, not from the app object, so it applies even when there is
        // no app object.
        JSONObject enabledJson = json.optJSONObject(StringTable.decode(new byte[]{}, 129));
        if (enabledJson != null) {
            editor.setEnabledFlag(enabledJson.optInt(StringTable.decode(new byte[]{}, 169), 1));
        }
        // Every editor setter above, including the enabled flag, lands in this one save.
        editor.save();
        // The whole JSON goes to each component in this fixed order.
        WebUrlInterceptor.loadSettings(json);
        AdSettings.parseGlobals(json);
        AdConfig2.updateFromJson(json);
        AdConfigManager.applyConfigs(json);
        GlobalConfig.parseConfig(json);
        // Resource loading runs on a separate runner, so parseConfig2 returns without waiting. The
        // listener adds or removes bundles in mMExecutor as they change, reading the field when
        // each callback fires.
        new TaskRunner(StringTable.decode(new byte[]{}, 140)).execute(new Runnable() {
            @Override
            public void run() {
                ResourceManager.loadConfig(json, new ResourceManager.ResourceListener() {
                    @Override
                    public void onAdded(ResourceManager.ResourceBundle bundle) {
                        ResourceManager.addBundle(mMExecutor, bundle);
                    }

                    @Override
                    public void onRemoved(ResourceManager.ResourceBundle bundle) {
                        ResourceManager.removeBundle(mMExecutor, bundle);
                    }
                });
            }
        });
        RenderConfig.parseConfig(json);
        // Parse time in ms, later returned by getLastTime.
        this.lastTime = System.currentTimeMillis();
        // Cleared even when the array is missing, which leaves allowedNames empty.
        this.allowedNames.clear();
        JSONArray allowed = json.optJSONArray(StringTable.decode(new byte[]{}, 153));
        if (allowed != null) {
            int length = allowed.length();
            for (int i = 0; i < length; i++) {
                String item = allowed.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    this.allowedNames.add(item);
                }
            }
        }
        // Same lock that getPendingUrls holds while iterating.
        synchronized (this.blockedKeys) {
            this.blockedKeys.clear();
            JSONArray blockedArray = json.optJSONArray(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 97));
            if (blockedArray != null) {
                int length = blockedArray.length();
                for (int i = 0; i < length; i++) {
                    String item = blockedArray.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        this.blockedKeys.add(item);
                    }
                }
            }
        }
        synchronized (this.afNames) {
            this.afNames.clear();
            JSONArray afArray = json.optJSONArray(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
            if (afArray != null) {
                int length = afArray.length();
                for (int i = 0; i < length; i++) {
                    String item = afArray.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        this.afNames.add(item);
                    }
                }
            }
        }
        // mMhValue keeps the text and mYmJson the object. Both are reset when the key is missing.
        JSONObject mhJson = json.optJSONObject(StringTable.decode(new byte[]{}, 86));
        if (mhJson != null) {
            this.mMhValue = mhJson.toString();
        } else {
            this.mMhValue = "";
        }
        this.mYmJson = mhJson;
        try {
            // extras is replaced only when the object is present. Entries are copied one by one
            // with opt.
            JSONObject twJson = json.optJSONObject(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 48));
            if (twJson != null) {
                this.twText = twJson.toString();
                this.extras.clear();
                Iterator<String> iterator = twJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = twJson.opt(key);
                    this.extras.put(key, value);
                }
            }
        } catch (Exception ignored) {}
        // saveItems runs unless FeatureGate is off and the SDK is loading at the same time.
        if (FeatureGate.getInstance().isEnabled()) {
            saveItems(json);
        } else if (!AdSdkManager.getInstance().isLoading()) {
            saveItems(json);
        }
        DebugTracer.log(15, this.appId2);
        // Only when tracing is enabled: registers the host of the given URL, and, when the SDK has
        // a domain, its primary and fallback URLs.
        if (DebugTracer.isEnabled()) {
            JSONObject toolJson = null;
            if (appJson != null) {
                toolJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 228));
            }
            if (toolJson != null) {
                if (toolJson.has(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 223))) {
                    try {
                        String host = new URL(toolJson.optString(StringTable.decode(new byte[]{}, 175))).getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().addHost(host);
                        }
                    } catch (MalformedURLException ignored) {}
                }
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getDomain())) {
                    if (toolJson.has(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 63))) {
                        AdSdkManager.getInstance().setPrimaryUrl(toolJson.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 111)));
                    }
                    if (toolJson.has(StringTable.decode(new byte[]{}, 145))) {
                        AdSdkManager.getInstance().setFallbackUrl(toolJson.optString(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 42)));
                    }
                }
            }
        }
        // A missing key keeps the current cCount.
        this.cCount = json.optInt(StringTable.decode(new byte[]{}, 154), this.cCount);
        // Overwritten, with null when the key is missing. VideoSettings is updated only for a
        // present object.
        this.extraConfig = json.optJSONObject(StringTable.decode(new byte[]{}, 152));
        if (this.extraConfig != null) {
            VideoSettings.update(this.extraConfig);
        }
        // syncSettings runs before saveSettings, so persist writes the fields as they stand after
        // syncSettings has loaded the store.
        syncSettings();
        saveSettings();
        // LogDelegate gets adSettings as syncSettings left it, since syncSettings assigns that
        // field from the store.
        LogDelegate.applyConfig(this.adSettings);
        // Last step, so stats start only after everything above has finished.
        runAsyncInit();
    }

    /** The level of the settings' general config (the one of no ad type). */
    public int getLevel() {
        // getConfig(null) builds an all-default item, so this returns the default level.
        return getConfig(null).level;
    }

    public int getLevel(int type) {
        int level = getConfig(String.valueOf(type)).level;
        // Levels outside 1 to 5 become 1: 0 or 7 gives 1, while 3 gives 3.
        if (level > 0 && level <= 5) {
            return level;
        }
        return 1;
    }
    public boolean isCacheEnabled(String type) {
        // Only a cacheFlag of 1 counts; an unknown type gets the default item's flag.
        return getConfig(String.valueOf(type)).cacheFlag == 1;
    }
    public boolean isDefault(String type) {
        if (type == null)
            return true;
        // null counts as default. Otherwise the result is whether the shared instance's item has
        // status 0.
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
        // Negative counts are reported as 0.
        return Math.max(getConfig(String.valueOf(type)).count, 0);
    }

    /** Whether the slot's videos start without sound. */
    public boolean isQuiet(int type) {
        return getConfig(String.valueOf(type)).muted;
    }

    /** The slot's network mode: 1 autoplays on Wi-Fi, 2 on Wi-Fi, 4G and 5G, 3 never, 4 saves data, 5 on Wi-Fi and 5G. */
    public int getTrafficControl(int type) {
        return getConfig(String.valueOf(type)).networkMode;
    }

    /** Whether video views are built lazily, when first laid out (no setting turns it on). */
    public boolean isLazyLayoutEnabled() {
        return false;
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
        // An unknown id gets the default item's style, which then goes through the same check.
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
        // Negative counts are reported as 0.
        return Math.max(getConfig(String.valueOf(type)).minCount, 0);
    }

    public boolean isRewardOn(int type) {
        return getConfig(String.valueOf(type)).rewardFlag == 1;
    }

    public boolean isNetworkAllowed(String type) {
        AdConfigItem config = AppContext.getSettings().getConfig(String.valueOf(type));
        // Mode 1 needs any available network, and mode 2 a network type other than 0; every other
        // mode gives false.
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
        // Writes to the store only when the value changes, so repeated calls with the same
        // orientation cost nothing.
        if (this.kaLimit != orientation) {
            this.kaLimit = orientation;
            getSdkPrefs().putInt(obf.strings.runtime.cipher.impl.StringCipher.decode(new byte[]{}, 209), this.kaLimit);
        }
    }

    @Override
    public void updateFromJson(JSONObject obj) {
        // null is ignored. A status object updates allowed, true when its key is missing; a
        // missing status object keeps the current value.
        if (obj == null) {
            return;
        }
        JSONObject statusJson = obj.optJSONObject(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 159));
        if (statusJson != null) {
            allowed = statusJson.optBoolean(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 77), true);
        }
        // While allowed is true, a present config object replaces adData and LiveManager
        // refreshes. Otherwise adData stays as it was.
        if (allowed) {
            JSONObject configJson = obj.optJSONObject(obf.strings.runtime.cipher.impl.StringCipher.decode(new byte[]{}, 126));
            if (configJson != null) {
                adData = AdResponseStatus.fromJson(configJson);
                LiveManager.getInstance().refresh();
            }
        }
    }

    // Returns the stored extra for the key, or the given default when absent or null
    public <T> T getExtra(String key, T defaultValue) {
        // The cast to T is unchecked and erased, so a type mismatch is not caught here. It throws
        // ClassCastException in the caller, where the value is used.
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
        // Uses the shared instance. Reward type 4 checks rewardFlag and any other type normalFlag;
        // the flag must be 1.
        AdConfigItem item = AppContext.getSettings().getConfig(type + "");
        int rewardType = RewardAdHelper.getRewardType(ad);
        if (rewardType == 4) {
            return item.rewardFlag == 1;
        }
        return item.normalFlag == 1;
    }

    public int getTimeoutByType(String adType, int type) {
        // Types 0 and 9 use the timeout table, and all other types the interval table.
        if (type == 0 || type == 9) {
            return getTimeoutMs(adType);
        }
        return getIntervalMs(adType);
    }

    public boolean isStyled(int type) {
        int code = type;
        // code + 1 - 1 is just type. getStyle maps unknown styles to 2, so only a style of 0 gives
        // false.
        int value = getStyle(code + 1 - 1);
        return value != 0;
    }

    public boolean isExcluded(String type) {
        AdConfigItem cfg = getConfig(type);
        return cfg.excluded;
    }

    private static boolean isValidType(int t) {
        // Accepts only 0, 1 and 2.
        return t == 0 || t == 1 || t == 2;
    }

    // ---- the settings fetch's side (SettingsSource) ----

    /** Keeps the raw settings JSON (it is read back by getSettingsJson on the next start). */
    @Override
    public void cacheConfig(JSONObject json) {
        // null is ignored. The text goes under the key that getSettingsJson reads, so the JSON can
        // be reloaded from the store after a restart.
        if (json == null) {
            return;
        }
        settingsJson = json;
        getSdkPrefs().putString(com.text.codec.util.TextDecoder.decode(new byte[]{}, 180), json.toString());
    }

    /** Takes the server's settings: its values into the fields, then into the store. */
    @Override
    public void applyConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        // settingsJson is set first, so the named-key getters see the new JSON during and after
        // the parse. parseConfig2 runs, then updateFromJson.
        settingsJson = json;
        parseConfig2(json);
        updateFromJson(json);
    }

    @Override
    public void clearConfig() {
        // Only the memory copy is dropped; the next getSettingsJson reloads the stored text.
        settingsJson = null;
    }

    @Override
    public void onConfigFailed() {
        // syncSettings and parseConfig2 overwrite this counter with their own values, so
        // increments last only until the next parse or sync.
        failureCount++;
    }

    /** How often the device report runs, in ms: the settings' value, else none. */
    @Override
    public long getReportInterval() {
        JSONObject json = getSettingsJson();
        // 0 when no JSON is available or the key is missing.
        return json != null ? json.optLong("report_interval", 0L) : 0L;
    }

    @Override
    public JSONObject getExtraInfo() {
        return getExtraJson();
    }

    // ---- values of the settings JSON read by name ----

    public int optSetting(String key, int defaultValue) {
        JSONObject json = getSettingsJson();
        // Falls back to defaultValue when no JSON is available.
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    public JSONObject optSettingJson(String key) {
        JSONObject json = getSettingsJson();
        return json != null ? json.optJSONObject(key) : null;
    }

    // ---- switches the callers read that the server sends in the settings JSON (defaults when it sends none) ----

    private boolean settingFlag(String key, boolean defaultValue) {
        JSONObject json = getSettingsJson();
        return json != null ? json.optBoolean(key, defaultValue) : defaultValue;
    }

    private int settingInt(String key, int defaultValue) {
        JSONObject json = getSettingsJson();
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    private String settingString(String key) {
        JSONObject json = getSettingsJson();
        return json != null ? json.optString(key, "") : "";
    }

    /** Whether a list setting holds the value; {@code whenAbsent} when the server sends no such list. */
    private boolean settingListHas(String key, String value, boolean whenAbsent) {
        // A missing list gives whenAbsent, while a present list, even an empty one, decides on its
        // own. String.valueOf makes a null value match the entry "null".
        JSONObject json = getSettingsJson();
        JSONArray list = json != null ? json.optJSONArray(key) : null;
        if (list == null) {
            return whenAbsent;
        }
        // Linear scan with exact string comparison, so the value "3" matches ["1","3"].
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(value).equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    // ---- the landing page's resource cache and its upload (off unless the server turns them on) ----

    /** 1 when landing pages may keep their resources (and report them). */
    public int getWebCacheSwitch() {
        return settingInt("web_cache_switch", 0);
    }

    /** How a splash ad of this type has its material: 4 shows it without fetching the image first (off: 0). */
    public int getSplashLoadType(int adType) {
        // The key is built from the type: type 3 reads splash_load_type_3.
        return settingInt("splash_load_type_" + adType, 0);
    }

    /** Whether a splash video of this type is fetched only on Wi-Fi (off unless the server sends 1). */
    public boolean isWifiRequired(String adType) {
        // Same pattern with the type appended; only 1 counts as on.
        return settingInt("splash_video_wifi_only_" + adType, 0) == 1;
    }

    /** 1 when the page cache runs only on Wi-Fi. */
    public int getWifiOnly() {
        // The default of 1 applies when the server sends no value.
        return settingInt("web_cache_wifi_only", 1);
    }

    /** 1 when a page's resource is fetched while the page waits (the fetched answer is shown), else in the background. */
    public int getSyncIntercept() {
        return settingInt("web_cache_sync", 0);
    }

    /** 1 when a fetched resource goes to the handlers' request step, else to their response step. */
    public int getDispatchMode() {
        return settingInt("web_cache_dispatch", 0);
    }

    /** 1 when the kept page is uploaded only on Wi-Fi. */
    public int getUploadNetworkType() {
        return settingInt("web_cache_upload_network", 1);
    }

    /** 1 when the page's resources are zipped from memory, else from the cache folder. */
    public int getCacheMode() {
        return settingInt("web_cache_mode", 0);
    }

    /** The largest page upload, in MB. */
    public int getMaxUploadSizeMb() {
        return settingInt("web_cache_upload_max_mb", 5);
    }

    /** How often a failed page upload is tried again. */
    public int getUploadRetryCount() {
        return settingInt("web_cache_upload_retry", 1);
    }

    /** Where kept pages are uploaded: the settings' host, else the SDK's server. */
    public String getUploadHost() {
        String host = settingString("web_cache_upload_host");
        // An empty or missing host falls back to NetworkFactory's base URL.
        return !TextUtils.isEmpty(host) ? host : com.bytedance.sdk.openadsdk.core.network.NetworkFactory.getBaseUrl();
    }

    /** The largest resource the page cache keeps, in MB. */
    public int getMaxResourceSizeMb() {
        return settingInt("web_cache_resource_max_mb", 2);
    }

    /** The content types ("type/subtype") the page cache keeps; none unless the server lists them. */
    public Set<String> getCacheableMimeTypes() {
        Set<String> types = new HashSet<>();
        JSONObject json = getSettingsJson();
        JSONArray list = json != null ? json.optJSONArray("web_cache_mime_types") : null;
        // Entries are trimmed and lower-cased, so " Image/PNG " becomes "image/png". A missing
        // list gives an empty set.
        for (int i = 0; list != null && i < list.length(); i++) {
            types.add(list.optString(i).trim().toLowerCase());
        }
        return types;
    }

    /** Whether ads of this type (status code) may preload their video. */
    public boolean isTypeAllowed(String adType) {
        // With no list from the server, every type may preload.
        return settingListHas("video_preload_types", adType, true);
    }

    public boolean isVideoEnabled() {
        return settingFlag("video_preload", true);
    }

    /** Whether splash ads of this slot type are cached for later starts. */
    public boolean isSlotTypeEnabled(String slotType) {
        return settingListHas("splash_cache_slot_types", slotType, true);
    }

    /** Whether a splash slot may be loaded again while its cached ad is shown; no slot is, unless listed. */
    public boolean isSplashAllowed(String codeId) {
        // With no list from the server, no slot may reload.
        return settingListHas("splash_reload_slots", codeId, false);
    }

    public boolean isAppendEnabled() {
        return settingFlag("event_append", false);
    }

    public JSONObject getSampleRates() {
        JSONObject json = getSettingsJson();
        JSONObject rates = json != null ? json.optJSONObject("sample_rates") : null;
        // Returns a new empty object when the key is missing, so callers never get null; changes
        // to that object are not kept.
        return rates != null ? rates : new JSONObject();
    }

    public boolean useAlternateHandler() {
        return settingFlag("alternate_handler", false);
    }

    public String getDomain() {
        return settingString("domain");
    }

    /** The script a landing page runs once loaded: a template the page's key fills in; none unless the server sends one. */
    public String getScriptConfig() {
        return settingString("page_inject_script");
    }

    /** 1 when a landing page's market links open the market as plain links, not through the SDK's download. */
    public int getOpenMode() {
        return settingInt("page_open_mode", 0);
    }

    public String getTrustedHostRules() {
        return settingString("trusted_hosts");
    }

    public boolean isOpenUrlQueryEnabled() {
        return settingFlag("open_url_query", false);
    }

    public int getLandingMode() {
        return settingInt("landing_mode", 0);
    }

    public boolean isSpecialScheme(String scheme) {
        return settingListHas("special_schemes", scheme, false);
    }

    public boolean isTransferByKey() {
        return settingFlag("transfer_by_key", false);
    }

    public boolean isJsEnabled() {
        return settingFlag("js_enabled", true);
    }

    public int getTemplateCacheLimit() {
        return settingInt("template_cache_limit", 20);
    }

    public boolean isTimingReportEnabled() {
        return settingFlag("timing_report", true);
    }

    /** Whether the live plugin starts (and preloads rooms) without waiting for an ad that needs it. */
    public boolean isEnabledByDefault() {
        // The default comes from DefaultValues.enabledDefault.
        return settingFlag("live_default", DefaultValues.enabledDefault);
    }

    /** Whether express templates may be drawn by the dynamic renderer. */
    public boolean isDynamicEnabled() {
        return settingFlag("dynamic_render", false);
    }

    /** Whether a template's size is converted with the app's density and back with the system's. */
    public boolean isDensityAdaptEnabled() {
        return settingFlag("density_adapt", false);
    }

    /** Whether the video player asks for the audio focus while it plays. */
    public boolean isAudioFocusEnabled() {
        return settingFlag("audio_focus", false);
    }

    /** Whether the device's performance level is computed and reported. */
    public boolean isDeviceLevelEnabled() {
        return settingFlag("device_level", false);
    }

    /** Whether the device's hardware details are fetched and reported. */
    public boolean isDeviceInfoEnabled() {
        return settingFlag("device_info", false);
    }

    /** The timing report's limits (its request interval ...), or null when the server sends none. */
    /** How long (ms) after a slot's cached ad was handed out none is handed out again; 0 unless the server sets it. */
    public long getCacheInterval(String codeId) {
        JSONObject intervals = optSettingJson("cache_interval");
        // A null codeId or a missing object gives 0.
        return intervals != null && codeId != null ? intervals.optLong(codeId, 0L) : 0L;
    }

    public JSONObject getTimingConfig() {
        return optSettingJson("timing_config");
    }

    /** The per-type ad switches, or null when the server sends none. */
    public JSONObject getSwitchSettings() {
        return optSettingJson("switch_settings");
    }

    public boolean isSwitchEnabled() {
        return settingFlag("switch_enabled", false);
    }

    /** The prefix of the SDK's resource keys; empty when the server sends none (the built-in prefix is used). */
    public String getKeyPrefix() {
        return settingString("key_prefix");
    }

    /** Where videos are cached: 0 the app's cache dir, 1 its external files dir. */
    public int getVideoCacheType() {
        return settingInt("video_cache_type", 0);
    }

    /** Whether the media may not change the playable settings. */
    public boolean isForbidChange() {
        return settingFlag("forbid_change", false);
    }

    public boolean isUseTt(boolean defaultValue) {
        return settingFlag("use_tt", defaultValue);
    }

    /** Whether app ads may download without asking on this network type (DeviceUtils.NETWORK_*): Wi-Fi only unless listed. */
    public boolean allowsDirectDownload(int networkType) {
        // When the list is absent, only network type 4 is allowed. When it is present, the list
        // alone decides, so ["1"] refuses type 4.
        return settingListHas("direct_download_networks", String.valueOf(networkType), networkType == 4);
    }

    /** The options of the timing caches (the server's "cache_options" object, empty when it sends none). */
    public JSONObject getCacheOptions() {
        JSONObject json = getSettingsJson();
        JSONObject options = json != null ? json.optJSONObject("cache_options") : null;
        // Returns an empty object when the key is missing, never null.
        return options != null ? options : new JSONObject();
    }
}
