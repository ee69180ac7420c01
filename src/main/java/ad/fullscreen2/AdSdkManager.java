/*
 * A lazily created singleton that starts the network SDK with the application context, the app's
 * label as app name, and AdManager2's debug flag. A call is skipped for a null or empty app id, or
 * when that same id has already started. A new id, or a retry after a failed start, calls init
 * again. started is set only from the SDK's asynchronous callback, so it stays false until the
 * start succeeds, while appId is stored before the result is known.
 */
package ad.fullscreen2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lordalia.headline.HeadlineAdapter;

import ad.adapter.AdManager2;
import app.util2.AppLog2;

/**
 * Starts this network's SDK for the app id its ad source names, once per app id; the agents load through
 * {@link TTAdSdk#getAdManager()} afterwards.
 */
public class AdSdkManager {
    private static AdSdkManager instance;

    public String appId;
    public boolean started;

    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    public void init(String appId) {
        if (appId == null || appId.isEmpty() || (started && appId.equals(this.appId))) {
            return;
        }
        Context context = AdManager2.getInstance().getApplication();
        this.appId = appId;
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(appName)
                .debug(AdManager2.getInstance().isDebug()).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                started = true;
            }

            @Override
            public void fail(int code, String msg) {
                started = false;
                AppLog2.logDebugText(HeadlineAdapter.TAG, code + " " + msg);
            }
        });
    }
}
