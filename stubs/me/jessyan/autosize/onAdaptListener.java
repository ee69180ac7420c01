package me.jessyan.autosize;

import android.app.Activity;

/** Stand-in for AndroidAutoSize's adapt callback (me.jessyan:autosize, not served by Maven Central). */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
