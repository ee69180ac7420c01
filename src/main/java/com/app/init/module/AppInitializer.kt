package com.app.init.module

import android.app.Application
import android.content.Context
import app.cache.hub.ChannelHub
import core.base.session.manager.context.AppContextHolder
import app.databinding.second.SessionManager
import app.startup.modules.AppInitModule

class AppInitializer : AppInitModule {
    override fun onCreate(application: Application, isMainProcess: Boolean) {
        AppContextHolder.attach(application)
        ChannelHub.instanceLazy.setDelegate(SessionManager())
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun attachBaseContext(application: Application, context: Context, isDebug: Boolean) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override val priority: Int
        get() = 1


}
