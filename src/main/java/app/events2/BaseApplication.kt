/*
 * Application base that forwards startup and memory events to an AppInitializer built by the
 * subclass. attachBaseContext installs MultiDex and calls initialize before onCreate runs
 * initCoreServices, and low-memory, trim and terminate events reach the same delegate after the
 * platform handler.
 */
package app.events2

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

/**
 * Application 基类：集中处理初始化与生命周期转发。
 */
abstract class BaseApplication : Application() {

    /**
     * Built on first access, which happens in attachBaseContext, so createDelegate runs before
     * onCreate.
     */
    val delegate: AppInitializer by lazy { createDelegate() }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before the delegate is touched so classes from secondary dex files can load
        // when it is built.
        MultiDex.install(this)
        delegate.initialize(base)
    }

    override fun onCreate() {
        super.onCreate()
        delegate.initCoreServices()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        delegate.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        delegate.onAppExit()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        delegate.onTrimMemory(level)
    }

    abstract fun createDelegate(): AppInitializer
}
