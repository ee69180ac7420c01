/*
 * Adapts the app's analytics listener interface to the Umeng SDK. Application creation
 * pre-initialises Umeng with a metadata value and a resolved source. A guarded init step starts
 * the app's reporter. Activity lifecycle calls reach MobclickAgent only after that init. Custom
 * events gain common parameters and a filtered id before sending. Game-economy and level calls go
 * to UMGameAgent, and pay sources are remapped into Umeng currency types.
 */
package com.app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.codec.text.decode.ByteStringDecoder;
import com.fenmevex.ui.AnalyticsReporter;
import com.device.info.DeviceInfoHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.util2.AppLog2;
import app.util2.DeviceUtils;
import app.analytics.dispatch.OpenListener;
import app.text.crypto.codec.strings.StringDecoder;

public class UmengAnalyticsAdapter extends OpenListener {
    public static final String TAG = StringDecoder.decode(new byte[] {}, 6);
    /**
     * Set by init; resume, pause and destroy forward nothing until it is true.
     */
    private boolean inited = false;

    /**
     * Always returns a two-slot array, device id then MAC; a slot stays null when the context is
     * null or the lookup throws.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] devices = new String[2];
        if (context != null) {
            try {
                devices[0] = DeviceConfig.getDeviceIdForGeneral(context);
                devices[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return devices;
    }

    @Override
    public void setDebugMode(boolean enable) {
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void applicationOnCreate(Application app) {
        // Runs at application creation, so Umeng is pre-initialised before any init call on this
        // adapter.
        UMConfigure.preInit(app, DeviceUtils.getMetaData(app, StringDecoder.decode(new byte[] {}, 108)), DeviceInfoHelper.resolveSource());
    }

    @Override
    public boolean init(Context ctx) {
        // Only the first call starts the reporter; later calls skip it and still return true.
        if ( !this.inited ) {
            AnalyticsReporter.initAnalytics(ctx);
        }
        this.inited = true;
        return true;
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
        if ( !this.inited ) {
            return;
        }
        MobclickAgent.onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        if ( !this.inited ) {
            return;
        }
        MobclickAgent.onPause(act);
    }

    @Override
    public void onDestroy(Activity act) {
        if ( !this.inited ) {
            return;
        }
        // Destroying any activity reports process kill to Umeng, not only the last one.
        MobclickAgent.onKillProcess(act);
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void setOpenGLContext(GL10 gl10) {
    }

    @Override
    public void bonus(String item, int count, double price, int source) {
        UMGameAgent.bonus(item, count, price, source);
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void buy(String item, int count, double price) {
        UMGameAgent.buy(item, count, price);
    }

    @Override
    public void event(Context ctx, String eventId) {
        // Sends no extras; whatever buildCommonParams returns for null decides whether onEvent or
        // onEventObject is used below.
        event(ctx, eventId, (HashMap) null);
    }

    @Override
    public void event(Context ctx, String key, String value) {
        // The key doubles as the event id, so "level" with "3" becomes event "level" carrying
        // {level=3}.
        HashMap<String, String> map = new HashMap();
        map.put(key, value);
        event(ctx, key, map);
    }

    @Override
    public void event(Context ctx, String eventId, HashMap<String, String> extra) {
        // Every event is sent with the common parameters merged in, not with the caller's map
        // alone.
        HashMap hashmap = AnalyticsReporter.buildCommonParams(extra);
        AppLog2.logDebugMessage(ByteStringDecoder.decode(new byte[] {}, 177), ByteStringDecoder.decode(new byte[] {}, 7) + eventId + StringDecoder.decode(new byte[] {}, 14) + hashmap);
        // For one specific event id, a string parameter is re-stored as an int so Umeng receives a
        // number.
        if ( TextUtils.equals(eventId, StringDecoder.decode(new byte[] {}, 138)) ) {
            if ( hashmap.containsKey(ByteStringDecoder.decode(new byte[] {}, 164)) ) {
                try {
                    // The value is removed before parseInt runs, so a non-numeric value leaves the
                    // map without that entry; the exception is only printed.
                    String value = (String) hashmap.get(ByteStringDecoder.decode(new byte[] {}, 178));
                    hashmap.remove(StringDecoder.decode(new byte[] {}, 192));
                    hashmap.put(ByteStringDecoder.decode(new byte[] {}, 175), Integer.parseInt(value));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // The id is filtered before sending, so the logged and reported id can differ from the
        // caller's.
        String filteredId = AnalyticsReporter.keepMatchingChars(eventId);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[] {}, 47), StringDecoder.decode(new byte[] {}, 190) + filteredId);
        // An empty map uses the plain onEvent overload; any parameters go through onEventObject.
        if ( hashmap.size() == 0 ) {
            MobclickAgent.onEvent(ctx, filteredId);
        } else {
            MobclickAgent.onEventObject(ctx, filteredId, hashmap);
        }
    }

    @Override
    public void eventValue(Context ctx, String eventId, HashMap<String, String> extra, int value) {
        // Unlike event, this sends the caller's map unchanged, without common parameters or id
        // filtering.
        MobclickAgent.onEventValue(ctx, eventId, extra, value);
    }

    @Override
    public void failLevel(String level, String extra) {
        // The extra argument is dropped; Umeng gets only the level name.
        UMGameAgent.failLevel(level);
    }

    @Override
    public void finishLevel(String level, String extra) {
        // The extra argument is dropped here as well.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void onPageEnd(String sceneName) {
        MobclickAgent.onPageEnd(sceneName);
    }

    @Override
    public void onPageStart(String sceneName) {
        MobclickAgent.onPageStart(sceneName);
    }

    @Override
    public void pay(double cash, String item, int count, double price, int source) {
        UMGameAgent.pay(cash, item, count, price, convertPayType(source));
    }

    @Override
    public void pay(double cash, double coin, int source) {
        UMGameAgent.pay(cash, coin, convertPayType(source));
    }

    // 将支付来源映射为友盟的支付类型，超出范围时返回 1
    private static int convertPayType(int paySource) {
        // Source 5 gives 25 and source 120 gives 70, so 1–29 lands in 21–49 and 100–149 in 50–99;
        // 0, 30 or 150 give 1.
        int currencyType = 1;
        if ( paySource >= 1 && paySource <= 29 ) {
            currencyType = paySource + 20;
        } else if ( paySource >= 100 && paySource < 150 ) {
            currencyType = paySource + 50 - 100;
        }
        return currencyType > 0 && currencyType < 100 ? currencyType : 1;
    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void use(String item, int count, double price) {
        UMGameAgent.use(item, count, price);
    }
}
