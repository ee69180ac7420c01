package app.lifecycle.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.livedata.SyncHostActivity
import app.mapping.core.SessionSync
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

// 首个 SyncHostActivity 进入前台时触发一次同步
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {


    companion object {

        @JvmField
        val logTag: String = app.text.crypto.StringDecoder.decode(byteArrayOf(), 87)

        private val instanceLazy: Lazy<ActivityTracker> = lazy { ActivityTracker() }

        @JvmStatic
        fun getInstance(): ActivityTracker {
            return instanceLazy.value
        }

    }

    fun isForeground(): Boolean {
        return foregrounded.get()
    }

    private val foregrounded = AtomicBoolean(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?, ) {
    }

    override fun onActivityDestroyed(activity: Activity, ) {

    }

    override fun onActivityPaused(activity: Activity, ) {

    }

    override fun onActivitySaveInstanceState(activity: Activity,outState: Bundle, ) {

    }

    override fun onActivityStarted(activity: Activity, ) {
    }


    override fun onActivityStopped(activity: Activity, ) {
    }

    override fun onActivityResumed(activity: Activity, ) {
        if (!foregrounded.get() && activity is SyncHostActivity) {
            // 保证只有一次
            foregrounded.set(true)
            SessionSync.syncAccounts()
        }
    }
}
