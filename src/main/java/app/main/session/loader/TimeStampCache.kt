/*
 * Counts activities that have started and not yet stopped, to see the whole app come to the front
 * or go to the back, and keeps the wall-clock time of the latest of each. Other lifecycle events
 * are ignored, and both times stay 0 until the first such change.
 */
package app.main.session.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The times the app last came to the front and last went to the back, for the ad sessions. */
class TimeStampCache private constructor() : Application.ActivityLifecycleCallbacks {

    @Volatile
    var lastForegroundTime = 0L
        private set

    @Volatile
    var lastBackgroundTime = 0L
        private set

    /**
     * Started count, e.g. A starts (0 to 1, front time set), B starts (2), A stops (1), B stops
     * (0, back time set).
     */
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) lastForegroundTime = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) lastBackgroundTime = System.currentTimeMillis()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        @JvmStatic
        val instance: TimeStampCache by lazy { TimeStampCache() }
    }
}
