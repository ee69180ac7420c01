/*
 * Startup module that starts the agent manager from its foreground-change hook, in the main
 * process only; its other hooks do nothing.
 */
package app.platform.startup

import android.app.Application
import android.content.Context
import app.platform.AgentManager
import app.startup.modules.AppInitModule

/** Startup module: loads the social platform agents. */
class StartupModule : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // Other processes skip this call, and in the main process it repeats on every foreground
        // change.
        if (isMainProcess) AgentManager.getInstance().init()
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
