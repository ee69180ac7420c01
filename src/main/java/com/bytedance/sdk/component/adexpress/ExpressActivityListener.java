package com.bytedance.sdk.component.adexpress;

import android.app.Activity;

/** An express ad view told when the activity that shows it is destroyed. */
public interface ExpressActivityListener {
    void onActivityDestroyed(Activity activity);
}
