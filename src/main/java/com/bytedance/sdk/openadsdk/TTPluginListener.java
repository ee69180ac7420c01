package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

/** Told when the plugin it names has been loaded (code 0) or has failed to load. */
public interface TTPluginListener {
    String packageName();

    void onPluginListener(int code, Bundle info);
}
