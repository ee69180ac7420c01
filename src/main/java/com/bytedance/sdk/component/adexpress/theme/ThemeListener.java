package com.bytedance.sdk.component.adexpress.theme;

import com.bytedance.sdk.component.adexpress.ExpressActivityListener;

/** A rendered ad told when the device's theme changes (0 light, 1 dark) and when its activity goes. */
public interface ThemeListener extends ExpressActivityListener {
    void onStateChanged(int state);
}
