package com.superapp.sdk.init

import android.app.Application
import android.content.Context
import app.stats.Registry
import app.startup.modules.AppInitModule

/** Startup module: the SDK host of app.stats and the services registered with it. */
class SuperAppInitializer : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (isMainProcess) Registry.attachApplication(application, context)
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) Registry.onApplicationCreate(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
