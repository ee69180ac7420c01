// Stand-in for the vendor video API's log: it writes its arguments to android.util.Log.
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

import java.util.Arrays;

public final class VideoLogger {
    private VideoLogger() {
    }

    public static void log(Object... parts) {
        Log.d("VideoLogger", Arrays.toString(parts));
    }
}
