package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfoConfig;
import com.bytedance.sdk.openadsdk.core.model.AdLoadConfig;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;
import com.bytedance.sdk.openadsdk.core.model.GlobalConfig;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import app.text.crypto.StringDecoder;
import org.json.JSONObject;

public class AdConfig implements SettingsSource {
    private GlobalConfig globalConfig;
    private boolean aaFlag;
    private String baValue;
    private String fbValue;
    private boolean hlFlag;
    private long cacheTtl;
    private SettingsEntry hxEntry;
    private JSONObject jsonPayload;
    private int jeCount;
    private String appKey;
    private String mpValue;
    private String appName;
    private JSONObject rzJson;
    private String secondaryDeviceId;
    private JSONObject urJson;
    private NativeExpressSettings mNativeHolder;
    private boolean wtFlag;
    private JSONObject wyJson;
    private String mYcValue;
    private BlankScreenDetector adFormatConfig;
    private String cacheKey;
    private ExtraData adTypeValue;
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
    private String apiHost = null;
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
    private long lastSyncTime = 0L;
    private Set<String> lSet = new ConcurrentSkipListSet<>();
    private Set<String> unSet = new ConcurrentSkipListSet<>();
    private Set<String> afSet = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private long timeoutMs = 2147483647L;
    private int ytLimit = Integer.MAX_VALUE;
    private int rvLimit = Integer.MAX_VALUE;
    private int plLimit = Integer.MAX_VALUE;
    private int zLimit = Integer.MAX_VALUE;
    private int apCount = 0;
    private long srTime = 0L;
    private int mbLimit = Integer.MAX_VALUE;
    private JSONObject extConfig = null;
    private JSONObject jlJson = null;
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
    private String deviceId = null;
    private String rToken = null;
    private String fallbackUrl = com.text.codec.StringDecoder.decode(new byte[]{}, 160);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int jjCount = 2;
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
    private String qgValue = StringDecoder.decode(new byte[]{}, 232);
    private int trCount = 0;
    private SettingsExtras pyExtras = new SettingsExtras();
    private int ofCount = 0;
    private int lnMode = 0;
    private String ssValue = "";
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
    public volatile com.bytedance.sdk.component.storage.kv.KeyValueStore mMExecutor = null;
    private JSONObject opJson = null;
    private boolean llFlag = false;
    private boolean ijFlag = false;
    private boolean iwFlag = false;
    public int cyCount = 0;
    private SettingsFlags cgFlags = new SettingsFlags();
    private boolean dcFlag = true;

    // Writes every setting into the key-value store, and a few into the shared preferences.
    private void persist() {
        getStore();
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 196), appName);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                246), packageName);
        if (!StringDecoder.decode(new byte[]{}, 214).equals(mYcValue) && !TextUtils.isEmpty(mYcValue)) {
            this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 88), mYcValue);
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(StringDecoder.decode(new byte[]{}, 2), appName);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 54), qpValue);
        editor.putString(com.text.codec.StringDecoder.decode(new byte[]{}, 84), qpValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 228), secondaryDeviceId);
        if (jsonPayload != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 202), jsonPayload.toString());
        }
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 176), cacheTtl);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 116), mMaxTb);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 44), cacheKey);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                185), adTypeValue != null ? adTypeValue.toString() : "");
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 142), adFormatConfig != null ? adFormatConfig.toString() : "");
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 81), nfLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                196), deLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 86), rvLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 99), timeoutMs);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 23), ytLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                29), plLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 92), zLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 43), enabledFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                12), uMin);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                83), srTime);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 242), apCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 62), ifLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 0),
                vfCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 123), bzMin);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 12), mbLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 162), beLimit);
        if (extConfig != null) {
            this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 124), extConfig.toString());
        }
        if (urJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                    31), urJson.toString());
        }
        if (rzJson != null) {
            this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 219), rzJson.toString());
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
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 229), jlJson == null ? "" : jlJson.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 118), ibCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                195), hpCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 1), sCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 137), xLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 228), uvSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), eiLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), gLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 99), mMaxV);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 75), bLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 229), nValue);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 21), pLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 156), fcLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 49), bkLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 218), mqLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 203), ghLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 39), wuLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 70), vzCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 5), crRatio);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                58), hRatio);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 159), nwRatio);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 94), wRatio);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 39), lqFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 248), hlFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 31), qoLimit == Integer.MAX_VALUE ? 0 : qoLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 70), yLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 170), bmCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 33), jjCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 166), aaFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 245), lastSyncTime);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 140), lSet);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 225), unSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 56), afSet);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 104), appKey);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 149), enabledCache != null ? enabledCache.booleanValue() : false);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 178), apiHost);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 221), deviceId);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 192), rToken);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 36),
                fallbackUrl);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{},
                250), sgLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 155), mhValue);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 75), saJson != null ? saJson.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 233), cyCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 243), dcFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                136), cgFlags.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 114), pyExtras.toString());
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 100), dnFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 78), fgLimit);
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
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                212), mNativeHolder != null ? mNativeHolder.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 142),
                fpFloat);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 23), jsTime);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 185), xxCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 16), mPx);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 17), ciLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 69), cCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 230), rrFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 126), pfCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 209), iaSettings != null ? iaSettings.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 68), dislikeSettings != null ? dislikeSettings.toString() : "");
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 59), fFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 110), xkFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 114), ztFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 96), hxEntry != null ? hxEntry.toString() : "");
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 16), giJson != null ? giJson.toString() : "");
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 32), tJson != null ? tJson.toString() : "");
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 244), gfCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 200), hvCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 104), hrValue);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 2), xwCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 143), tcCount);
        editor.putInt(com.text.codec.StringDecoder.decode(new byte[]{}, 166), trCount);
        editor.putInt(StringDecoder.decode(new byte[]{},
                200), ofCount);
        editor.putString(StringDecoder.decode(new byte[]{}, 60), cwValue);
        editor.putString(StringDecoder.decode(new byte[]{}, 250), ejValue);
        editor.apply();
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 30), lnMode);
        if (lnMode == 1) {
            if (com.bytedance.sdk.openadsdk.core.runtime.RuntimeState.get().isActive()) {
                getSdkPrefs().put(com.text.codec.StringDecoder.decode(new byte[]{}, 167), ssValue);
            } else if (!AdSdkManager.getInstance().isReady()) {
                getSdkPrefs().put(StringDecoder.decode(new byte[]{}, 34), ssValue);
            }
        }
        if (globalConfig != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 52),
                    globalConfig.toString());
        }
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                175), rbValue);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 140), baValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 163), jmCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 67), wfCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 140), ikCount);
        if (oJson != null) {
            this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 244), oJson.toString());
        }
        if (kcJson != null) {
            this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 214), kcJson.toString());
        }
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 229), qgValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 59),
                iLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                129), xjValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 228), yyCount);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 43), fmTime);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 171), auLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 46), oxLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 19), erLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 71), dgLimit);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 203), jtLimit);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 187), jeCount);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                222), llFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 97), ijFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 79), iwFlag);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 65), opJson == null ? "" : opJson.toString());
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 1), dMin);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 178), kkMin);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{},
                53), qMin);
        this.mMExecutor.put(StringDecoder.decode(new byte[]{}, 66), twValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 106), kzValue);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 21), ggFlag);
        this.mMExecutor.put(com.text.codec.StringDecoder.decode(new byte[]{}, 10), xcValue);
        AdInfoConfig.saveTo(this.mMExecutor);
        AdLoadConfig.saveTo(this.mMExecutor);
        com.bytedance.sdk.openadsdk.core.model.EventConfig.saveTo(this.mMExecutor);
        ResourceManager.saveTo(this.mMExecutor);
        AdResponseStatus.saveTo(this.mMExecutor);
        AdSettings.saveTo(this.mMExecutor);
    }
}
