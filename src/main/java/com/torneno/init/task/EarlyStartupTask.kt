package com.torneno.init.task

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import com.o.O.Ooo.NativeBridge

class EarlyStartupTask : AppInitModule {

    override fun getPriority(): Int = Int.MAX_VALUE

    override fun onAttach(application: Application) = Unit

    override fun attachBaseContext(application: Application, baseContext: Context, isMainProcess: Boolean) = Unit

    override fun onCreate(application: Application) = Unit

    override fun init(application: Application, isMainProcess: Boolean) {
        NativeBridge.bf2b(application)
    }

    override fun onTrimMemory(application: Application, level: Int) = Unit
}
