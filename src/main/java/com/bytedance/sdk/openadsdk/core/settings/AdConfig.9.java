package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.app.text.crypto.StringDecoder;
import com.bykv.vk.openvk.component.video.settings.VideoSettings;
import com.bytedance.sdk.component.transport.http.HttpCallFactory;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.common.defaults.SdkDefaults;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.config.FeatureGate;
import com.bytedance.sdk.openadsdk.core.device.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.logging2.LogDelegate;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfig2;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.model.RenderConfig;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressConfig;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.refresh.SettingsRefresher;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.cache3.AdCacheStore;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONObject;

import text.strings.codec.table.StringTable;

public class AdConfig implements SettingsSource {

    private static final String DEFAULT_KEY = null;
    private boolean adSwitch;
    private String baseTag;
    private boolean hasLandingPage;
    private long configTime;
    private RemoteConfigItem store;
    private JSONObject jsonPayload;
    private int optionLevel;
    private String appKey;
    private String appName;
    private JSONObject cacheConfig;
    private String deviceId2;
    private JSONObject mUserJson;
    private NativeExpressConfig mNativeHolder;
    private boolean wasTriggered;
    private JSONObject extraConfig3;
    private String mYcValue;
    private BlankScreenDetector adFormatConfig;
    private String cacheKey;
    private ExtraData adTypeValue;
    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private int qMin = Integer.MIN_VALUE;
    private int kkMin = Integer.MIN_VALUE;
    private int enabledFlag2 = -1;
    private int uMin = Integer.MIN_VALUE;
    private String extraText = null;
    public int featureFlag = 0;
    private int bzMin = Integer.MIN_VALUE;
    private int beLimit = Integer.MAX_VALUE;
    public int mDefaultTenSeconds = 10;
    private int ifLimit = Integer.MAX_VALUE;
    private ReportConfig adSettings = null;
    private DislikeConfig dislikeConfig = null;
    private boolean f3Flag = false;
    private int i3Version = Integer.MAX_VALUE;
    private JSONObject mYmJson = null;
    private String mMhValue = "";
    private int nfLimit = Integer.MAX_VALUE;
    private int bkLimit = Integer.MAX_VALUE;
    private long lastTime = 0L;
    private Set<String> allowedNames = new ConcurrentSkipListSet<>();
    private Set<String> blockedKeys = new ConcurrentSkipListSet<>();
    private Set<String> afNames = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private int enabledFlag = Integer.MAX_VALUE;
    private long timeoutMs = 2147483647L;
    private int ytLimit = Integer.MAX_VALUE;
    private int rvLimit = Integer.MAX_VALUE;
    private int plLimit = Integer.MAX_VALUE;
    private int zLimit = Integer.MAX_VALUE;
    private int dbCount = 0;
    private long defaultSyncTime = 0L;
    private int apCount = 0;
    private long lastSyncTime = 0L;
    private int mbLimit = Integer.MAX_VALUE;
    private JSONObject extConfig = null;
    private JSONObject jlJson = null;
    private int ibCount = 3;
    private final int defaultCount = SdkDefaults.getDefaultCount();
    private int compressLevel = defaultCount;
    private int fgLimit = Integer.MAX_VALUE;
    private int mMaxTb = Integer.MAX_VALUE;
    private String appId2 = null;
    private String qpValue2 = null;
    private int mqLimit = Integer.MAX_VALUE;
    private int bucket = Integer.MAX_VALUE;
    private int appType = Integer.MAX_VALUE;
    private int mCountVz = 0;
    private float crFloat = 0.0F;
    private float hFloat = 0.0F;
    private boolean loaded3 = false;
    private float defaultRatio = 8.5F;
    private float mSizeW = 7.3F;
    private String settingsLabel = null;
    private String rToken = null;
    private String fallbackUrl = StringDecoder.decode(new byte[]{}, 160);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int batchSize = 2;
    private float fpFloat = -1.0F;
    private float pxFloat = 2.1474836E09F;
    private JSONObject jsonConfig = null;
    private int ciLimit = Integer.MAX_VALUE;
    private int cCount = 2;
    private JSONObject extraConfig = null;
    private JSONObject extraJson = null;
    private boolean rrFlag = false;
    private int mMaxPf = 3;
    private int jmCount = 0;
    private int wfCount = 1;
    private int eLimit = Integer.MAX_VALUE;
    private JSONObject configJson = null;
    private int ikCount = 0;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrToken = null;
    private int xwCount = 1;
    private boolean debugMode = false;
    private JSONObject giInfo = null;
    private int tcCount = 1;
    private String qgToken = StringTable.decode(new byte[]{}, 232);
    private int trCount = 0;
    private SwitchConfig extraConfig2 = new SwitchConfig();
    private int ofCount = 0;
    private int lnMode = 0;
    private String cacheName = "";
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
    public volatile KeyValueStore mMExecutor = null;
    private JSONObject mOpJson = null;
    private boolean dirty = false;
    private boolean closed = false;
    private boolean iwFlag = false;
    public int cyCount = 0;
    private FlagSettings cgHolder = new FlagSettings();
    private boolean dcEnabled = true;
    private boolean loaded = false;
    private int rbCount = 0;
    private int xjCount = Integer.MAX_VALUE;
    private boolean activated = false;
    private int failureCount = 0;
    private Map<String, Object> extras = new HashMap<>();

    // Reads the settings JSON into the fields and hands its sections to the components that use them.
    @Override
    public void parseConfig2(JSONObject json) {
        this.settingsLabel = json.optString(StringTable.decode(new byte[]{}, 81), StringTable.decode(new byte[]{}, 71));
        this.rToken = json.optString(StringDecoder.decode(new byte[]{}, 119), "");
        this.appId2 = json.optString(StringDecoder.decode(new byte[]{}, 35), StringTable.decode(new byte[]{}, 48));
        this.qpValue2 = json.optString(StringDecoder.decode(new byte[]{}, 112), StringTable.decode(new byte[]{}, 183));
        this.deviceId2 = json.optString(StringDecoder.decode(new byte[]{}, 244));
        jsonPayload = json.optJSONObject(StringTable.decode(new byte[]{}, 112));
        this.configTime = json.optLong(StringDecoder.decode(new byte[]{}, 139));
        JSONObject cacheJson = json.optJSONObject(StringTable.decode(new byte[]{}, 236));
        AppSettings.Editor editor = new AppSettings.Editor();
        if (cacheJson != null) {
            editor.setTimeoutMs(cacheJson.optLong(StringTable.decode(new byte[]{}, 198)) * 1000L);
            editor.setMaxCount(cacheJson.optInt(StringTable.decode(new byte[]{}, 159)));
            editor.setRatio((float) cacheJson.optDouble(StringTable.decode(new byte[]{}, 111)));
        }
        this.fgLimit = json.optInt(StringTable.decode(new byte[]{}, 195), 5);
        this.mMaxTb = json.optInt(StringTable.decode(new byte[]{}, 237), 3600);
        this.appKey = json.optString(StringTable.decode(new byte[]{}, 103), DEFAULT_KEY);
        this.enabledCache = json.optBoolean(StringDecoder.decode(new byte[]{}, 170));
        JSONObject userJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 176));
        if (userJson != null) {
            editor.setRegion(userJson.optString(StringTable.decode(new byte[]{}, 140)));
            editor.setUserId(userJson.optString(StringTable.decode(new byte[]{}, 49)));
        } else {
            AppSettings.getInstance().reset();
        }
        this.ciLimit = json.optInt(StringDecoder.decode(new byte[]{}, 104), 1);
        this.rrFlag = json.optBoolean(StringTable.decode(new byte[]{}, 6), false);
        parseConfig(json.optJSONObject(StringTable.decode(new byte[]{}, 109)));
        JSONObject jsonConfigObj = json.optJSONObject(StringDecoder.decode(new byte[]{}, 15));
        this.jsonConfig = jsonConfigObj;
        if (jsonConfigObj != null) {
            this.pxFloat = (float) jsonConfigObj.optDouble(StringTable.decode(new byte[]{}, 111), 1.0d);
            if (this.jsonConfig.has(StringDecoder.decode(new byte[]{}, 253))) {
                this.fpFloat = (float) this.jsonConfig.optDouble(StringTable.decode(new byte[]{}, 124));
            } else {
                this.fpFloat = this.pxFloat;
            }
        } else {
            this.pxFloat = 1.0f;
        }
        this.cacheKey = json.optString(StringTable.decode(new byte[]{}, 20));
        this.adTypeValue = ExtraData.wrap(json.optJSONObject(StringTable.decode(new byte[]{}, 222)));
        this.nfLimit = parseSwitch(json);
        Logger2.d(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 92) + this.nfLimit);
        this.deLimit = json.optInt(StringTable.decode(new byte[]{}, 75), 0);
        this.enabledFlag = json.optInt(StringTable.decode(new byte[]{}, 18), Integer.MAX_VALUE);
        this.bkLimit = json.optInt(StringDecoder.decode(new byte[]{}, 180), 1);
        this.mqLimit = json.optInt(StringTable.decode(new byte[]{}, 217), 100);
        FeatureGate.getInstance().applyConfig(json);
        JSONObject appJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 55));
        if (appJson != null) {
            this.appName = appJson.optString(StringDecoder.decode(new byte[]{}, 117), StringTable.decode(new byte[]{}, 180));
            this.voCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 78), 1);
            this.mYcValue = appJson.optString(StringTable.decode(new byte[]{}, 148), StringTable.decode(new byte[]{}, 196));
            this.adSwitch = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 45), false);
            this.hasLandingPage = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 26), false);
            this.mMaxQo = appJson.optBoolean(StringTable.decode(new byte[]{}, 24), false) ? 1 : 0;
            this.bucket = appJson.optInt(StringDecoder.decode(new byte[]{}, 12), 5000);
            this.appType = appJson.optInt(StringTable.decode(new byte[]{}, 171), 500);
            this.mCountVz = appJson.optInt(StringTable.decode(new byte[]{}, 186), 300);
            this.crFloat = (float) appJson.optDouble(StringDecoder.decode(new byte[]{}, 132), 4.5d);
            this.hFloat = (float) appJson.optDouble(StringDecoder.decode(new byte[]{}, 99), 1.0d);
            this.loaded3 = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 190), false);
            String expressStr = appJson.optString(StringTable.decode(new byte[]{}, 52));
            if (!TextUtils.isEmpty(expressStr)) {
                this.mNativeHolder = NativeExpressConfig.parse(expressStr);
            }
            this.sgLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 164), 1);
            editor.putFlag(appJson.optBoolean(StringTable.decode(new byte[]{}, 19), false));
            this.dMin = appJson.optInt(StringDecoder.decode(new byte[]{}, 70), 0);
            this.kkMin = appJson.optInt(StringTable.decode(new byte[]{}, 129), 1);
            this.qMin = appJson.optInt(StringDecoder.decode(new byte[]{}, 123), -1);
            this.yLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 48), 3);
            this.bmCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 205), 3);
            this.batchSize = appJson.optInt(StringTable.decode(new byte[]{}, 208), 2);
            this.fallbackUrl = appJson.optString(StringTable.decode(new byte[]{}, 118), StringTable.decode(new byte[]{}, 112));
            this.qgToken = appJson.optString(StringTable.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 139));
            this.i3Version = appJson.optInt(StringDecoder.decode(new byte[]{}, 90), 1);
            editor.setPort(appJson.optInt(StringTable.decode(new byte[]{}, 90), 40001));
            HttpCallFactory.getInstance().setEnabled(this.i3Version != 2);
            this.plLimit = appJson.optInt(StringTable.decode(new byte[]{}, 193), 0);
            this.ytLimit = appJson.optInt(StringTable.decode(new byte[]{}, 179), 10);
            this.timeoutMs = appJson.optLong(StringDecoder.decode(new byte[]{}, 50), 5000L);
            this.rvLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 135), 100);
            this.zLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 179), 1);
            this.enabledFlag2 = appJson.optInt(StringTable.decode(new byte[]{}, 54), -1);
            this.uMin = appJson.optInt(StringDecoder.decode(new byte[]{}, 227), 0);
            this.lastSyncTime = appJson.optLong(StringDecoder.decode(new byte[]{}, 82), this.defaultSyncTime);
            this.apCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 56), this.dbCount);
            this.ifLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 77), 1);
            this.featureFlag = appJson.optInt(StringDecoder.decode(new byte[]{}, 173), 0);
            this.bzMin = appJson.optInt(StringTable.decode(new byte[]{}, 138), 1000);
            this.beLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 168), 0);
            this.optionLevel = appJson.optInt(StringDecoder.decode(new byte[]{}, 0), 0);
            this.extConfig = appJson.optJSONObject(StringTable.decode(new byte[]{}, 193));
            this.jlJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 212));
            this.ibCount = appJson.optInt(StringTable.decode(new byte[]{}, 169), 5);
            this.mUserJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 251));
            this.cacheConfig = appJson.optJSONObject(StringTable.decode(new byte[]{}, 227));
            this.eLimit = appJson.optInt(StringTable.decode(new byte[]{}, 193), 0);
            this.configJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 203));
            this.extraConfig3 = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 130));
            editor.setPageSize(appJson.optInt(StringTable.decode(new byte[]{}, 110), 14));
            editor.setRetryCount(appJson.optInt(StringDecoder.decode(new byte[]{}, 167), 1));
            editor.setSwitchMode(appJson.optInt(StringDecoder.decode(new byte[]{}, 55), 0));
            editor.setCacheLevel(appJson.optInt(StringTable.decode(new byte[]{}, 205), 0));
            editor.setChannel(appJson.optString(StringTable.decode(new byte[]{}, 59), ""));
            editor.applyJson(this.extraConfig3);
            editor.setInterval(appJson.optInt(StringTable.decode(new byte[]{}, 164), 100));
            JSONObject flagJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 149));
            if (flagJson != null) {
                this.dirty = flagJson.optBoolean(StringDecoder.decode(new byte[]{}, 80));
                this.mOpJson = flagJson.optJSONObject(StringTable.decode(new byte[]{}, 234));
                this.closed = flagJson.optBoolean(StringDecoder.decode(new byte[]{}, 130));
            }
            JSONObject scaleJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 249));
            if (scaleJson != null) {
                this.iwFlag = scaleJson.optBoolean(StringTable.decode(new byte[]{}, 139));
                this.defaultRatio = (float) scaleJson.optDouble(StringTable.decode(new byte[]{}, 241));
                this.mSizeW = (float) scaleJson.optDouble(StringTable.decode(new byte[]{}, 142));
            }
            this.compressLevel = appJson.optInt(StringTable.decode(new byte[]{}, 166), this.defaultCount);
            this.mbLimit = appJson.optInt(StringTable.decode(new byte[]{}, 232), 0);
            this.extraText = appJson.optString(StringTable.decode(new byte[]{}, 89), "");
            this.mMaxPf = appJson.optInt(StringDecoder.decode(new byte[]{}, 68), 3);
            this.mDefaultTenSeconds = appJson.optInt(StringDecoder.decode(new byte[]{}, 178), 10);
            this.xxCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 168), 5);
            this.jsTime = appJson.optLong(StringTable.decode(new byte[]{}, 55), 0L);
            this.adFormatConfig = BlankScreenDetector.fromJson(appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 158)));
            this.jmCount = appJson.optInt(StringTable.decode(new byte[]{}, 115), 0);
            this.wfCount = appJson.optInt(StringTable.decode(new byte[]{}, 176), 1);
            this.ikCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 224), 0);
            this.adSettings = ReportConfig.fromJson(appJson.optJSONObject(StringTable.decode(new byte[]{}, 128)));
            this.dislikeConfig = DislikeConfig.fromJson(appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 61)));
            this.f3Flag = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 94), false);
            JSONObject statJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 91));
            if (statJson != null) {
                this.gfCount = statJson.optInt(StringDecoder.decode(new byte[]{}, 132), 0);
                this.hvCount = statJson.optInt(StringDecoder.decode(new byte[]{}, 7), 0);
                this.hrToken = statJson.optString(StringDecoder.decode(new byte[]{}, 185), "");
            }
            this.xwCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 59), 1);
            this.extraJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 13));
            SettingsRefresher.refresh();
            this.debugMode = appJson.optBoolean(StringTable.decode(new byte[]{}, 11), false);
            this.store = RemoteConfigItem.fromJson(appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 186)));
            this.giInfo = appJson.optJSONObject(StringTable.decode(new byte[]{}, 159));
            this.tJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 93));
            SensorConfig.getInstance().update(this.tJson);
            this.tcCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 82), 1);
            this.trCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 111), 0);
            this.ofCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 28), 0);
            this.rbCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 213), 0);
            this.baseTag = appJson.optString(StringDecoder.decode(new byte[]{}, 173), "");
            this.lnMode = appJson.optInt(StringDecoder.decode(new byte[]{}, 83), 0);
            if (this.lnMode == 1) {
                this.cacheName = appJson.optString(StringTable.decode(new byte[]{}, 121), "");
            }
            JSONObject hostJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 48));
            if (hostJson != null) {
                String cwStr = hostJson.optString(StringTable.decode(new byte[]{}, 2), "");
                String ejStr = hostJson.optString(StringTable.decode(new byte[]{}, 189), "");
                if (!TextUtils.isEmpty(cwStr) && !TextUtils.isEmpty(ejStr)) {
                    mCwKey = cwStr;
                    mEjKey = ejStr;
                }
            }
            ConfigLoader.requestConfig(mCwKey, mEjKey);
            this.xjCount = appJson.optInt(StringTable.decode(new byte[]{}, 54), 0);
            this.yyCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 119), 0);
            this.fmTime = appJson.optLong(StringDecoder.decode(new byte[]{}, 121), 3000L);
            this.auLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 236), 0);
            this.oxLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 120), 0);
            this.erLimit = appJson.optInt(StringTable.decode(new byte[]{}, 14), 0);
            this.dgLimit = appJson.optInt(StringTable.decode(new byte[]{}, 121), 2);
            this.jtLimit = appJson.optInt(StringDecoder.decode(new byte[]{}, 216), 1);
            getPrefs().edit().putBoolean(StringDecoder.decode(new byte[]{}, 132), appJson.optBoolean(StringTable.decode(new byte[]{}, 85), false)).apply();
            this.cyCount = appJson.optInt(StringTable.decode(new byte[]{}, 183), 0);
            this.dcEnabled = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 159), true);
            this.cgHolder = FlagSettings.parse(appJson.optString(StringTable.decode(new byte[]{}, 237)));
            this.extraConfig2 = SwitchConfig.parse(appJson.optString(StringTable.decode(new byte[]{}, 117)));
            this.activated = appJson.optBoolean(StringTable.decode(new byte[]{}, 207), false);
            this.failureCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 63), 0);
            this.mDxFlag = appJson.optBoolean(StringTable.decode(new byte[]{}, 230), false);
            this.mFqFlag = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 197), false);
            this.mMaxKn = appJson.optInt(StringTable.decode(new byte[]{}, 66), 1);
            this.mMaxMj = appJson.optInt(StringTable.decode(new byte[]{}, 194), 1);
            this.wasTriggered = appJson.optBoolean(StringTable.decode(new byte[]{}, 50), false);
            this.mCacheEnabled = appJson.optBoolean(StringDecoder.decode(new byte[]{}, 15), true);
            this.mCountIi = appJson.optInt(StringTable.decode(new byte[]{}, 232), 1);
            JSONObject debugJson = appJson.optJSONObject(StringDecoder.decode(new byte[]{}, 225));
            if (debugJson != null) {
                this.kzFlag = debugJson.optBoolean(StringDecoder.decode(new byte[]{}, 106), false);
                this.loaded2 = debugJson.optBoolean(StringDecoder.decode(new byte[]{}, 183), false);
                this.debug = debugJson.optBoolean(StringTable.decode(new byte[]{}, 38), false);
            }
            DeviceHelper.init();
            this.loaded = appJson.optBoolean(StringTable.decode(new byte[]{}, 18), false);
            int webViewCount = appJson.optInt(StringDecoder.decode(new byte[]{}, 182));
            MultiWebview.setMaxWebViewCount(webViewCount);
            getSdkPrefs().putInt(StringTable.decode(new byte[]{}, 206), webViewCount);
            new AdCacheStore().handleCacheConfig(appJson);
        }
        JSONObject enabledJson = json.optJSONObject(StringTable.decode(new byte[]{}, 129));
        if (enabledJson != null) {
            editor.setEnabledFlag(enabledJson.optInt(StringTable.decode(new byte[]{}, 169), 1));
        }
        editor.save();
        WebUrlInterceptor.loadSettings(json);
        AdSettings.parseGlobals(json);
        AdConfig2.updateFromJson(json);
        AdConfigManager.applyConfigs(json);
        GlobalConfig.parseConfig(json);
        new TaskRunner(StringTable.decode(new byte[]{}, 140)).execute(new Runnable() {
            @Override
            public void run() {
                ResourceManager.fetch(json, new ResourceManager.ResourceListener() {
                    @Override
                    public void onSave(ResourceManager.ResourceBundle bundle) {
                        ResourceManager.save(mMExecutor, bundle);
                    }

                    @Override
                    public void onLoad(ResourceManager.ResourceBundle bundle) {
                        ResourceManager.load(mMExecutor, bundle);
                    }
                });
            }
        });
        RenderConfig.parseConfig(json);
        this.lastTime = System.currentTimeMillis();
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
        synchronized (this.blockedKeys) {
            this.blockedKeys.clear();
            JSONArray blockedArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 97));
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
            JSONArray afArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 2));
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
        JSONObject mhJson = json.optJSONObject(StringTable.decode(new byte[]{}, 86));
        if (mhJson != null) {
            this.mMhValue = mhJson.toString();
        } else {
            this.mMhValue = "";
        }
        this.mYmJson = mhJson;
        try {
            JSONObject twJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 48));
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
        if (FeatureGate.getInstance().isEnabled()) {
            saveItems(json);
        } else if (!AdSdkManager.getInstance().isLoading()) {
            saveItems(json);
        }
        DebugTracer.log(15, this.appId2);
        if (DebugTracer.isEnabled()) {
            JSONObject toolJson = null;
            if (appJson != null) {
                toolJson = appJson.optJSONObject(StringTable.decode(new byte[]{}, 228));
            }
            if (toolJson != null) {
                if (toolJson.has(StringDecoder.decode(new byte[]{}, 223))) {
                    try {
                        String host = new URL(toolJson.optString(StringTable.decode(new byte[]{}, 175))).getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().addHost(host);
                        }
                    } catch (MalformedURLException ignored) {}
                }
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getDomain())) {
                    if (toolJson.has(StringDecoder.decode(new byte[]{}, 63))) {
                        AdSdkManager.getInstance().setPrimaryUrl(toolJson.optString(StringDecoder.decode(new byte[]{}, 111)));
                    }
                    if (toolJson.has(StringTable.decode(new byte[]{}, 145))) {
                        AdSdkManager.getInstance().setFallbackUrl(toolJson.optString(StringDecoder.decode(new byte[]{}, 42)));
                    }
                }
            }
        }
        this.cCount = json.optInt(StringTable.decode(new byte[]{}, 154), this.cCount);
        this.extraConfig = json.optJSONObject(StringTable.decode(new byte[]{}, 152));
        if (this.extraConfig != null) {
            VideoSettings.apply(this.extraConfig);
        }
        syncSettings();
        saveSettings();
        LogDelegate.applyConfig(this.adSettings);
        runAsyncInit();
    }
}
