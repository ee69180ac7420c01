package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;

import app.text.crypto.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.model.AdRequest;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.monitor.stats.StatsManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressHelper;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.runtime.RuntimeEnv;
import com.bytedance.sdk.openadsdk.settings.defaults.DefaultSettings;
import com.text.cipher.core.TextDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AdConfig implements SettingsSource {

  private static volatile boolean cacheLoaded;

  private static volatile boolean cacheLoading;

  private static final String defaultKey = null;

  private AdResponseStatus adData;

  private boolean hasLandingPage;

  private volatile KeyValueStore mExecutorTask;

  private String appName;

  private String baseTag;

  private boolean landingEnabled;

  private long cacheTtl;

  private CacheConfig cacheConfig;

  private JSONObject jsonPayload;

  private int initState;

  private String fallbackAdUrl;

  private String mMappingUrl;

  private String requestToken;

  private SharedPreferences prefs;

  public volatile KeyValueStore coreSettings;

  private JSONObject extraConfig;

  private String cacheKey;

  private JSONObject userConfig;

  private NativeExpressHelper mNativeHolder;

  private boolean debugMode;

  private JSONObject templateConfig;

  private String memberId;

  private BlankScreenDetector blankScreenDetector;

  private String appKey;

  private ExtraData extraData;

  private int maxCount = Integer.MAX_VALUE;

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

  public int featureFlag = 0;

  private int minBuffer = Integer.MIN_VALUE;

  private int beaconLimit = Integer.MAX_VALUE;

  public int mDefaultTenSeconds = 10;

  private int intervalLimit = Integer.MAX_VALUE;

  private ReportConfig reportConfig = null;

  private DislikeConfig dislikeConfig = null;

  private boolean forceFlag = false;

  private int idleLimit = Integer.MAX_VALUE;

  private final Map<String, AdConfigItem> configCache = new ConcurrentHashMap<>();

  private Map<String, AdRequest> materialMap = new HashMap<>();

  private Set<String> seenIds = Collections.synchronizedSet(new HashSet<>());

  private final List<Object> listeners = new CopyOnWriteArrayList<>();

  private JSONObject layoutJson = null;

  private String mediaHost = "";

  private int notifyLimit = Integer.MAX_VALUE;

  private int backoffLimit = Integer.MAX_VALUE;

  private long lastSwitchTime = 0L;

  private Set<String> allowedNames = new ConcurrentSkipListSet<>();

  private Set<String> blockedKeys = new ConcurrentSkipListSet<>();

  private Set<String> filteredKeys = new ConcurrentSkipListSet<>();

  private int delayLimit = Integer.MAX_VALUE;

  private int frequencyLimit = Integer.MAX_VALUE;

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

  private int retryCount = 3;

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

  private volatile SharedPreferences cachePrefs = null;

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

  private Map<String, Object> extras = new HashMap<>();

  private String textValue = "";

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
    TaskExecutor.execute(new NamedRunnable("") {
      @Override
      public void run() {
        StatsManager.initialize();
      }
    });
  }

  public static String getModeString() {
    if (RuntimeEnv.isEnabled()) {
      return StringDecoder.decode(new byte[]{}, 133);
    }
    return StringDecoder.decode(new byte[]{}, 10);
  }

}
