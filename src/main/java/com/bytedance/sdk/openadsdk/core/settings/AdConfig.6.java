package com.bytedance.sdk.openadsdk.core.settings;
import android.text.TextUtils;

import com.text.crypto.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.component.transport.http.HttpCallFactory;
import com.bytedance.sdk.component.panglearmor.sensor.SensorConfig;
import com.bytedance.sdk.openadsdk.config.defaults.SdkDefaults;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.extra.ExtraSettings;
import com.bytedance.sdk.openadsdk.core.logging2.ReportConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfig2;
import com.bytedance.sdk.openadsdk.core.model.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.model.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressSettings;
import com.bytedance.sdk.openadsdk.core.pref.sync.store.PrefValueSync;
import com.bykv.vk.openvk.component.video.config.VideoSettings;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import app.text.crypto.codec.strings.TextDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {
    private static final String DEFAULT_KEY = null;
    private AdResponseStatus adData;
    private boolean adSwitch;
    private String cacheName;
    private String fallbackAdUrl;
    private boolean hasLandingPage;
    private long cacheTtl;
    private RemoteConfigItem store;
    private JSONObject jsonPayload;
    private int initState;
    private String appKey;
    private String mMappingUrl;
    private String appName;
    private JSONObject cacheConfig;
    private String deviceId2;
    private JSONObject mUserJson;
    private ExpressSettings mNativeHolder;
    private boolean mWasTriggered;
    private JSONObject extraConfig3;
    private String mYcValue;
    private String cacheKey;
    private ExtraData adTypeValue;
    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());
    private int eiThreshold = Integer.MAX_VALUE;
    private int mMaxV = Integer.MAX_VALUE;
    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = Integer.MAX_VALUE;
    private String nKey = null;
    private int pLimit = Integer.MAX_VALUE;
    private int gLimit = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private int qMin = Integer.MIN_VALUE;
    private int kkMin = Integer.MIN_VALUE;
    private int enabledFlag2 = -1;
    private int uMin = Integer.MIN_VALUE;
    private String apiHost = null;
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
    private long lastSyncTime2 = 0L;
    private Set<String> allowedNames = new ConcurrentSkipListSet<>();
    private Set<String> blockedKeys = new ConcurrentSkipListSet<>();
    private Set<String> afNames = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private long timeoutMs = Integer.MAX_VALUE;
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
    private final int defaultCount = SdkDefaults.getDefaultLevel();
    private int compressLevel = defaultCount;
    private int fgLimit = Integer.MAX_VALUE;
    private int mMaxTb = Integer.MAX_VALUE;
    private String qpValue = null;
    private int mqLimit = Integer.MAX_VALUE;
    private int bucket = Integer.MAX_VALUE;
    private int appType = Integer.MAX_VALUE;
    private int mCountVz = 0;
    private float crFloat = 0.0f;
    private float hFloat = 0.0f;
    private boolean loaded3 = false;
    private float defaultRatio = 8.5f;
    private float mSizeW = 7.3f;
    private String deviceId = null;
    private String rToken = null;
    private String fallbackUrl = StringDecoder.decode(new byte[]{}, 160);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int batchSize = 2;
    private volatile boolean active = false;
    private float fpFloat = -1.0f;
    private float mPx = 2147483648f;
    private JSONObject jsonConfig = null;
    private int ciLimit = Integer.MAX_VALUE;
    private int cCount = 2;
    private JSONObject extraConfig = null;
    private JSONObject extraJson = null;
    private boolean rrFlag = false;
    private int mPf = 3;
    private int jmCount = 0;
    private int wfCount = 1;
    private int eLimit = Integer.MAX_VALUE;
    private JSONObject configJson = null;
    private int ikCount = 0;
    private String emptyString = null;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrToken = null;
    private int xwCount = 1;
    private boolean allowed = true;
    private boolean debugMode = false;
    private JSONObject giInfo = null;
    private int tcCount = 1;
    private String qgToken = TextDecoder.decode(new byte[]{}, 232);
    private int trCount = 0;
    private SwitchConfig extraConfig2 = new SwitchConfig();
    private int ofCount = 0;
    private int extraStoreSwitch = 0;
    private String extraStoreValue = "";
    private int mXx = -1;
    private long jsTime = -1L;
    private int yyCount = 0;
    private long fmTime = 2147483647L;
    private int auLimit = Integer.MAX_VALUE;
    private int oxLimit = Integer.MAX_VALUE;
    private int erLimit = Integer.MAX_VALUE;
    private int dgLimit = Integer.MAX_VALUE;
    private int jtLimit = Integer.MAX_VALUE;
    private volatile int kaLimit = Integer.MAX_VALUE;
    private JSONObject tJson = null;

    @Override
    public synchronized void syncSettings() {
        getSdkPrefs();
        this.active = true;
        this.rvLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 43), 100);
        this.appName = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 200));
        this.mVo = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 119), 1);
        this.mYcValue = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 204), TextDecoder.decode(new byte[]{}, 176));
        this.adSwitch = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 61), false);
        this.qpValue = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 12));
        this.deviceId2 = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 21), "");
        this.cacheTtl = mMExecutor.getLong(TextDecoder.decode(new byte[]{}, 144), 0L);
        this.mMaxTb = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 77), 3600);
        this.fgLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 24), 5);
        this.fallbackAdUrl = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 98), emptyString);
        this.cacheKey = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 135), emptyString);
        this.adTypeValue = ExtraData.parse(mMExecutor.getString(TextDecoder.decode(new byte[]{}, 111), emptyString));
        this.nfLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 90), 1);
        this.plLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 30), 0);
        this.ytLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 52), 10);
        this.timeoutMs = mMExecutor.getLong(StringDecoder.decode(new byte[]{}, 11), 5000L);
        this.rvLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 71), 100);
        this.zLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 252), 1);
        this.enabledFlag2 = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 147), -1);
        this.uMin = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 101), 0);
        this.apCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 233), dbCount);
        this.lastSyncTime = mMExecutor.getLong(StringDecoder.decode(new byte[]{}, 132), defaultSyncTime);
        this.featureFlag = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 136), 0);
        this.bzMin = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 74), 1000);
        this.beLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 111), 0);
        this.mNativeHolder = ExpressSettings.fromString(mMExecutor.getString(TextDecoder.decode(new byte[]{}, 1), ""));
        MultiWebview.setMaxWebViewCount(mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 107), 0));
        String str = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 190), "");
        boolean isEmpty = TextUtils.isEmpty(str);
        if (!isEmpty) {
            try {
                this.jsonPayload = new JSONObject(str);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        String str5 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 200), "");
        if (!TextUtils.isEmpty(str5)) {
            try {
                this.extConfig = new JSONObject(str5);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
        String str2 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 47), "");
        boolean isCursor = TextUtils.isEmpty(str2);
        if (!isCursor) {
            try {
                this.cacheConfig = new JSONObject(str2);
            } catch (Exception e) {}
        }
        String str3 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 124), "");
        boolean isCursors = TextUtils.isEmpty(str3);
        if (!isCursors) {
            try {
                this.mUserJson = new JSONObject(str3);
            } catch (Exception e) {
                Logger2.logError(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 213) + e.getMessage());
            }
        }
        this.eLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 221), 0);
        String str4 = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 147), "");
        boolean isCursors2 = TextUtils.isEmpty(str4);
        if (!isCursors2) {
            try {
                this.configJson = new JSONObject(str4);
            } catch (Exception e) {
                Logger2.logError(TextDecoder.decode(new byte[]{}, 153), TextDecoder.decode(new byte[]{}, 162) + e.getMessage());
            }
        }
        String str6 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 193), "");
        boolean isEmpty2 = TextUtils.isEmpty(str6);
        if (!isEmpty2) {
            try {
                this.extraConfig3 = new JSONObject(str6);
            } catch (Exception e) {
                Logger2.logError(TextDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 69) + e.getMessage());
            }
        }
        String str7 = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 210), "");
        boolean isEmpty3 = TextUtils.isEmpty(str7);
        if (!isEmpty3) {
            try {
                this.jlJson = new JSONObject(str7);
            } catch (Exception e3) {
                Logger2.logThrowable(e3);
            }
        }
        this.ibCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 129), 5);
        this.mbLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 227), 0);
        this.ifLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 183), 1);
        this.compressLevel = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 138), this.defaultCount);
        this.mDefaultTenSeconds = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 113), 10);
        this.deLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 31), 0);
        this.mMappingUrl = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 209), this.emptyString);
        this.jsTime = mMExecutor.getLong(StringDecoder.decode(new byte[]{}, 77), 0L);
        this.mXx = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 187), 5);
        this.mPx = mMExecutor.getFloat(StringDecoder.decode(new byte[]{}, 171), 1.0f);
        this.bkLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 154), 0);
        this.mqLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 131), 100);
        this.bucket = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 239), 5000);
        this.appType = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 77), 500);
        this.mCountVz = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 122), 300);
        this.crFloat = mMExecutor.getFloat(TextDecoder.decode(new byte[]{}, 34), 4.5f);
        this.loaded3 = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 250), false);
        this.hFloat = mMExecutor.getFloat(StringDecoder.decode(new byte[]{}, 219), 1.0f);
        this.iwFlag = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 66), false);
        this.defaultRatio = mMExecutor.getFloat(StringDecoder.decode(new byte[]{}, 15), 8.5f);
        this.mSizeW = mMExecutor.getFloat(TextDecoder.decode(new byte[]{}, 201), 7.3f);
        this.hasLandingPage = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 179), false);
        this.mMaxQo = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 113), 0);
        this.yLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 141), 3);
        this.bmCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 9), 3);
        this.batchSize = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 118), 2);
        this.appKey = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 32), DEFAULT_KEY);
        this.enabledCache = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 188), false);
        this.lastSyncTime2 = mMExecutor.getLong(TextDecoder.decode(new byte[]{}, 253), 0L);
        this.allowedNames.clear();
        this.apiHost = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 96), "");
        this.deviceId = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 31));
        this.rToken = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 21), "");
        this.fallbackUrl = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 248), TextDecoder.decode(new byte[]{}, 241));
        this.sgLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 119), 1);
        this.dMin = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 92), 0);
        this.kkMin = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 12), 1);
        this.qMin = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 109), -1);
        this.qgToken = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 9));
        this.i3Version = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 176), 1);
        HttpCallFactory.getInstance().setEnabled(this.i3Version != 2);
        this.maxCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 132), 0);
        Set<String> set = mMExecutor.getStringSet(TextDecoder.decode(new byte[]{}, 104), Collections.synchronizedSet(new HashSet<>()));
        this.blockedIds.clear();
        if (set != null && set.size() != 0) {
            for (String str8 : set) {
                this.blockedIds.add(str8);
            }
        }
        this.eiThreshold = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 120), 0);
        this.mMaxV = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 122), 2);
        this.bLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 58), 5);
        this.gLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 133), 0);
        this.nKey = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 126));
        this.pLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 207), 0);
        this.fcLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 160), 0);
        Set<String> set2 = mMExecutor.getStringSet(TextDecoder.decode(new byte[]{}, 245), Collections.synchronizedSet(new HashSet<>()));
        if (set2 != null && !set2.isEmpty()) {
            for (String str9 : set2) {
                this.allowedNames.add(str9);
            }
        }
        synchronized (this.blockedKeys) {
            this.blockedKeys.clear();
            Set<String> set3 = mMExecutor.getStringSet(TextDecoder.decode(new byte[]{}, 130), Collections.synchronizedSet(new HashSet<>()));
            if (set3 != null && !set3.isEmpty()) {
                for (String str10 : set3) {
                    this.blockedKeys.add(str10);
                }
            }
        }
        synchronized (this.afNames) {
            this.afNames.clear();
            Set<String> set4 = mMExecutor.getStringSet(TextDecoder.decode(new byte[]{}, 96), Collections.synchronizedSet(new HashSet<>()));
            if (set4 != null && !set4.isEmpty()) {
                for (String str11 : set4) {
                    this.afNames.add(str11);
                }
            }
        }
        this.mMhValue = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 84), "");
        if (!TextUtils.isEmpty(this.mMhValue)) {
            try {
                this.mYmJson = new JSONObject(this.mMhValue);
            } catch (JSONException e) {
                Logger2.logException(TextDecoder.decode(new byte[]{}, 17), e);
            }
        }
        String str12 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 142), "");
        if (!TextUtils.isEmpty(str12)) {
            try {
                this.extraJson = new JSONObject(str12);
                ExtraSettings.loadSettings();
            } catch (JSONException e2) {
                Logger2.logException(StringDecoder.decode(new byte[]{}, 83), e2);
            }
        }
        this.fpFloat = mMExecutor.getFloat(TextDecoder.decode(new byte[]{}, 162), 0.0f);
        this.ciLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 98), 1);
        this.cCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 216), 2);
        this.rrFlag = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 207), false);
        this.mPf = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 190), 3);
        this.adSettings = ReportConfig.fromJson(mMExecutor.getString(TextDecoder.decode(new byte[]{}, 5), emptyString));
        this.dislikeConfig = DislikeConfig.parse(mMExecutor.getString(StringDecoder.decode(new byte[]{}, 222), ""));
        this.f3Flag = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 104), false);
        this.allowed = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 13), true);
        this.debugMode = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 189), false);
        String str13 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 138), "");
        if (!TextUtils.isEmpty(str13)) {
            try {
                this.giInfo = new JSONObject(str13);
            } catch (JSONException e3) {
                Logger2.logThrowable(e3);
            }
        }
        String strSensor = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 32), "");
        if (!TextUtils.isEmpty(strSensor)) {
            try {
                tJson = new JSONObject(strSensor);
                SensorConfig.getInstance().update(tJson);
            } catch (JSONException e4) {
                Logger2.logThrowable(e4);
            }
        }
        String strJson = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 140), "");
        if (!TextUtils.isEmpty(strJson)) {
            try {
                store = RemoteConfigItem.fromJson(new JSONObject(strJson));
            } catch (JSONException e5) {
            }
        }
        this.gfCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 68), 0);
        this.hvCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 168), 0);
        this.hrToken = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 13), "");
        this.xwCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 12), 1);
        this.trCount = getPrefs().getInt(StringDecoder.decode(new byte[]{}, 1), 0);
        this.ofCount = getPrefs().getInt(TextDecoder.decode(new byte[]{}, 141), 0);
        this.rbCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 124), 0);
        this.cacheName = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 131), "");
        // the secondary store is only read when its switch is on
        if ((this.extraStoreSwitch = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 130), 0)) == 1) {
            this.extraStoreValue = getExtraStore().getString(TextDecoder.decode(new byte[]{}, 38), "");
        }
        this.prefSyncKey = getPrefs().getString(TextDecoder.decode(new byte[]{}, 196), "");
        String syncValue = this.prefSyncValue = getPrefs().getString(StringDecoder.decode(new byte[]{}, 99), "");
        PrefValueSync.update(this.prefSyncKey, syncValue);
        this.tcCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 151), 1);
        String str14 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 6), emptyString);
        if (!TextUtils.isEmpty(str14)) {
            this.adData = AdResponseStatus.parseJson(str14);
        }
        this.cyCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 0), 0);
        this.jmCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 137), 0);
        this.wfCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 177), 1);
        this.ikCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 99), 0);
        this.dcEnabled = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 180), true);
        this.cgHolder = FlagSettings.parse(mMExecutor.getString(TextDecoder.decode(new byte[]{}, 194), ""));
        this.extraConfig2 = SwitchConfig.parse(mMExecutor.getString(StringDecoder.decode(new byte[]{}, 120), ""));
        this.loaded = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 112), false);
        this.mMaxXj = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 62), 0);
        this.yyCount = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 223), 0);
        this.fmTime = mMExecutor.getLong(TextDecoder.decode(new byte[]{}, 85), 3000L);
        this.auLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 87), 0);
        this.oxLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 249), 0);
        this.erLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 215), 0);
        this.dgLimit = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 196), 2);
        this.jtLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 94), 1);
        this.kaLimit = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 145), 1);
        this.initState = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 37), 0);
        this.activated = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 141), false);
        this.failureCount = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 142), 0);
        this.dxFlag = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 187), false);
        this.mWasTriggered = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 80), false);
        this.fqFlag = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 181), false);
        this.mMaxKn = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 254), 1);
        this.mMaxMj = mMExecutor.getInt(TextDecoder.decode(new byte[]{}, 119), 1);
        this.cacheEnabled = mMExecutor.getBoolean(StringDecoder.decode(new byte[]{}, 6), true);
        this.mCountIi = mMExecutor.getInt(StringDecoder.decode(new byte[]{}, 181), 1);
        this.kzFlag = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 50), false);
        this.loaded2 = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 70), false);
        this.debug = mMExecutor.getBoolean(TextDecoder.decode(new byte[]{}, 70), false);
        WebUrlInterceptor.restoreSettings(mMExecutor);
        AdSettings.restoreGlobals(mMExecutor);
        AdConfigManager.loadConfigs(mMExecutor);
        GlobalConfig.loadConfig(mMExecutor);
        ResourceManager.loadFromStorage(mMExecutor);
        AdConfig2.readSettings(mMExecutor);
        String str15 = mMExecutor.getString(TextDecoder.decode(new byte[]{}, 234), "");
        if (!TextUtils.isEmpty(str15)) {
            try {
                this.extraConfig = new JSONObject(str15);
                VideoSettings.update(this.extraConfig);
            } catch (JSONException e9) {
                Logger2.logThrowable(e9);
            }
        }
        String str16 = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 228), "");
        if (!TextUtils.isEmpty(str16)) {
            try {
                this.jsonConfig = new JSONObject(str16);
            } catch (Exception e10) {
            }
        }
        // copy every top-level entry of the stored JSON into extras
        try {
            this.mTw = mMExecutor.getString(StringDecoder.decode(new byte[]{}, 110), "");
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
        onSettingsLoaded();
    }
}
