/*
 * A startup module whose only work happens at the foreground callback. There, and only in the main
 * process, it hands the application to app.init's AppContext. init and the other callbacks do
 * nothing.
 */
package com.app.init.core

import android.app.Application
import android.content.Context
import app.init.AppContext
import app.startup.modules.AppInitModule

/** Startup module: the app-wide context holder of app.init and the initializers it runs. */
class CoreInitializer : AppInitModule {

    override fun getPriority(): Int = 1

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) AppContext.init(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
