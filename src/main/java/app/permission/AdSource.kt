/*
 * Waits for whichever comes first, an update to the account profile data or the end of a
 * network-dependent delay, then stores the current time in SettingsStore and reports true to the
 * caller's callback. start must run first, because it sets both the callback that onFinish
 * consumes and the timeout job that onFinish cancels. One lazily built instance is shared through
 * getInstance.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.model.Response2
import app.account.sync.AccountRepository
import app.livedata.ResultCallback
import app.logging.LogWriter
import app.text.crypto.StringDecoder
import com.text.codec.runtime.TextDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdSource private constructor() {

    /**
     * Cleared after the first notification, so each start call reports to its callback at most
     * once.
     */
    private var onCallback: ResultCallback<Boolean>? = null
    /**
     * Kept so that a profile update arriving before the delay ends can cancel the pending timeout.
     */
    private var timeoutJob: Job? = null

    /**
     * 获取等待时长
     * 网络不可用时为0，否则为5秒
     */
    fun getDelayMillis(): Long {
        if (!app.files.NetworkUtils.isNetworkAvailable(app.events2.AppContext.getApplication())) return 0L
        return 5000L
    }

    fun start(activity: FragmentActivity, resultCallback: ResultCallback<Boolean>) {
        onCallback = resultCallback
        // The observer is bound to the activity lifecycle and stays registered after completion,
        // so later profile updates still rewrite the stored time, though no callback is left to
        // notify.
        AccountRepository.getInstance().profileData.observe(activity) { responseResult: Response2<*>? ->
            responseResult?.let { onResultChanged(this, it) }
        }
        // 等待结束后以超时方式完成
        timeoutJob = activity.lifecycleScope.launch {
            val delayMillis = getDelayMillis()
            LogWriter.logWarning(
                TextDecoder.decode(ByteArray(0), 32),
                TextDecoder.decode(ByteArray(0), 111) + delayMillis
            )
            // With no network the delay is 0, so the timeout path completes as soon as the
            // coroutine runs.
            delay(delayMillis)
            onFinish(StringDecoder.decode(ByteArray(0), 77), true)
        }
    }

    private fun onResultChanged(instance: AdSource, result: Response2<*>) {
        LogWriter.logWarning(
            TextDecoder.decode(ByteArray(0), 125),
            TextDecoder.decode(ByteArray(0), 173) + result.message
        )
        instance.onFinish(TextDecoder.decode(ByteArray(0), 224))
    }

    // 记录完成时间，通知回调并取消等待任务
    private fun onFinish(result: String, isTimeout: Boolean = false): Boolean {
        LogWriter.logWarning(
            StringDecoder.decode(ByteArray(0), 67),
            TextDecoder.decode(ByteArray(0), 156) + result + StringDecoder.decode(ByteArray(0), 120) + isTimeout
        )
        val curr = System.currentTimeMillis()
        // Both completion paths store the moment of completion, and the callback receives true
        // whether or not the wait timed out.
        app.storage.SettingsStore.instance.setDownloadLimit(curr)
        onCallback?.accept(true)
        onCallback = null
        // When reached from the timeout coroutine, this cancels the job that is running it, which
        // has no work left after this call.
        timeoutJob?.cancel()
        timeoutJob = null
        return true
    }

    companion object {

        /**
         * Built once on first access; the private constructor leaves getInstance as the only way
         * to obtain it.
         */
        @get:JvmName("instanceValue")
        private val instance by lazy { AdSource() }
        private val TAG = app.text.crypto.StringDecoder.decode(kotlin.ByteArray(0), 19)

        fun getInstance(): AdSource {
            return instance
        }
    }

}
