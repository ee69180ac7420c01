/*
 * Startup module that does nothing in its setup, init or memory callbacks and acts only on
 * foreground changes, where it passes the application to ShortcutPinner.
 */
package com.belvelor.init.task

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import pinning.shortcut.ShortcutPinner

class BootstrapStartupTask : AppInitModule {

    override fun getPriority(): Int = 1

    override fun setupDependencies(application: Application) = Unit

    override fun init(application: Application, context: Context, isMainProcess: Boolean) = Unit

    override fun preInit(application: Application) = Unit

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // Calls from other processes are ignored, so the pinner is initialized only from the main
        // process.
        if (isMainProcess) {
            ShortcutPinner.initialize(application)
        }
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit
}
