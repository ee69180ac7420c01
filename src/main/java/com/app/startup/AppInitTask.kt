package com.app.startup

import android.app.Application
import android.content.Context
import app.bootstrap.Bootstrap
import app.startup.modules.AppInitModule

/** Startup module: app.bootstrap's application and its router module. */
class AppInitTask : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) Bootstrap.init(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
