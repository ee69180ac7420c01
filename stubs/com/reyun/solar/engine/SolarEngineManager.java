package com.reyun.solar.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the Reyun SolarEngine attribution SDK (not served by Maven Central). There is no
 * attribution server here: initialization succeeds locally when an app key is given (else it fails with
 * code 1), the attribution then fails with {@link #CODE_NO_SERVER} and {@link #getAttribution()} has none;
 * tracked events go to the Android log.
 */
public final class SolarEngineManager {
    public static final int CODE_NO_SERVER = 2;
    private static final String TAG = "SolarEngine";
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private String appKey;
    private String channel;
    private String distinctId;

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        this.appKey = appKey;
        int code = TextUtils.isEmpty(appKey) ? 1 : 0;
        if (code == 0 && distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onInitializationCompleted(code);
        }
        if (code == 0 && config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionFail(CODE_NO_SERVER);
        }
    }

    public JSONObject getAttribution() {
        return null;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void track(SECustomEventModel event) {
        Log.i(TAG, "event " + event.customEventName + " channel " + channel);
    }

    public void trackAppRegister(SERegisterEventModel event) {
        Log.i(TAG, "register " + event.registerType + " " + event.registerStatus);
    }

    public void trackPurchase(SEPurchaseEventModel event) {
        Log.i(TAG, "purchase " + event.payAmount + " " + event.currencyType);
    }
}
