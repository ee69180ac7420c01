package app.imageloader.glide

import android.app.Application
import android.content.Context
import app.ads.sdk.ui.image.LazyImageLoader
import app.startup.modules.AppInitModule
import app.startup.modules.ModulePriority

class LoggingStartupInitializer : AppInitModule {

    override fun getPriority(): Int = ModulePriority.Defaults.priority

    override fun setup(app: Application, application: Context, isInDebugMode: Boolean) {
        if (!isInDebugMode) return

        LazyImageLoader.getInstance().setLoader(GlideImageLoader())
    }

    override fun onTerminate(application: Application) {
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onStateChanged(application: Application, flag: Boolean) {
    }
}
