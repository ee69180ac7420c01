package app.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads.sdk.ui.view.TaskManager
import app.cache.dao.KvPreferences
import app.cache.util.EventTracker
import app.card.model.StateEvent
import app.filter.ItemFilter
import app.filter.ResultCode
import app.livedata.Resource
import app.livedata.ResultCallback
import app.text.crypto.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object PermissionHelper {

    val logger get() = Logger2()

    class GrantedHandler(private val callback: ResultCallback<Boolean>) : (Boolean) -> Unit {
        override fun invoke(b: Boolean) {
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 5), mapOf(StringDecoder.decode(byteArrayOf(), 126) to StringDecoder.decode(byteArrayOf(), 233)))
            KvPreferences.putBoolean(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 81), true)
            callback.accept(b)
        }
    }

    class ResultFlagHandler(private val callback: ResultCallback<Boolean>) : (Int?) -> Unit {
        override fun invoke(integer: Int?) {
            if (integer == Activity.RESULT_OK) {
                callback.accept(true)
            } else {
                callback.accept(false)
            }
        }
    }

    // Polls the progress every 800 ms until it is positive or the scope is no longer active.
    internal suspend fun CoroutineScope.delayedRetry(): Int {
        var rttValue = 0

        while (rttValue <= 0 && isActive) {
            rttValue = try {
                TaskManager.companion2.getInstance().getProgress(StringDecoder.decode(byteArrayOf(), 133))
            } catch (_: Throwable) {
                0
            }

            if (rttValue <= 0) {
                delay(800L)
            }
        }

        return rttValue
    }

    class ErrorHandler(private val callback: ResultCallback<Boolean>) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            EventTracker.trackEvent(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 138), mapOf(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 183) to com.codec.text.util.StringDecoder.decode(byteArrayOf(), 121)))
            KvPreferences.putBoolean(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 255), false)
            callback.accept(false)
        }

    }

    class StatusCheckHandler(private val delay: Long, private val callback: ResultCallback<Boolean>, private val flag: AtomicBoolean) : (Resource<ItemFilter>) -> Boolean {

        private fun checkStatus(flag: AtomicBoolean, callback: ResultCallback<Boolean>, ev: StateEvent) {
            logger.log(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 151) + ev)
            when (ev.kind) {
                ResultCode.LOADED, ResultCode.COMPLETED -> {
                    if (flag.compareAndSet(false, true)) {
                        callback.accept(true)
                    }
                }
                else -> {}
            }
        }

        override fun invoke(resource: Resource<ItemFilter>): Boolean {
            if (resource.isPending()) {
                EventTracker.trackEvent(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 134), mapOf(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 184) to StringDecoder.decode(byteArrayOf(), 223)))
                TaskManager.companion2.getInstance().enqueueWithDelay(StringDecoder.decode(byteArrayOf(), 60), delay) { event -> checkStatus(flag, callback, event) }
            } else {
                callback.accept(true)
            }
            return true
        }


    }

    class ResultToBooleanHandler(private val callback: ResultCallback<Boolean>) : (Int?) -> Unit {
        override fun invoke(integer: Int?) {
            if (integer == Activity.RESULT_OK) {
                callback.accept(true)
            } else {
                callback.accept(false)
            }
        }
    }

    class ActivityResultHandler(private val callback: ResultCallback<Boolean>, private val activity: FragmentActivity) : (Int?) -> Unit {
        override fun invoke(integer: Int?) {
            if (integer != Activity.RESULT_OK) {
                requestForActivity(activity, callback)
            } else {
                callback.accept(true)
            }
        }
    }

    class ActivityResultRetryHandler(private val callback: ResultCallback<Boolean>, private val activity: FragmentActivity) : (Int?) -> Unit {
        override fun invoke(integer: Int?) {
            if (integer != Activity.RESULT_OK) {
                requestForActivity(activity, callback)
            } else {
                callback.accept(true)
            }
        }
    }
}
