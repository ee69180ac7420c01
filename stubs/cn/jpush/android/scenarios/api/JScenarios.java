// Stand-in for the JPush scenarios SDK (cn.jpush.android.scenarios.api.JScenarios): no push service can be
// reached here, so no scenario ever arrives; init only records that the app started it with its callback.
package cn.jpush.android.scenarios.api;

import android.content.Context;

public final class JScenarios {
    /** Told of each scenario the push service sends: none arrive here. */
    public interface CallBack {
        void onScenario(String name, String data);
    }

    private static volatile CallBack callBack;
    private static volatile boolean initialized;

    private JScenarios() {
    }

    public static void setCallBack(Context context, CallBack cb) {
        callBack = cb;
    }

    public static void init(Context context) {
        initialized = callBack != null || context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
