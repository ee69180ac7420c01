/*
 * Startup module that does nothing except pass the application to NativeBridge.bf2b whenever
 * onForegroundChanged is called, in any process.
 */
package com.torneno.init.task

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import com.o.O.Ooo.NativeBridge

class EarlyStartupTask : AppInitModule {

    /**
     * Int.MAX_VALUE is the largest value an Int can hold, so no module can report a higher
     * priority.
     */
    override fun getPriority(): Int = Int.MAX_VALUE

    override fun setupDependencies(application: Application) = Unit

    override fun init(application: Application, baseContext: Context, isMainProcess: Boolean) = Unit

    override fun preInit(application: Application) = Unit

    /**
     * isMainProcess is ignored here, unlike the check in BootstrapStartupTask.
     */
    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        NativeBridge.bf2b(application)
    }

    override fun onMemoryLevel(application: Application, level: Int) = Unit
}
