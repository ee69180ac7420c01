package com.bytedance.vf.core;

import android.app.Activity;

/** Names an activity in the lifecycle records (the class name when none is set). */
public interface ActivityNamer {
    String nameOf(Activity activity);
}
