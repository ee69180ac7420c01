/*
 * A startup module whose only work is to init ServiceBridge with the application when the
 * foreground state changes in the main process. Its other hooks do nothing.
 */
package app.addon.module.entry.impl

import android.app.Application
import android.content.Context
import app.service.bridge.ServiceBridge
import app.startup.modules.AppInitModule

/** Startup module: the add-on service that ServiceBridge finds by its route. */
class AddonModule : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) ServiceBridge.init(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
