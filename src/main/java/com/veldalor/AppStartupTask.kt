/*
 * Registers this class as a startup module whose work runs only in the main process. init first
 * puts a FeeInfo provider into the shared AppInfoHolder, then passes the application and context
 * to the lazily obtained AppInitializer. onForegroundChanged later asks that same initializer to
 * initialize for the process. Every other callback does nothing.
 */
package com.veldalor

import android.app.Application
import android.content.Context
import app.core.info.provider.base.AppInfoHolder
import app.bootstrap2.AppInitializer
import app.startup.bootstrap2.deviceid.FeeInfo
import app.startup.modules.AppInitModule
import com.text.codec.internal.StringDecoder

/**
 * 应用主任务：
 * - 初始化 Application Context
 * - 执行 Bootstrap2 初始化链（仅主进程）
 */
class AppStartupTask : AppInitModule {
    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
            // Other processes return here, so they get neither the provider nor an attached
            // initializer.
            if (!isMainProcess) return
            // 先注入设备信息提供者。
            AppInfoHolder.getInstance().setProvider(FeeInfo())

            // 然后再初始化 Bootstrap2 Startup 链。
        AppInitializer.getInstanceLazy().attachContext(application, context)
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
            if (!isMainProcess) return
        AppInitializer.getInstanceLazy().initForProcess(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun getPriority(): Int = 1

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 50)
    }
}
