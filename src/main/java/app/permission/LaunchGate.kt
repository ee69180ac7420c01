package app.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.sync.AccountRepository
import api.model.Response2
import app.cache.util.SdkManager
import app.events2.AppContext
import app.files.NetworkUtils
import app.guard.PolicyGuard
import app.livedata.ResultCallback
import app.logging.LogWriter
import app.storage.SettingsStore
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.strings.codec.util.TextDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动门闸：已有登录态的用户数据到达，或延时结束后放行。
 */
class LaunchGate private constructor() {
    private var callback: ResultCallback<Boolean>? = null
    private var job: Job? = null

    /**
     * 启动门闸：观察用户数据，并在延时结束后主动收束。
     */
    fun startGate(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        this.callback = callback
        PolicyGuard.prepare()
        AccountRepository.getInstance().userData.observe(activity, Observer { response ->
            Companion.onSessionChanged(this, response)
        })
        job = activity.lifecycleScope.launch {
            val delayMs = getDelayMillis()
            LogWriter.logWarning(
                StringDecoder.decode(byteArrayOf(), 209),
                TextDecoder.decode(
                    byteArrayOf(),
                    177
                ) + delayMs
            )
            delay(delayMs)
            finish(this@LaunchGate, StringDecoder.decode(byteArrayOf(), 127), true)
        }
        val tag = TextDecoder.decode(byteArrayOf(), 156)
        val start = System.currentTimeMillis()
        SdkManager.runPendingStart()
        val duration = System.currentTimeMillis() - start
        LogFacade.traceMessage(
            StringDecoder.decode(byteArrayOf(), 253),
            "[" + tag + TextDecoder.decode(byteArrayOf(), 61) + duration + StringDecoder.decode(
                byteArrayOf(),
                7
            )
        )
    }

    /**
     * 收束门闸；非主动收束时要求已有登录态。
     */
    private fun finishGate(source: String, active: Boolean): Boolean {
        LogWriter.logWarning(
            StringDecoder.decode(byteArrayOf(), 161),
            TextDecoder.decode(
                byteArrayOf(),
                63
            ) + source + TextDecoder.decode(byteArrayOf(), 252) + active
        )
        if (!active && !hasSession()) {
            return false
        }
        LogWriter.logWarning(
            TextDecoder.decode(byteArrayOf(), 240),
            StringDecoder.decode(byteArrayOf(), 254)
        )
        SettingsStore.instance.setDownloadLimit(System.currentTimeMillis())
        callback?.accept(true)
        callback = null
        job?.cancel()
        job = null
        return true
    }

    /**
     * 是否已有用户数据（登录态）。
     */
    private fun hasSession(): Boolean {
        val userData = AccountRepository.getInstance().user
        if (userData == null) {
            LogWriter.logWarning(
                StringDecoder.decode(byteArrayOf(), 92),
                StringDecoder.decode(byteArrayOf(), 11)
            )
            return false
        }
        return true
    }

    /**
     * 门闸等待时长：无网络不等待，有网络时等待 3 秒。
     */
    fun getDelayMillis(): Long {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            return 0L
        }
        return if (SettingsStore.instance.getFirstOpenTime() >= 1000L) 3000L else 3000L
    }

    @get:JvmName("delayMillisValue")
    val delayMillis: Long
        get() = getDelayMillis()

    companion object {
        @get:JvmName("instanceValue")
        val instance: LaunchGate
            get() = instanceLazy.value

        @JvmStatic
        fun getInstance(): LaunchGate = instance
        private val instanceLazy: Lazy<LaunchGate> = lazy {
            LaunchGate()
        }

        private val tag: String = StringDecoder.decode(byteArrayOf(), 135)

        /**
         * 用户数据到达时被动收束门闸（需已有登录态）。
         */
        private fun onSessionChanged(instance: LaunchGate, resp: Response2<*>?) {
            if (resp != null) {
                finish(
                    instance,
                    StringDecoder.decode(byteArrayOf(), 30)
                )
            }
        }

        /**
         * 收束门闸；active 为 false 时要求已有登录态。
         */
        fun finish(instance: LaunchGate, source: String, active: Boolean = false): Boolean {
            return instance.finishGate(source, active)
        }
    }
}
