/*
 * Starts the AppLog library using a key read through DeviceUtils.getMetaData, and forwards
 * activity resume and pause to it. init runs initSDK at most once per instance, guarded by inited.
 * The event and pay overrides are empty, so events sent to this channel are not recorded here.
 * Resume and pause reach AppLog only while launched is true.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.device.info.DeviceInfoHelper;
import com.strings.codec.util.StringDecoder;

import java.util.HashMap;

import analytics.api.PlatformChannel;
import app.util2.AppLog2;
import app.util2.DeviceUtils;
import app.stats.SdkManager;
import app.text.codec.cipher.strings.StringCipher;

public class AppLogAdapter extends PlatformChannel {

    private String TAG = StringDecoder.decode(new byte[]{}, 177);
    private boolean launched = false;
    private boolean inited = false;


    @Override
    public void event(Context context, String eventName) {

    }

    @Override
    public void event(Context paramContext, String paramString1, String paramString2) {

    }

    @Override
    public void event(Context paramContext, String paramString, HashMap<String, String> paramMap) {

    }

    private void initSDK() {
        try {
            String lAppkey;

            String lUrl_Loggerappkey = StringDecoder.decode(new byte[]{}, 63);

            lAppkey = DeviceUtils.getMetaData(SdkManager.sharedInstance().getContext(), lUrl_Loggerappkey);

            // An empty key skips setup and logs an error instead. A null result would throw on
            // length() and end in the catch below.
            if (lAppkey.length() > 0) {

                boolean ll_vaild = false;
                // Library logging is switched on only when getStoredInt2 returns exactly 1; any
                // other value keeps it off.
                if (DeviceInfoHelper.getStoredInt2() == 1) {
                    ll_vaild = true;
                }

                AppLog2.logDebugStack(TAG, StringDecoder.decode(new byte[]{}, 4) + ll_vaild);

                InitConfig config = new InitConfig(lAppkey, StringCipher.decode(new byte[]{}, 189));

                config.setUriConfig(0);

                config.setLogEnable(ll_vaild);

                config.setEnablePlay(true);

                // Library log lines are sent through AppLog2 under this class's TAG with a decoded
                // prefix, and the Throwable argument is dropped.
                config.setLogger(new ILogger() {
                    @Override
                    public void log(String msg, Throwable tr) {
                        AppLog2.logDebugMessage(AppLogAdapter.this.TAG, StringDecoder.decode(new byte[]{}, 22) + msg);
                    }
                });

                // The conversion helper is set up with the AppLog instance before AppLog.init runs
                // with the prepared config.
                BDConvert.getInstance().init(SdkManager.sharedInstance().getContext(), AppLog.getInstance());
                AppLog.init(SdkManager.sharedInstance().getContext(), config);
            } else {
                Log.e(TAG, StringCipher.decode(new byte[]{}, 65));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean init(Context context) {
        // inited is set before initSDK runs, so setup that failed inside initSDK is not retried by
        // later init calls. init returns true either way.
        if(!inited) {
            inited = true;
            initSDK();
        }

        return true;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // AppLog.onResume is called only when launched is true, and onPause uses the same guard,
        // so the two calls stay paired.
        if(launched) {
            AppLog.onResume(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause(Activity activity) {
        if(launched) {
            AppLog.onPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void pay(double balance, double amount, int source) {

    }

    @Override
    public void pay(double balance, String item, int amount, double price, int source) {

    }
}
