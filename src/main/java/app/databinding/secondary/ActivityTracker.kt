/*
 * Tracks which activities exist, which are resumed and whether the app process is in the
 * foreground, once register hooks this singleton into the activity and process lifecycles.
 * Activity callbacks keep currentActivity and the two insertion-ordered sets up to date, while
 * process callbacks flip the foreground LiveData. All of this state is global and shared by every
 * caller.
 */
package app.databinding.secondary

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.LinkedHashSet

@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set on each resume; cleared on stop or destroy only if the same activity is still current.
     */
    @JvmField
    var currentActivity: Activity? = null

    /**
     * Insertion-ordered, so iterating goes from the earliest-resumed activity still resumed to the
     * latest.
     */
    @JvmField
    val resumedActivities = LinkedHashSet<Activity>()
    @JvmField
    val createdActivities = LinkedHashSet<Activity>()
    /**
     * Starts false; process-level resume and stop set it.
     */
    @JvmField
    val foreground = MutableLiveData(false)

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    /**
     * With A resumed, then B resumed (current is B), A stopping leaves B as current.
     */
    fun clearCurrentActivity(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    /**
     * Nothing is tracked until this runs.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        createdActivities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        clearCurrentActivity(activity)
        createdActivities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        setCurrentActivity(activity)
        resumedActivities.add(activity)
    }

    /**
     * Removal from resumedActivities already happened on pause.
     */
    override fun onActivityStopped(activity: Activity) {
        clearCurrentActivity(activity)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        foreground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foreground.value = false
    }
}
