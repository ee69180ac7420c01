/*
 * Starts the ad SDK at most once per process. Each call logs the requested app id and the current
 * flag. When the SDK is not yet initialized and the id is non-null, it registers the SDK with the
 * application, starts it with a listener that only logs the outcome, turns on multi-process mode,
 * sets the global hostname verifier, and then sets the static flag so later calls skip all of
 * this.
 */
package ad.interstitial;

import com.protect.strings.codec.StringDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

import app.util2.AppLog2;
import ad.adapter.AdManager2;
import ad.security.strings.codec.impl.TextDecoder;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AdSdkInitializer {
    /**
     * Static and unsynchronized; it is set right after start is called, so a start that later
     * fails is not retried by this method.
     */
    private static boolean initialized = false;

    public static void initSdk(String appId) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 11) + appId);
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 225) + initialized);
        // A null appId skips initialization without setting the flag, so a later call with a real
        // id can still initialize.
        if (!initialized && appId != null) {
            GDTAdSdk.initWithoutStart(AdManager2.getInstance().getApplication(), appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 232), TextDecoder.decode(new byte[]{}, 184), e);
                }

                @Override
                public void onStartSuccess() {
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 48), TextDecoder.decode(new byte[]{}, 229));
                }
            });
            MultiProcessFlag.setMultiProcess(true);

            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            //状态改为已经初始化
            initialized = true;
        }
    }
}
