package app.ads.sdk

import app.ads.sdk.ui.log.log
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.crypto.codec.StringStore
import app.text.crypto.codec.core.StringDecoder
import com.strings.codec.core.TextDecoder

class ActivityTracker private constructor() {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(ByteArray(0), 76)
        private val lazyInstance: Lazy<ActivityTracker> = lazy { ActivityTracker() }

        @JvmStatic
        val instance: ActivityTracker
            get() = createInstance()

        private fun createInstance(): ActivityTracker {
            return lazyInstance.value
        }
    }

    private val mutableForeground: MutableLiveData<Boolean> = MutableLiveData(false)

    private val resumedActivities: ArraySet<Activity> = ArraySet()
    private val createdActivities: ArraySet<Activity> = ArraySet()
    var currentActivity: Activity? = null
        private set

    val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()

    val foreground: LiveData<Boolean> = mutableForeground

    val createdActivityList: List<Activity>
        get() = createdActivities.toList()

    val resumedActivityList: List<Activity>
        get() = resumedActivities.toList()

    fun isInForeground(): Boolean {
        return foreground.value == true

    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(ForegroundObserver())
    }

    fun finishOtherActivities(activity: Activity? = null) {

        createdActivities.forEach {
            if (activity != it) {
                it.finish()
            }
        }
    }

    inner class ForegroundObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            StringStore.log(
                TextDecoder.decode(ByteArray(0), 95),
                TextDecoder.decode(ByteArray(0), 47)
            )
            mutableForeground.value = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            StringStore.log(
                TextDecoder.decode(ByteArray(0), 182),
                TextDecoder.decode(ByteArray(0), 177)
            )
            mutableForeground.value = false
        }
    }

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            StringStore.log(
                StringDecoder.decode(ByteArray(0), 36),
                StringDecoder.decode(ByteArray(0), 184) + activity
            )

            createdActivities.add(activity)

            callbacks.forEach {
                it.onActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            StringStore.log(
                TextDecoder.decode(ByteArray(0), 144),
                TextDecoder.decode(ByteArray(0), 177) + activity
            )
            callbacks.forEach {
                it.onActivityStarted(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            StringStore.log(
                TextDecoder.decode(ByteArray(0), 176),
                TextDecoder.decode(ByteArray(0), 181) + activity
            )

            currentActivity = activity
            resumedActivities.add(activity)
            callbacks.forEach {
                it.onActivityResumed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            StringStore.log(
                StringDecoder.decode(ByteArray(0), 37),
                StringDecoder.decode(ByteArray(0), 139) + activity
            )
            callbacks.forEach {
                it.onActivityPaused(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            StringStore.log(
                StringDecoder.decode(ByteArray(0), 24),
                TextDecoder.decode(ByteArray(0), 99) + activity
            )

            if (currentActivity == activity) {
                currentActivity = null
            }

            resumedActivities.remove(activity)
            callbacks.forEach {
                it.onActivityStopped(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            StringStore.log(
                StringDecoder.decode(ByteArray(0), 86),
                TextDecoder.decode(ByteArray(0), 177) + activity
            )
            callbacks.forEach {
                it.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            StringStore.log(
                StringDecoder.decode(ByteArray(0), 71),
                TextDecoder.decode(ByteArray(0), 193) + activity
            )

            if (currentActivity == activity) {
                currentActivity = null
            }

            createdActivities.remove(activity)
            callbacks.forEach {
                it.onActivityDestroyed(activity)
            }
        }

    }

}
