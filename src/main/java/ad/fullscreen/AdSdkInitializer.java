/*
 * Starts the Baidu mobile ads SDK for one app id, and only once, because the static flag blocks
 * every later call. It builds a BDAdConfig with extra params, download-dialog settings and a
 * listener that only logs. It then initializes that config against the application held by
 * AdManager2. It also registers a callback with AgentManager, and each result from it builds and
 * initializes a second config that adds the WeChat app id, one second later. Last, it turns on the
 * SDK's device-ID, location, storage and app-list permission flags.
 */
package ad.fullscreen;

import com.app.text.codec.StringDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.renririo.BaiduAdapter;

import ad.adapter.AdManager2;
import app.platform.AgentManager;
import app.platform.StringCallback;
import app.util2.AppLog2;
import app.util2.MainHandler;

public class AdSdkInitializer {

    /**
     * Set before any SDK work and never cleared here, so a second call returns without effect,
     * even with a different id.
     */
    public static boolean initialized;

    /**
     * A null id is ignored without setting the flag, so a later call with a real id can still
     * initialize.
     */
    public static void initialize(final String str) {
        AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 167) + str);
        if (initialized == false && str != null) {
            initialized = true;
            // This first config has no WeChat app id and uses download dialog type 0 with anim
            // style 1, while the delayed config below uses style 3.
            BDAdConfig bDAdConfig = new BDAdConfig.Builder()
                    .setAppsid(str).putExtraParam(app.text.crypto.StringDecoder.decode(new byte[]{}, 159),
                            app.text.crypto.StringDecoder.decode(new byte[]{}, 115))
                    .putExtraParam(StringDecoder.decode(new byte[]{}, 142),
                            app.text.crypto.StringDecoder.decode(new byte[]{}, 102)).setDialogParams(
                            new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(1).build())
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {

                        /**
                         * 用来处理初始化成功后的逻辑
                         */
                        @Override
                        public void success() {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 73));
                        }

                        /**
                         * 用来处理初始化失败后的逻辑
                         */
                        @Override
                        public void fail() {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 5));
                        }
                    }).build(AdManager2.getInstance().getApplication());
            if (bDAdConfig != null) {
                // Starts the SDK with the first config, and its listener logs only success or
                // failure, so the steps below run whatever the outcome.
                bDAdConfig.init();
            }
            AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 160));
            try {
                // Each time AgentManager delivers a WeChat app id, a fresh config carrying both
                // ids is built and init is called again, so the SDK can be initialized more than
                // once.
                AgentManager.getInstance().registerWxConfigCallback(new StringCallback() {
                    @Override
                    public void onResult(final String wxAppid) {
                        // The rebuild runs 1000 ms after the id arrives, through MainHandler,
                        // rather than inside the callback.
                        MainHandler.postDelayed2(new Runnable() {
                            @Override
                            public void run() {
                                BDAdConfig bDAdConfig2 = new BDAdConfig.Builder()
                                        .putExtraParam(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 192)).putExtraParam(StringDecoder.decode(new byte[]{}, 89),
                                                StringDecoder.decode(new byte[]{}, 80)).setAppsid(str).setWXAppid(wxAppid).setDialogParams(
                                                        new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(3).build())
                                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {

                                            /**
                                             * 用来处理初始化成功后的逻辑
                                             */
                                            @Override
                                            public void success() {
                                                AppLog2.logDebugText(app.text.crypto.StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 104));
                                            }

                                            /**
                                             * 用来处理初始化失败后的逻辑
                                             */
                                            @Override
                                            public void fail() {
                                                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 56), app.text.crypto.StringDecoder.decode(new byte[]{}, 117));
                                            }
                                        }).build(AdManager2.getInstance().getApplication());
                                AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 48) + wxAppid);
                                // This second init repeats the appsid and adds the WeChat id to
                                // the setup the first config already started.
                                bDAdConfig2.init();
                            }
                        }, 1000);

                    }
                });
            } catch (Throwable th) {
                // Any Throwable from registering the callback is logged and swallowed, so the
                // permission flags below are still set.
                AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 77));
            }
            // These static SDK permission switches are set after init has been called, and they
            // are never turned off here.
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);

        }
    }
}
