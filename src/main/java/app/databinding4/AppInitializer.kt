package app.databinding4

import android.app.Application
import android.content.Context
import app.activity.monitor.ForegroundMonitor
import app.ads.sdk.ui.view.SessionConfig
import app.cache.dao.CacheStore
import app.cache.util.AppConfig
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.filter.ResultCode
import app.links.SheetLauncher
import app.livedata.ResultCallback
import app.logging.CrashHandler
import app.startup.modules.AppInitModule
import app.text.crypto.StringDecoder as CryptoStringDecoder
import app.util5.LogFacade
import com.textcodec.core.util.StringDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 应用初始化执行器
 * 负责应用启动时的SDK初始化和配置
 */
class AppInitializer : AppInitModule {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(),114)
        private fun shouldDeferInit(application: Application, info: ResourceInfo): Boolean {
            val isDisabled = AppConfig.isDisabled()
            val isCompatible = if (isDisabled) false else AppConfig.isCompatible(application)
            val isAllowed = AppConfig.isAllowed()
            if (isAllowed) {
                AppConfig.resetLevel(1)
            }
            return isCompatible || isDisabled || isAllowed
        }
    }

    // 应用初始化前置方法
    override fun preInit(application: Application) {
    }

    // 应用初始化方法
    override fun onForegroundChanged(application: Application, enabled: Boolean) {
        if (!enabled) return
        CrashHandler.install() // 初始化崩溃收集器
        application.registerActivityLifecycleCallbacks(ActivityCallbacks.instance)
        val lazyInstance = ForegroundMonitor.obtain()
        lazyInstance.startObserving()
        val config = SessionConfig.getInstance()
        config.addFilter { info : ResourceInfo ->
            shouldDeferInit(application, info)
        }
        fetchRemoteFlag()
        if (!SheetLauncher.isEnabled()) {
            SessionConfig.getInstance().addListener(this.stateListener)
        }
    }

    override fun setupDependencies(application: Application) {
    }

    // 获取优先级
    override fun getPriority(): Int {
        return 0
    }

    // 挂载
    override fun init(
        application: Application,
        context: Context,
        enabled: Boolean
    ) {
    }

    // 内存清理
    override fun onMemoryLevel(application: Application, level: Int) {
    }

    private val stateListener = object : ResultCallback<StateEvent<RequestConfig>> {
        override fun accept(event: StateEvent<RequestConfig>) {
            if (event.kind == ResultCode.SUCCESS) {
                syncFlag(true)
            }
        }
    }

    fun syncFlag(state: Boolean) {
        CacheStore.instance.rx().putBoolean(CryptoStringDecoder.decode(byteArrayOf(),1),state).observeOn(
            AndroidSchedulers.mainThread()).subscribeBy(
            onSuccess = {
                LogFacade.notice("${StringDecoder.decode(byteArrayOf(),31)}$state")
                SheetLauncher.setEnabled(state)
        })
    }

    fun fetchRemoteFlag() {
        CacheStore.instance.rx()
            .getBooleanAsync(StringDecoder.decode(byteArrayOf(),164), false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { flag ->
                LogFacade.notice("${StringDecoder.decode(byteArrayOf(),7)}$flag")
                SheetLauncher.setEnabled(flag)
                if (!flag) SessionConfig.getInstance().addListener(stateListener)
            }
        )
    }

    private fun removeStateListener() {
        val config = SessionConfig.getInstance()
        config.removeListener(stateListener)
    }
}
