/*
 * Sends ad task data to the ad service found through ServiceLocator. On the first send it also
 * installs a listener that only logs errors. Separately, it keeps a counter in preferences that
 * resetDailyLimit zeroes about once per day.
 */
package app.ad.price;

import android.text.TextUtils;

import com.codec.text.strings.StringDecoder;

import app.sdk.core.common.locator.ServiceLocator;
import app.ads.listener.AdEventListener;
import app.util2.AppLog2;
import app.util2.PrefsUtil;

import org.json.JSONObject;

public class BoxAdUtil {
    private static String tag = "BoxAdUtil";
    private static AdEventListener callback;

    public static String getTag() {
        return tag;
    }

    /**
     * The counter is reset only when at least 86,400,000 ms (24 hours) have passed since the
     * stored reset time. For example, with a last reset at T, a call at T + 3,600,000 does
     * nothing, while a call at T + 90,000,000 zeroes the counter and stores the new time. The
     * default of 0 means the very first call always resets.
     */
    public static void resetDailyLimit() {
        long lastResetTime = PrefsUtil.getLong2(StringDecoder.decode(new byte[]{}, 66), 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime >= lastResetTime + 24 * 60 * 60 * 1000) {
            PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 189), 0);
            PrefsUtil.putLong2(StringDecoder.decode(new byte[]{}, 133), currentTime);
        }
    }

    /**
     * Every callback except onAdError is empty, so ready, show, reward and progress events are
     * ignored. Errors are only logged with the tag.
     */
    private static void initListener() {
        callback = new AdEventListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdComplete() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdError(String error) {
                AppLog2.logDebugStack(getTag(), StringDecoder.decode(new byte[]{}, 75) + error);
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onProgress(int percent) {
            }

        };
        ServiceLocator.adService.setListener(callback);
    }

    /**
     * A null data string is logged and dropped. An empty one is logged before being dropped.
     */
    public static void forwardAdData(String task, String data) {
        if (data == null) {
            AppLog2.logDebugStack(tag, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 111));
            return;
        }
        AppLog2.logDebugStack(tag, StringDecoder.decode(new byte[]{}, 136) + task + app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 234) + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // The outer JSON must hold another JSON document as a string field. The fallback is
            // used when that field is absent.
            String dataJsonString = object.optString(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 103), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 241));
            // Data is sent only when the field differs from this constant. Otherwise the call ends
            // silently.
            if (!dataJsonString.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 35))) {
                // If the nested text is not valid JSON, or any later step throws, the catch at the
                // end logs the exception and nothing is sent.
                JSONObject dataObject = new JSONObject(dataJsonString);
                dataObject.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 133), task);
                // The service is checked before the listener is installed, so initListener is only
                // ever called with a non-null adService.
                if (ServiceLocator.adService == null) {
                    AppLog2.logDebugStack(tag, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 129));
                    return;
                }
                // The listener is created lazily and kept in the static callback. Later sends
                // reuse it instead of registering it again.
                if (callback == null) {
                    initListener();
                }
                AppLog2.logDebugStack(tag, (app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 225) + dataObject));
                // The service receives the nested object with the task added, serialized back to a
                // string.
                ServiceLocator.adService.sendData(dataObject.toString());
            }
        } catch (Exception e) {
            AppLog2.logDebugText(tag, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 0) + e);
        }
    }


}
