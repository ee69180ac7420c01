/*
 * A startup module that does its work at the foreground callback, in the main process only.
 * AppManager is set up with false as its first argument, and then HttpManager registers on the
 * application. init and the other callbacks do nothing.
 */
package com.app.lifecycle

import android.app.Application
import android.content.Context
import app.activity.AppManager
import app.startup.HttpManager
import app.startup.modules.AppInitModule

/** Startup module: the activity stacks of AppManager and HttpManager, and the foreground state. */
class ActivityLifecycleInitializer : AppInitModule {

    override fun getPriority(): Int = 1

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        AppManager.init(false, application)
        HttpManager.instance.register(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
