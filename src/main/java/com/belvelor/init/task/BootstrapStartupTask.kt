package com.belvelor.init.task

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import pinning.shortcut.ShortcutPinner

class BootstrapStartupTask : AppInitModule {

    override fun getPriority(): Int = 1

    override fun onAttach(application: Application) = Unit

    override fun attachBaseContext(application: Application, baseContext: Context, isMainProcess: Boolean) = Unit

    override fun onCreate(application: Application) = Unit

    override fun init(application: Application, isMainProcess: Boolean) {
        if (isMainProcess) {
            ShortcutPinner.initialize(application)
        }
    }

    override fun onTrimMemory(application: Application, level: Int) = Unit
}
