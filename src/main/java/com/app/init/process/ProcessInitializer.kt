/*
 * A startup module that works in two steps. At init, in any process, DefaultInitializer.install
 * gets the context. At the foreground callback, and only in the main process,
 * DefaultInitializer.init gets the application.
 */
package com.app.init.process

import android.app.Application
import android.content.Context
import app.core.startup.DefaultInitializer
import app.startup.modules.AppInitModule

/** Startup module: the process-wide context and the push scenarios of app.core.startup. */
class ProcessInitializer : AppInitModule {

    override fun getPriority(): Int = 1

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        DefaultInitializer.install(context)
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // Other processes get only the install step.
        if (isMainProcess) DefaultInitializer.init(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
