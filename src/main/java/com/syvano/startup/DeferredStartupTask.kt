/*
 * Startup module whose only work happens in init: in the main process it puts a new LogAppender
 * into LoggerFacade's shared instance. Every other callback does nothing.
 */
package com.syvano.startup

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import app.core.framework.init.module.StartupPriorities
import app.ads.sdk.ui.params.LoggerFacade
import app.logging.output.appender.LogAppender

class DeferredStartupTask : AppInitModule {

    /**
     * Priority is the shared default from StartupPriorities, not a fixed number.
     */
    override fun getPriority(): Int = StartupPriorities.Defaults.defaultPriority()

    override fun setupDependencies(application: Application) = Unit

    override fun init(application: Application, baseContext: Context, isMainProcess: Boolean) {
        // Other processes return early and keep whatever value LoggerFacade already holds.
        if (!isMainProcess) {
            return
        }
        LoggerFacade.instance.replaceValue(LogAppender())
    }

    override fun preInit(application: Application) = Unit

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) = Unit

    override fun onMemoryLevel(application: Application, level: Int) = Unit
}
