/*
 * In debug mode only, swaps a GlideImageLoader into the LazyImageLoader singleton at startup;
 * release builds leave it untouched, and every other lifecycle hook does nothing.
 */
package app.imageloader.glide

import android.app.Application
import android.content.Context
import app.ads.sdk.ui.image.LazyImageLoader
import app.startup.modules.AppInitModule
import app.startup.modules.ModulePriority

class LoggingStartupInitializer : AppInitModule {

    /**
     * Runs at the default priority, unlike the critical priority used by XlogInitializer.
     */
    override fun getPriority(): Int = ModulePriority.Defaults.priority

    override fun init(app: Application, application: Context, isInDebugMode: Boolean) {
        if (!isInDebugMode) return

        LazyImageLoader.getInstance().replaceValue(GlideImageLoader())
    }

    override fun setupDependencies(application: Application) {
    }

    override fun preInit(application: Application) {
    }

    override fun onMemoryLevel(application: Application, level: Int) {
    }

    override fun onForegroundChanged(application: Application, flag: Boolean) {
    }
}
