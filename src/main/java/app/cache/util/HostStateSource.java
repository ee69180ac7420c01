/*
 * Contract exposing a host activity, observable progress, and the start time, readiness, mode,
 * status and retry values.
 */
package app.cache.util;

import android.app.Activity;

import androidx.lifecycle.LiveData;

public interface HostStateSource {
    
    Activity getHostActivity();

    LiveData<Integer> observeProgress();

    long getStartTime();

    boolean isReady();

    int getMode();

    int getStatusCode();

    int getRetryCount();
}
