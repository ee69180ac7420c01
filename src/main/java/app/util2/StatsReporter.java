/*
 * Forwards analytics events to ServiceLocator.values, and does nothing when that is null.
 */
package app.util2;

import android.content.Context;

import app.sdk.core.common.locator.ServiceLocator;
import app.strings.codec.TextDecoder;
import com.adsdk.bridge.NativeBridge;
import com.shared.strings.codec.StringDecoder;

import java.util.HashMap;

public class StatsReporter {
    /**
     * 埋点方法一
     */
    public static void reportFlag(Context context, String value) {
        // This value is computed even when no tracker is set.
        int flagValue = NativeBridge.vqvxgHVAKvAs(value) ? 1 : 0;
        if(ServiceLocator.values != null) {
            // 上报数据
            HashMap<String, String> map = new HashMap<>();
            map.put(TextDecoder.decode(new byte[]{}, 211), value);
            map.put(StringDecoder.decode(new byte[]{}, 62), flagValue + "");
            ServiceLocator.values.trackEvent(context, StringDecoder.decode(new byte[]{}, 206), map);
        }
    }

    /**
     * 事件上报
     */
    public static void reportEvent(Context context, String eventCode, HashMap<String, String> paramMap){
        if(ServiceLocator.values != null) {
            // Writes eventCode into the caller's own map, so that map is changed. A null map
            // throws when a tracker is present.
            paramMap.put(TextDecoder.decode(new byte[]{}, 123), eventCode);
            ServiceLocator.values.trackEvent(context, TextDecoder.decode(new byte[]{}, 35), paramMap);
        }
    }
}
