package com.app.init.tracking

import android.app.Application
import android.content.Context
import app.lifecycle.loader.ActivityTracker
import app.startup.modules.AppInitModule

/** Startup module: the activity tracker that syncs the ad sessions when a host activity first comes to the front. */
class TrackingInitializer : AppInitModule {

    override fun getPriority(): Int = 0

    override fun init(application: Application, context: Context, isMainProcess: Boolean) = Unit

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        application.unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance())
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
