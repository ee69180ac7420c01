package app.startup

import android.app.Application

/** Marks the end of the main process's start setup, once, and keeps the application it ran for. */
class StartupHelper private constructor() {

    var application: Application? = null
        private set

    val isStarted: Boolean
        get() = application != null

    fun init(application: Application) {
        if (this.application == null) this.application = application
    }

    companion object {
        private val holder by lazy { StartupHelper() }

        @JvmStatic
        fun getInstance(): StartupHelper = holder
    }
}
