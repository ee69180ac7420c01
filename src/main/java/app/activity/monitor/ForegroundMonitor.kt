/*
 * Decides when a delayed launch check may start, based on foreground changes reported by
 * ActivityTracker. startObserving attaches a ForegroundObserver, wrapped in OpenListener, to
 * ActivityTracker's foreground LiveData. Each false value runs updateActivityState. It picks the
 * first created activity that implements HostCallback and keeps it in activityRef. It then passes
 * the check through isAllowed and, only on success, records lastCheckTime and calls
 * LaunchController.obtain().startDelayedCheck(). lastCheckTime, activityRef and retryCount are
 * shared between the observer and isAllowed, and nothing runs until startObserving has been
 * called.
 */
package app.activity.monitor

import android.app.Activity
import androidx.lifecycle.Observer
import app.ads.sdk.ActivityTracker
import app.lifecycle.observer.OpenListener
import app.logging.LogWriter
import app.text.crypto.StringDecoder
import com.text.cipher.TextDecoder
import java.lang.ref.SoftReference

class ForegroundMonitor private constructor() {
    /**
     * Time in epoch millis of the last check that passed isAllowed. It starts at 0, so the first
     * check clears the 300 ms gap.
     */
    private var lastCheckTime = 0L
    /**
     * Held softly, so the garbage collector may clear it. A cleared reference makes isAllowed and
     * getForegroundHost see no host.
     */
    private var activityRef: SoftReference<Activity>? = null

    /**
     * Counts retries for the currently remembered activity only. It is reset when that activity
     * changes, and isAllowed refuses once it reaches 6.
     */
    private var retryCount = 0

    inner class ForegroundObserver : Observer<Boolean> {
        fun updateActivityState() {
            val topActivity = findTopActivity() ?: run {
                LogWriter.logWarning(
                    str1 = TextDecoder.decode(byteArrayOf(), 215),
                    str2 = TextDecoder.decode(byteArrayOf(), 177)
                )
                return
            }

            // A cleared reference yields null here, so it is also replaced and the count is reset.
            if (activityRef?.get() != topActivity) {
                retryCount = 0
                activityRef = SoftReference(topActivity)
            }

            // Must run after activityRef is updated, because isAllowed reads the activity just
            // stored.
            val validationPass = isAllowed()
            LogWriter.logWarning(
                str1 = TextDecoder.decode(byteArrayOf(), 25),
                str2 = StringDecoder.decode(byteArrayOf(), 235) +
                        validationPass +
                        StringDecoder.decode(byteArrayOf(), 203) +
                        retryCount
            )

            if (!validationPass) {
                LogWriter.logWarning(
                    str1 = TextDecoder.decode(byteArrayOf(), 11),
                    str2 = StringDecoder.decode(byteArrayOf(), 247) + validationPass + "]"
                )
                return
            }

            // Only successful checks are stamped. For example, a pass stamped at 10000 makes a
            // check at 10250 fail (250 ≤ 300), while one at 10301 passes.
            lastCheckTime = System.currentTimeMillis()
            LaunchController.obtain().startDelayedCheck()
        }

        fun onVisibleChanged() {
        }

        /**
         * A true value calls onVisibleChanged, which does nothing, so only false values reach
         * updateActivityState.
         */
        override fun onChanged(value: Boolean) {
            value?.let {
                LogWriter.logWarning(
                    str1 = TextDecoder.decode(byteArrayOf(), 78),
                    str2 = TextDecoder.decode(byteArrayOf(), 246) + it
                )
                if (it) onVisibleChanged() else updateActivityState()
            }
        }
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy mode synchronizes that creation.
         */
        val instance: ForegroundMonitor by lazy { ForegroundMonitor() }

        init {
            StringDecoder.decode(byteArrayOf(), 162)
        }

        fun obtain(): ForegroundMonitor = instance
    }

    /**
     * Nothing else in this class raises retryCount, so calls here are what bring isAllowed toward
     * its limit of 6.
     */
    fun incrementRetryCount() {
        retryCount++
    }

    /**
     * Reads ActivityTracker directly and is independent of activityRef.
     */
    fun getCurrentActivity(): Activity? = ActivityTracker.instance.currentActivity


    /**
     * observeForever is not tied to any lifecycle, and nothing in this class removes the observer.
     * Each call adds another one.
     */
    fun startObserving() {
        ActivityTracker.instance.foreground
            .observeForever(OpenListener(ForegroundObserver()))
    }

    fun getForegroundHost(): HostCallback? = activityRef?.get() as? HostCallback

    /**
     * Gates run in order: a HostCallback host, then allowStart(), then the 300 ms gap, then the
     * retry limit. The first failure returns false.
     */
    fun isAllowed(): Boolean {
        val context = activityRef?.get() as? HostCallback ?: return false

        if (!context.allowStart()) {
            LogWriter.logWarning(
                str1 = TextDecoder.decode(byteArrayOf(), 79),
                str2 = TextDecoder.decode(byteArrayOf(), 203) + context.allowStart()
            )
            return false
        }

        // Skip checks that come within 300 ms of the last accepted one
        val checkDelay = System.currentTimeMillis() - lastCheckTime
        // The comparison is inclusive, so a gap of exactly 300 ms is still refused.
        if (checkDelay <= 300) {
            LogWriter.logWarning(
                str1 = StringDecoder.decode(byteArrayOf(), 229),
                str2 = StringDecoder.decode(byteArrayOf(), 206) + checkDelay +
                        TextDecoder.decode(byteArrayOf(), 178)
            )
            return false
        }

        // A retryCount of 5 still passes, while 6 or more is refused.
        val overObstacle = retryCount >= 6
        if (overObstacle) {
            LogWriter.logWarning(
                str1 = StringDecoder.decode(byteArrayOf(), 127),
                str2 = TextDecoder.decode(byteArrayOf(), 54) + retryCount + TextDecoder.decode(byteArrayOf(), 78)
            )
            return false
        }

        return true
    }

    /**
     * Returns the first match in list order, or null when none implements HostCallback.
     * updateActivityState stops in that case.
     */
    fun findTopActivity(): Activity? = ActivityTracker.instance.createdActivityList
        .firstOrNull { it is HostCallback }
}
