/*
 * Passes each activity lifecycle call it receives to every callback in its list, in list order and
 * with the same arguments. Calls reach the list only once this instance is registered with the
 * application as its lifecycle callbacks; there is one shared instance, made on first access.
 */
package app.main.sdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the activities' life on to the SDK layer's [callbacks]. */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write list: each dispatch walks a snapshot, so a callback may add or remove entries
     * while it is being called without an exception, and the change shows from the next event on.
     */
    val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }

    override fun onActivityStarted(activity: Activity) = callbacks.forEach { it.onActivityStarted(activity) }

    override fun onActivityResumed(activity: Activity) = callbacks.forEach { it.onActivityResumed(activity) }

    override fun onActivityPaused(activity: Activity) = callbacks.forEach { it.onActivityPaused(activity) }

    override fun onActivityStopped(activity: Activity) = callbacks.forEach { it.onActivityStopped(activity) }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }

    override fun onActivityDestroyed(activity: Activity) = callbacks.forEach { it.onActivityDestroyed(activity) }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still get one instance.
         */
        private val instance by lazy { ActivityTracker() }

        @JvmStatic
        fun getInstanceLazy(): ActivityTracker = instance
    }
}
