/*
 * Gates the app's start on location permissions. requestStartup reads the profile from
 * AccountRepository and either answers true at once or hands over to requestIfAllowed, which
 * starts a TimeoutRunner beside the real permission request. requestForActivity asks only for
 * missing permissions, and GrantedHandler or ErrorHandler record the outcome before answering.
 * applyTimeoutConfig must run before requestStartup for a configured wait to apply. The other
 * handler classes turn activity results and task states into Boolean callbacks.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.account.sync.AccountRepository
import app.filter.RequestConfig
import app.storage.SettingsStore
import kotlinx.coroutines.launch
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

    /**
     * The getter builds a new Logger2 on every read, so no logger instance is kept between calls.
     */
    val logger get() = Logger2()

    /** How long the start waits on the permission task; the permission config may set it (seconds). */
    @Volatile
    var timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS
        private set

    /**
     * This value is in milliseconds, and timeoutMillis keeps it until applyTimeoutConfig finds a
     * positive number of seconds.
     */
    private const val DEFAULT_TIMEOUT_MILLIS = 5_000L

    /** Runtime permissions that the start asks for (the weather of the user's place). */
    private val startupPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /** Records when the app first reached its start page (read by the launch gate). */
    fun recordFirstRun() {
        val settings = SettingsStore.instance
        // It only writes when no positive time is stored, so the first recorded time survives
        // later calls.
        if (settings.getFirstOpenTime() <= 0L) settings.setFirstOpenTime(System.currentTimeMillis())
    }

    /** Takes the permission wait from the permission config, where it gives one. */
    fun applyTimeoutConfig() {
        // A missing profile, a missing field or non-numeric text keeps the current wait. The text
        // "8" becomes 8000 ms, and zero or negative values are ignored.
        val seconds = AccountRepository.getInstance().getProfile()?.permissionTimeoutInit?.toLongOrNull() ?: return
        if (seconds > 0) timeoutMillis = seconds * 1000L
    }

    /**
     * The start's permission request. Only where the permission config asks for it, and only on systems up to its
     * `maxPerSdk`; otherwise, or once every permission is held, the start goes on at once.
     */
    fun requestStartup(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        val config = AccountRepository.getInstance().getProfile()
        // For example, with maxPerSdk 30 on an SDK 33 device the request is skipped and the start
        // gets true straight away.
        if (config == null || !config.isShowPermission() || Build.VERSION.SDK_INT > config.maxPerSdk) {
            logger.debugTag("startup permissions not asked: $config")
            callback.accept(true)
            return
        }
        // The same callback serves both roles, so it can hear from the timer as well as from the
        // user's answer.
        requestIfAllowed(activity, timeoutMillis, callback, callback)
    }

    /**
     * Asks for the permissions over [activity] while it is alive: [firstCallback] hears once the permission task
     * shows progress or its wait is over, [secondCallback] the user's answer (the start takes whichever comes first).
     */
    fun requestIfAllowed(
        activity: FragmentActivity,
        timeoutMillis: Long,
        firstCallback: ResultCallback<Boolean>,
        secondCallback: ResultCallback<Boolean>
    ) {
        // A dying activity cannot show the dialog. Only secondCallback hears false here, and no
        // timer starts.
        if (activity.isFinishing || activity.isDestroyed) {
            secondCallback.accept(false)
            return
        }
        // lifecycleScope cancels the timer when the activity is destroyed. The permission request
        // below does not wait for it.
        activity.lifecycleScope.launch { TimeoutRunner(firstCallback, timeoutMillis).execute() }
        requestForActivity(activity, secondCallback)
    }

    /** Asks for the start's permissions that are not held yet; [callback] hears whether all are granted. */
    fun requestForActivity(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        // For example, if coarse location is held and fine is not, only fine location is
        // requested.
        val missing = startupPermissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.accept(true)
            return
        }
        val onGranted = GrantedHandler(callback)
        val onError = ErrorHandler(callback)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly is not lifecycle-bound, so the launcher must
        // unregister itself after its one result. The var lets the callback reach the launcher,
        // which is only assigned after register returns.
        launcher = activity.activityResultRegistry.register(
            "startup-permissions", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // For example, {coarse=true, fine=false} gives false. The result is true only when
            // every requested permission is granted.
            onGranted(result.values.all { it })
        }
        try {
            launcher.launch(missing.toTypedArray())
        } catch (e: RuntimeException) {
            // A launch that throws frees the registration and reports false through ErrorHandler,
            // so the callback still hears once.
            launcher.unregister()
            onError(e)
        }
    }

    /**
     * It logs an event and stores true under its key whether or not b is true, then passes b on.
     */
    class GrantedHandler(private val callback: ResultCallback<Boolean>) : (Boolean) -> Unit {
        override fun invoke(b: Boolean) {
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 5), mapOf(StringDecoder.decode(byteArrayOf(), 126) to StringDecoder.decode(byteArrayOf(), 233)))
            KvPreferences.putBoolean(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 81), true)
            callback.accept(b)
        }
    }

    class ResultFlagHandler(private val callback: ResultCallback<Boolean>) : (Int?) -> Unit {
        override fun invoke(integer: Int?) {
            // Only RESULT_OK maps to true. Null or any other code gives false.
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
                TaskManager.getDefault().getProgress(StringDecoder.decode(byteArrayOf(), 133))
            } catch (_: Throwable) {
                0
            }

            if (rttValue <= 0) {
                delay(800L)
            }
        }

        return rttValue
    }

    /**
     * For a failed launch it logs an event, stores false and answers false.
     */
    class ErrorHandler(private val callback: ResultCallback<Boolean>) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            EventTracker.trackEvent(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 138), mapOf(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 183) to com.codec.text.util.StringDecoder.decode(byteArrayOf(), 121)))
            KvPreferences.putBoolean(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 255), false)
            callback.accept(false)
        }

    }

    /**
     * The shared flag lets only one task event answer the callback. delay is passed on to
     * queryTaskWithTime.
     */
    class StatusCheckHandler(private val delay: Long, private val callback: ResultCallback<Boolean>, private val flag: AtomicBoolean) : (Resource<ItemFilter>) -> Boolean {

        private fun checkStatus(flag: AtomicBoolean, callback: ResultCallback<Boolean>, ev: StateEvent<RequestConfig>) {
            logger.log(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 151) + ev)
            when (ev.kind) {
                ResultCode.LOADED, ResultCode.COMPLETED -> {
                    // compareAndSet lets the first LOADED or COMPLETED event answer true, even if
                    // events repeat or arrive on other threads. Other kinds are ignored.
                    if (flag.compareAndSet(false, true)) {
                        callback.accept(true)
                    }
                }
                else -> {}
            }
        }

        override fun invoke(resource: Resource<ItemFilter>): Boolean {
            // A pending resource starts a timed task query whose events reach checkStatus later.
            // Any other state answers true at once without touching the flag.
            if (resource.isPending) {
                EventTracker.trackEvent(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 134), mapOf(com.codec.text.util.StringDecoder.decode(byteArrayOf(), 184) to StringDecoder.decode(byteArrayOf(), 223)))
                TaskManager.getDefault().queryTaskWithTime(StringDecoder.decode(byteArrayOf(), 60), delay) { event -> checkStatus(flag, callback, event) }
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

    /**
     * A result other than RESULT_OK falls back to the runtime permission request, whose answer
     * then reaches the callback.
     */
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
