package app.ads.sdk

import android.app.Application
import android.content.Context
import app.crypto.codec.AppContextHolder
import app.lease.LeaseManager
import app.startup.modules.AppInitModule
import app.ads.sdk.startup.modules.ModuleState

class AutoSizeModuleInitializer : AppInitModule {

    override fun getPriority(): Int = ModuleState.LOADED.priority

    override fun setupDependencies(app: Application) {}

    override fun onMemoryLevel(app: Application, level: Int) {}

    override fun init(app: Application, context: Context, isMainProcess: Boolean) {
        AppContextHolder.initialize(app)
    }

    override fun onForegroundChanged(app: Application, isForeground: Boolean) {
        if (!isForeground) return
        ActivityTracker.instance.register(AppContextHolder.application)
        LeaseManager.getInstance().ensureSessionRecord()
    }

    override fun preInit(app: Application) {}
}
