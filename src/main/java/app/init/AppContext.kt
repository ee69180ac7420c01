/*
 * Keeps the process-wide Application and a debug flag, and runs startup: init stores the
 * application first, then runs each ApplicationInitializer found by ServiceLocator, then sets up
 * the key-value store and the activity tracker.
 */
package app.init

import android.app.Application
import app.config.init.ApplicationInitializer
import app.databinding.secondary.ActivityTracker
import app.video.ServiceLocator
import app.storage.kv.LazyKvStore

object AppContext {
    /**
     * Reading this before init has run throws, since the lateinit field is unset.
     */
    lateinit var application: Application

    private var debuggable = false

    fun setDebuggable(debug: Boolean) {
        debuggable = debug
    }

    fun isDebuggable(): Boolean {
        return debuggable;
    }

    fun init(application: Application) {
        this.application = application
        initModules(application)
        LazyKvStore.init(application)
        ActivityTracker.register(application)
    }

    fun initModules(application: Application?) {
        for (initializer in ServiceLocator.getServices(ApplicationInitializer::class.java)) {
            initializer.initialize(application)
        }
    }
}
