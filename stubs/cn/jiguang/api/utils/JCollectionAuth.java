// Stand-in for the JPush core SDK's data-collection switch (cn.jiguang.api.utils.JCollectionAuth): the push
// SDK is not here, so the switch is only kept, for the app to read back.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enabled) {
        auth = enabled;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
