/*
 * Startup module whose only work is to start the widget pin manager when the app's foreground
 * state changes in the main process. Its init and its memory, dependency and pre-init hooks do
 * nothing, and its priority is 0.
 */
package com.heartbeat.app.init

import android.app.Application
import android.content.Context
import app.widget.pin.PinWidgetManager
import app.startup.modules.AppInitModule

/** Startup module: the widget pin manager and its keep-alive service. */
class HeartbeatAppInitializer : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) PinWidgetManager.getInstance().init(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
