package app.access.state

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.ads.sdk.ui.view.TaskManager
import app.binding.locator.ServiceLocator
import app.bootstrap2.AppInitializer
import app.cache.hub.ChannelHub
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.filter.RequestConfig
import app.guard.PolicyGuard
import app.lifecycle.events.LifecycleLogger
import app.permission.LaunchGate
import app.permission.PermissionHelper
import app.permission.StartupGate
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.stringguard.codec.core.TextDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class AccessController {

    private var lastUpdateMillis = 0L
    private val keyName = TextDecoder.decode(byteArrayOf(), 166)
    private val valueKey = StringDecoder.decode(byteArrayOf(), 47)

    private fun checkAndObserve(
        key: String,
        lifecycleOwner: LifecycleOwner,
        callback: Consumer<Boolean>
    ) {
        // 检查是否有进度，如果没有则记录调试日志并上报事件
        if (!TaskManager.getDefault().hasProgress(key)) {
            createStore().debugTag(StringDecoder.decode(byteArrayOf(), 95) + key + TextDecoder.decode(byteArrayOf(), 4))
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 221),
                mapOf(StringDecoder.decode(byteArrayOf(), 89) + key to StringDecoder.decode(byteArrayOf(), 147))
            )
        }

        // 启动异步观察任务
        MainScope().launch(block = ObserveJob(lifecycleOwner, key, callback))
    }

    private fun decorateKey(baseKey: String, activity: FragmentActivity): String {
        return if (isEnabled()) TextDecoder.decode(byteArrayOf(), 48) + baseKey else baseKey
    }

    private fun createStore(): LogFacade.TagLogger {
        return LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 100))
    }

    private suspend fun runUpdate(
        forceUpdate: Boolean,
        duration: Long,
        lifecycleOwner: LifecycleOwner,
        callback: Consumer<Boolean>
    ) {
        createStore().debugTag(TextDecoder.decode(byteArrayOf(), 212) + duration)
        withContext(Dispatchers.Default, UpdateJob(duration, this, forceUpdate, lifecycleOwner, callback))
    }

    fun fragmentConfig(fragment: androidx.fragment.app.Fragment): () -> FlowSettings {
        return StartupCheckLambda(fragment, this)
    }

    fun activityConfig(activity: FragmentActivity): () -> FlowSettings {
        return ActivityConfigSupplier(activity, this)
    }

    fun activityConfigAlt(activity: FragmentActivity): () -> FlowSettings {
        return ActivityConfigAltSupplier(activity, this)
    }

    fun isEnabled(): Boolean {
        return ServiceLocator.getUserService()?.isDebugMode() == true
    }

    fun defaultConfig(): () -> FlowSettings = {
        val delay = LaunchGate.instance.getDelayMillis()
        FlowSettings(
            TextDecoder.decode(byteArrayOf(), 45),
            delay,
            false,
            flow {
                PermissionHelper.applyTimeoutConfig()
                PolicyGuard.prepare()
                SdkManager.runPendingStart()
                emit(true)
            })
    }

    fun fragmentConfigAlt(fragment: Fragment): () -> FlowSettings {
        return FragmentConfigAltSupplier(fragment, this)
    }

    fun createTimedConfig(activity: FragmentActivity): () -> FlowSettings = {
        lastUpdateMillis = System.currentTimeMillis()
        val value = AppInitializer.instance.wrapString(TextDecoder.decode(byteArrayOf(), 72))
        val delaySeconds = value.toLongOrNull() ?: 15L
        val persistState = MutableLiveData<Boolean>()
        EventTracker.trackEvent(
            TextDecoder.decode(byteArrayOf(), 179),
            mapOf(TextDecoder.decode(byteArrayOf(), 141) + decorateKey(keyName, activity) to TextDecoder.decode(byteArrayOf(), 219))
        )

        ChannelHub.instance.replayHistory(activity, decorateKey(keyName, activity), object : LifecycleLogger() {
            override fun onAttach(request: RequestConfig) {
                super.onAttach(request)
                persistState.value = true
            }

            override fun onDestroy(request: RequestConfig) {
                super.onDestroy(request)
                persistState.value = false
            }
        })

        ChannelHub.instance.replayHistory(activity, decorateKey(valueKey, activity), LifecycleLogger())
        ChannelHub.instance.replayHistory(activity, TextDecoder.decode(byteArrayOf(), 207), LifecycleLogger())

        ChannelHub.instance.replayHistory(activity, TextDecoder.decode(byteArrayOf(), 235), LifecycleLogger())
        FlowSettings(
            TextDecoder.decode(byteArrayOf(), 238),
            delaySeconds * 1000,
            false,
            persistState.asFlow()
        )
    }

    fun staticConfig(): () -> FlowSettings = {
        val delay = StartupGate.instance.getDelayMillis()
        FlowSettings(
            StringDecoder.decode(byteArrayOf(), 12), delay, false,
            SdkManager.getInitLiveData().asFlow()
        )
    }

    fun contextConfig(context: Context): () -> FlowSettings = {
        FlowSettings(
            StringDecoder.decode(byteArrayOf(), 85),
            5000,
            false,
            AppInitializer.instance.readyState.asFlow()
        )
    }

    fun flowConfig(): () -> FlowSettings = FlowConfigSupplier

    fun activityFlowConfig(activity: FragmentActivity): () -> FlowSettings {
        return ActivityFlowConfigSupplier(activity)
    }
}
