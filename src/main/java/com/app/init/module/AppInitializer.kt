/*
 * Startup module whose only active hook is onForegroundChanged, which stores the application in
 * AppContextHolder and hands a newly built SessionManager to ChannelHub. Every other lifecycle
 * callback is empty, and the module reports priority 1.
 */
package com.app.init.module

import android.app.Application
import android.content.Context
import app.cache.hub.ChannelHub
import app.crypto.codec.AppContextHolder
import app.databinding.second.SessionManager
import app.startup.modules.AppInitModule

class AppInitializer : AppInitModule {
    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        AppContextHolder.initialize(application)
        // Each call builds a new SessionManager and passes it to replaceDelegate, so repeated
        // foreground changes never reuse an earlier instance.
        ChannelHub.instance.replaceDelegate(SessionManager())
    }

    override fun preInit(application: Application) {
    }

    override fun setupDependencies(application: Application) {
    }

    override fun init(application: Application, context: Context, isDebug: Boolean) {
    }

    override fun onMemoryLevel(application: Application, level: Int) {
    }

    override fun getPriority(): Int = 1


}
