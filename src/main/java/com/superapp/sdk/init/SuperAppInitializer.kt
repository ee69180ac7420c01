/*
 * Hooks Registry into startup in the main process only: init attaches the application, and each
 * onForegroundChanged call runs Registry.onApplicationCreate, then Registry.init.
 */
package com.superapp.sdk.init

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import app.stats.FeeInfo
import app.stats.Registry
import app.startup.modules.AppInitModule

/** Startup module: starts the SDK host of app.stats (ads on, logs when debuggable) and the services registered with it. */
class SuperAppInitializer : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (isMainProcess) Registry.attachApplication(application, context)
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // Other processes skip both Registry calls and never build a FeeInfo.
        if (!isMainProcess) return
        Registry.onApplicationCreate(application)
        // The bit test is nonzero only for a debuggable build, so a release build passes false as
        // FeeInfo's first argument.
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Registry.init(application, FeeInfo(debuggable, true))
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
