// Stand-in for the HeyTap (OPPO) push SDK's entry point, which no public registry serves: no push
// service is reached.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }
}
