/*
 * Connects the app's analytics layer to the SolarEngine SDK. init registers two Analytics
 * callbacks: one initialises the SDK when it receives an empty or one specific result, and the
 * other forwards matching event names to reportTj. Events that arrive before initialization
 * succeeds wait in eventQueue and are replayed by the initialization callback, while reportkafka
 * sends each event name to ServiceLocatorHolder.sink. Attribution results go through parseJson,
 * which stores numeric ids and then either reports the source directly or hands off to
 * BuyChannelTask for a server lookup. The static mSolarAttributionResultListener is told when
 * attribution finishes.
 */
package com.veldalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.device.info.DeviceInfoHelper;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.textcodec.core.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.text.strings.impl.TextDecoder;
import analytics.api.Analytics;
import analytics.api.PlatformChannel;
import app.data.callback.PairCallback;
import app.net.callback.TextCallback;
import app.sdk.core.base.stats.ServiceLocatorHolder;
import app.ads.listener.SkipListener;
import task.executor.TaskExecutor;
import app.util2.AppLog2;
import app.util2.DeviceUtils;
import app.util2.PrefsUtil;
import app.util2.StringTable;
import app.stats.SdkManager;

import org.json.JSONObject;

public class SolarEngineChannel extends PlatformChannel {
    public static final String TAG = TextDecoder.decode(new byte[]{}, 52);
    /**
     * Static so that BuyChannelCallback can notify it too; it may stay null, so each caller checks
     * it before calling onFinish.
     */
    static SkipListener mSolarAttributionResultListener = null;
    /**
     * Set by the initialization callback on success; reportTj reads it to choose between tracking
     * now and queuing.
     */
    public boolean isSolarInitSuccess = false;
    /**
     * Holds event names from reportTj until initialization succeeds; onInitializationCompleted
     * drains and clears it.
     */
    private List<String> eventQueue = new ArrayList();

    /**
     * Falls back to MANUFACTURER when BRAND is empty, and to an empty string when both are; the
     * lower-cased result lets callers match with contains.
     */
    private static String getDeviceBrand() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            brand = Build.MANUFACTURER;
        }
        String brand2 = TextUtils.isEmpty(brand) ? "" : brand;
        String str = TextDecoder.decode(new byte[]{}, 226) + brand2.toLowerCase();
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 57), str);
        return brand2.toLowerCase();
    }

    /**
     * Called by both methods of the attribution listener, with either the success payload or the
     * SDK's cached attribution.
     */
    private void parseJson(JSONObject jSONObject) {
        String decode = TextDecoder.decode(new byte[]{}, 242);
        try {
            AppLog2.logDebugStack(decode, TextDecoder.decode(new byte[]{}, 203) + jSONObject.toString());
            // The log call above already calls toString, so a null object throws
            // NullPointerException there and is caught below rather than skipped by this check.
            if (jSONObject != null) {
                reportAttributionInfo(jSONObject);
                String optString = jSONObject.optString(TextDecoder.decode(new byte[]{}, 89));
                String optString2 = jSONObject.optString(TextDecoder.decode(new byte[]{}, 6));
                String optString3 = jSONObject.optString(TextDecoder.decode(new byte[]{}, 0));
                String optString4 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 65));
                String optString5 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 190));
                // One specific source value is replaced by another before it is lower-cased and
                // reported.
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 182), optString5)) {
                    optString5 = StringDecoder.decode(new byte[]{}, 216);
                }
                // Ids are stored only when isAllNumStr accepts them, so empty or non-numeric
                // values leave any earlier stored ids unchanged.
                if (isAllNumStr(optString3)) {
                    PrefsUtil.putString2(StringTable.KEY_ATTRIBUTION_ID, optString3);
                }
                if (isAllNumStr(optString4)) {
                    PrefsUtil.putString2(StringTable.KEY_ATTRIBUTION_SUB_ID, optString4);
                }
                if (isAllNumStr(optString2)) {
                    PrefsUtil.putString2(StringTable.KEY_ACCOUNT_ID, optString2);
                }
                PrefsUtil.putInt2(TextDecoder.decode(new byte[]{}, 55), 1);
                String lowerCase = optString5.toLowerCase();
                String accountId = DeviceInfoHelper.getAccountId();
                String str4 = StringDecoder.decode(new byte[]{}, 248);
                AppLog2.logDebugStack(str4, TextDecoder.decode(new byte[]{}, 37) + lowerCase + TextDecoder.decode(new byte[]{}, 229) + accountId + StringDecoder.decode(new byte[]{}, 74) + optString);
                // The server lookup is used only when the lower-cased source contains a given
                // substring and both the device account id and the first field are empty. That
                // path returns without calling the listener or writing the flag, leaving both to
                // BuyChannelCallback.
                if (lowerCase.contains(StringDecoder.decode(new byte[]{}, 144)) && TextUtils.isEmpty(accountId) && TextUtils.isEmpty(optString)) {
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 165), TextDecoder.decode(new byte[]{}, 138));
                    oppoStoreAccountIdHandle(optString5, optString2);
                    return;
                }
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 137));
                // Otherwise the source and first field are reported directly, with the same
                // SdkManager.reportEvent call that setBuyChannel makes.
                SdkManager.sharedInstance().reportEvent(optString5, optString, 0);
                if (mSolarAttributionResultListener != null) {
                    mSolarAttributionResultListener.onFinish();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 253));
                }
                // Not reached if anything above throws, since the catch block only logs.
                PrefsUtil.putBoolean2(TextDecoder.decode(new byte[]{}, 228), true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 36), TextDecoder.decode(new byte[]{}, 46) + th);
        }
    }

    /**
     * Sends the whole attribution JSON as one string value to the sink; nothing happens when no
     * sink is registered.
     */
    private void reportAttributionInfo(JSONObject jSONObject) {
        if (ServiceLocatorHolder.sink != null) {
            HashMap<String, String> hashMap2 = new HashMap<>();
            String jSONObject2 = jSONObject.toString();
            hashMap2.put(TextDecoder.decode(new byte[]{}, 171), jSONObject2);
            hashMap2.put(TextDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 188));
            ServiceLocatorHolder.sink.report(SdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 226), hashMap2);
        }
    }

    /**
     * One event name, compared ignoring case, is gated by an int read from the prefs and renamed
     * before use, and passing the gate writes 1 to a prefs int; every other name passes through
     * unchanged.
     */
    private void reportTj(String str) {
        String decode;
        if (str.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 27))) {
            if (PrefsUtil.getInt2(TextDecoder.decode(new byte[]{}, 97), 0) != 0) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 48));
                return;
            }
            decode = TextDecoder.decode(new byte[]{}, 130);
            PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 45), 1);
        } else {
            decode = str;
        }
        // Before initialization succeeds the name is queued; after it succeeds the name goes
        // straight to the SDK.
        if (!this.isSolarInitSuccess) {
            List<String> list = this.eventQueue;
            if (list != null) {
                list.add(decode);
            }
        } else {
            trackSoarEngine(decode);
        }
        // Runs whether the event was queued or tracked, so the sink receives events even before
        // the SDK is ready.
        reportkafka(decode);
    }

    // Each event is reported only once; the sent flag is kept in the prefs.
    private void reportkafka(String str) {
        // Four event names are excluded from the sink entirely and return before any flag is
        // checked.
        if (StringDecoder.decode(new byte[]{}, 67).equals(str) || StringDecoder.decode(new byte[]{}, 75).equals(str) || TextDecoder.decode(new byte[]{}, 151).equals(str) || StringDecoder.decode(new byte[]{}, 235).equals(str)) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 158), TextDecoder.decode(new byte[]{}, 2));
            return;
        }
        // The key is a fixed prefix plus the event name, so each distinct name has its own sent
        // flag.
        String str3 = TextDecoder.decode(new byte[]{}, 117) + str;
        if (PrefsUtil.getBoolean2(str3, false)) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 232), str + StringDecoder.decode(new byte[]{}, 231));
            return;
        }
        // Without a sink nothing is sent and the flag stays unset, so a later call can still send
        // the event.
        if (ServiceLocatorHolder.sink != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(TextDecoder.decode(new byte[]{}, 18), str);
            String userId = DeviceInfoHelper.getUserId();
            hashMap.put(TextDecoder.decode(new byte[]{}, 248), userId);
            String deviceId = DeviceInfoHelper.getDeviceId();
            hashMap.put(TextDecoder.decode(new byte[]{}, 228), deviceId);
            String versionName = DeviceInfoHelper.getVersionName();
            hashMap.put(TextDecoder.decode(new byte[]{}, 71), versionName);
            String packageName = DeviceInfoHelper.getPackageName();
            hashMap.put(TextDecoder.decode(new byte[]{}, 183), packageName);
            ServiceLocatorHolder.sink.report(SdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 76), hashMap);
            // Written only after report returns; if report throws, the exception reaches the
            // caller and the flag stays unset.
            PrefsUtil.putBoolean2(str3, true);
        }
    }

    /**
     * Package-private entry point used by BuyChannelCallback; it forwards the channel and value to
     * SdkManager.reportEvent with 0 as the third argument.
     */
    final void setBuyChannel(String str, String str2) {
        SdkManager.sharedInstance().reportEvent(str, str2, 0);
    }

    public static void setSolarAttributionResultListener(SkipListener skipListener) {
        mSolarAttributionResultListener = skipListener;
    }

    /**
     * Chooses the SDK call by event name, compared ignoring case. One name is tracked as a
     * registration, another as a purchase with fixed values, and all others as a custom event with
     * no properties. SDK exceptions are printed and swallowed.
     */
    private void trackSoarEngine(String str) {
        String decode = StringDecoder.decode(new byte[]{}, 182);
        try {
            AppLog2.logDebugStack(decode, TextDecoder.decode(new byte[]{}, 10) + str);
            if (str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 255))) {
                SolarEngineManager.getInstance().trackAppRegister(new SERegisterEventModel(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 198), null));
                return;
            }
            if (str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 222))) {
                SolarEngineManager.getInstance().trackPurchase(new SEPurchaseEventModel("", 1.0, TextDecoder.decode(new byte[]{}, 229), "", "", "", 1, 1, "", null));
            } else {
                SolarEngineManager.getInstance().track(new SECustomEventModel(str, null, null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Left empty; events reach this class through the Analytics listener registered in init
     * instead.
     */
    @Override // analytics.api.PlatformChannel
    public void event(Context context, String str) {
    }

    @Override // analytics.api.PlatformChannel
    public void event(Context context, String str, String str2) {
    }

    @Override // analytics.api.PlatformChannel
    public void event(Context context, String str, HashMap<String, String> hashMap) {
    }

    @Override // analytics.api.PlatformChannel
    public boolean init(final Context context) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 69));
        DeviceInfoHelper.setProperty(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 168));
        Analytics.getDefault().addPlatformChannel(new TextCallback() {
            /* class com.veldalor.SolarEngineChannel.AnonymousClass1 */

            @Override // app.data.callback.ResultCallback
            public void onResult(String str) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 202) + str);
                // Only an empty result or one specific value triggers initialization; any other
                // result leaves the SDK uninitialised and every event stays queued.
                if (TextUtils.isEmpty(str) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 96), str)) {
                    // The value read from the manifest meta-data is passed to both preInit and
                    // initialize.
                    String metaData = DeviceUtils.getMetaData(SdkManager.sharedInstance().getContext(), TextDecoder.decode(new byte[]{}, 231));
                    SolarEngineManager.getInstance().preInit(context, metaData);
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 87), TextDecoder.decode(new byte[]{}, 137) + metaData);
                    SolarEngineChannel.this.initSDKAndAttribution(context, metaData);
                }
            }
        });
        Analytics.getDefault().addListener(TextDecoder.decode(new byte[]{}, 131), new PairCallback() {
            /* class com.veldalor.SolarEngineChannel.AnonymousClass2 */

            @Override // app.data.callback.PairCallback
            public void onPair(String str, String str2) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 174), TextDecoder.decode(new byte[]{}, 2) + str + TextDecoder.decode(new byte[]{}, 26) + str2);
                // Only pairs whose first value matches a fixed name are forwarded, and the second
                // value is used as the event name.
                if (str.equals(StringDecoder.decode(new byte[]{}, 133))) {
                    SolarEngineChannel.this.reportTj(str2);
                }
            }
        });
        return true;
    }

    /**
     * The attribution listener is attached to the config object before initialize receives that
     * config, so attribution callbacks are wired before the SDK starts.
     */
    private void initSDKAndAttribution(Context context, String str) {
        String channel = DeviceInfoHelper.getChannel();
        SolarEngineManager.getInstance().setChannel(channel);
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 31), TextDecoder.decode(new byte[]{}, 193) + channel);
        // Debug mode is on only when the helper returns exactly 1.
        boolean debugMode = DeviceInfoHelper.getDebugMode() == 1;
        String deviceBrand = getDeviceBrand();
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 7), TextDecoder.decode(new byte[]{}, 150) + deviceBrand);
        // IMEI collection is turned off when the lower-cased brand contains a given substring.
        boolean imeiEnabled = !deviceBrand.contains(StringDecoder.decode(new byte[]{}, 248));
        if (!imeiEnabled) {
            String str3 = StringDecoder.decode(new byte[]{}, 49) + deviceBrand + TextDecoder.decode(new byte[]{}, 26);
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 33), str3);
        }
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 183) + debugMode);
        SolarEngineConfig build = new SolarEngineConfig.Builder().logEnabled().enable2GReporting(true).isImeiEnabled(imeiEnabled).isDebugModel(debugMode).build();
        boolean attributionDone = PrefsUtil.getBoolean2(TextDecoder.decode(new byte[]{}, 221), false);
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 94) + attributionDone);
        // When the prefs flag is already set, the listener finishes immediately and no attribution
        // listener is attached, so parseJson does not run again.
        if (attributionDone) {
            SkipListener skipListener = mSolarAttributionResultListener;
            if (skipListener != null) {
                skipListener.onFinish();
            }
        } else {
            build.setOnAttributionListener(new OnAttributionListener() {
                /* class com.veldalor.SolarEngineChannel.AnonymousClass3 */

                @Override // com.reyun.solar.engine.OnAttributionListener
                public void onAttributionFail(int i) {
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 156), TextDecoder.decode(new byte[]{}, 47) + i);
                    JSONObject attribution = SolarEngineManager.getInstance().getAttribution();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 226), TextDecoder.decode(new byte[]{}, 239) + attribution);
                    if (attribution != null) {
                        SolarEngineChannel.this.parseJson(attribution);
                    } else if (SolarEngineChannel.mSolarAttributionResultListener != null) {
                        SolarEngineChannel.mSolarAttributionResultListener.onFinish();
                    }
                }

                @Override // com.reyun.solar.engine.OnAttributionListener
                public void onAttributionSuccess(JSONObject jSONObject) {
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 150) + jSONObject);
                    SolarEngineChannel.this.parseJson(jSONObject);
                }
            });
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 179));
        }
        SolarEngineManager.getInstance().initialize(context, str, build, new OnInitializationCallback() {
            /* class com.veldalor.SolarEngineChannel.AnonymousClass4 */

            @Override // com.reyun.solar.engine.OnInitializationCallback
            public void onInitializationCompleted(int i) {
                // Status 0 means success; any other code is only logged, and queued events stay
                // queued.
                if (i == 0) {
                    // This report goes to the sink before isSolarInitSuccess is set to true.
                    SolarEngineChannel.this.reportkafka(StringDecoder.decode(new byte[]{}, 5));
                    SolarEngineChannel.this.isSolarInitSuccess = true;
                    String distinctId = SolarEngineManager.getInstance().getDistinctId();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 214), TextDecoder.decode(new byte[]{}, 121) + i + StringDecoder.decode(new byte[]{}, 146) + distinctId);
                    // Replays queued names in arrival order through trackSoarEngine, then clears
                    // the queue so they are not tracked twice.
                    if (SolarEngineChannel.this.eventQueue != null && SolarEngineChannel.this.eventQueue.size() > 0) {
                        for (String str : SolarEngineChannel.this.eventQueue) {
                            SolarEngineChannel.this.trackSoarEngine(str);
                        }
                        SolarEngineChannel.this.eventQueue.clear();
                    }
                } else {
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 43), TextDecoder.decode(new byte[]{}, 221) + i);
                }
            }
        });
    }

    /**
     * Returns false for empty input. If the string starts with a given prefix, the text after the
     * first character is matched against one pattern; otherwise the whole string is matched
     * against another. String.matches requires the pattern to cover the entire string.
     */
    private boolean isAllNumStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 209))) {
            if (str.substring(1, str.length()).matches(TextDecoder.decode(new byte[]{}, 231))) {
                return true;
            }
            return false;
        } else if (str.matches(TextDecoder.decode(new byte[]{}, 108))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lifecycle and pay callbacks are left empty.
     */
    @Override // analytics.api.PlatformChannel
    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
    }

    @Override // analytics.api.PlatformChannel
    public void onCreate(Activity activity) {
    }

    @Override // analytics.api.PlatformChannel
    public void onDestroy(Activity activity) {
    }

    @Override // analytics.api.PlatformChannel
    public void onPause(Activity activity) {
    }

    @Override // analytics.api.PlatformChannel
    public void onResume(Activity activity) {
    }

    @Override // analytics.api.PlatformChannel
    public void pay(double d, double d2, int i) {
    }

    @Override // analytics.api.PlatformChannel
    public void pay(double d, String str, int i, double d2, int i2) {
    }

    /**
     * str2 becomes the task's order id and str its channel, so the account field from parseJson is
     * encoded into the URL and the source is reported as the channel.
     */
    private void oppoStoreAccountIdHandle(String str, String str2) {
        TaskExecutor.getInstance().post(new BuyChannelTask(this, str2, str));
    }
}
