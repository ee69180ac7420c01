/*
 * Startup module whose one task is to copy the application's debuggable manifest flag into
 * AppContext; every other hook is empty.
 */
package app.platform.feature

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import app.init.AppContext
import app.startup.modules.AppInitModule

/** Startup module: the debug feature that app.init's logging follows. */
class FeatureModule : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // FLAG_DEBUGGABLE is one bit of the flags word, so it is masked out and other flags cannot
        // change the result. This runs at every foreground change and rewrites the same value each
        // time.
        AppContext.setDebuggable((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
