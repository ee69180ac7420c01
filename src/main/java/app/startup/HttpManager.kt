/*
 * Tracks the app's activities through lifecycle callbacks so they can be finished together, and
 * counts started activities to notice when none is visible. Nothing is tracked until register is
 * called with the Application. Created activities enter a weak map and leave it when destroyed. A
 * stop that brings the started count to zero sets loaded and calls a hook, and the next resume
 * clears loaded. finishAllActivities walks a copy of the map's keys and finishes each allowed
 * activity without an exit animation.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.util.text.codec.TextDecoder
import app.system.device.env.PlatformCheck
import app.util5.LogFacade
import com.common.text.codec.StringDecoder
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import java.util.WeakHashMap

class HttpManager private constructor() : Application.ActivityLifecycleCallbacks {

    var loaded = false

    /**
     * Weak keys keep this map from holding activities alive, and entries are also removed on
     * destroy.
     */
    private val values = WeakHashMap<Activity, String>(16)

    /**
     * PlatformCheck.check runs once, on the first read of platformChecked.
     */
    private val platformCheckLazy = lazy { PlatformCheck.check() }
    val platformChecked get() = platformCheckLazy.value

    @Volatile
    var enabled = true

    private var startedCount = 0

    private fun shouldFinish(activity: Activity): Boolean {
        // Activities that are not IBase are always finished, while IBase ones are finished only
        // when they also implement IOutApp.
        return if (activity is IBase) {
            // IBase 类型的 activity 只有实现了 IOutApp 才关闭
            activity is IOutApp
        } else {
            true
        }
    }

    fun finishAllActivities(force: Boolean = false) {
        val currentActivities = values.keys
        LogFacade.tag(StringDecoder.decode(byteArrayOf(), 163))
            .debug(StringDecoder.decode(byteArrayOf(), 238) + currentActivities.size)
        if (currentActivities.isEmpty()) return
        // 先拷贝一份再遍历
        for (a in currentActivities.toList()) {
            // force skips the IBase filter, so every tracked activity is finished.
            val shouldFinish = if (force) true else shouldFinish(a)
            if (shouldFinish) {
                LogFacade.tag(StringDecoder.decode(byteArrayOf(), 108))
                    .info(StringDecoder.decode(byteArrayOf(), 146) + a.javaClass.name)
                a.finish()
                // 关闭 activity 的退出动画
                a.overridePendingTransition(0, 0)
            }
        }
        // On platforms flagged by needsFinishDelay, the calling thread blocks for 500 ms, and an
        // interrupt just ends the wait early.
        if (PlatformCheck.needsFinishDelay()) {
            LogFacade.tag(TextDecoder.decode(byteArrayOf(), 83))
                .debug(TextDecoder.decode(byteArrayOf(), 150))
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
            }
        }
    }

    fun unregister(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    fun register(app: Application) {
        // 防止重复添加
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        values.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        values.put(activity, activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: with two started activities that both stop, the count goes 2, 1, 0, and the
        // hook runs only on reaching 0 and only if loaded was false.
        val count = --startedCount
        if (!loaded && count == 0) {
            loaded = true
            onAllActivitiesStopped()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (loaded) loaded = false
    }

    private fun onAllActivitiesStopped() {
    }

    companion object {

        // 实现单例的holder
        private val holder = lazy { HttpManager() }

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 69)

        @JvmStatic
        val instance: HttpManager
            get() = holder.value

    }
}
