package app.crypto.codec

import android.app.Application
import android.content.Context

object AppContextHolder {
    @JvmStatic
    val instance: AppContextHolder get() = this

    lateinit var application: Application
        private set

    val context: Context
        get() = application

    fun initialize(context: Context) {
        application = toApplication(context)
    }

    fun toApplication(context: Context): Application {
        if (context is Application) {
            return context
        }

        val baseContext = context.applicationContext

        if (baseContext is Application) {
            return baseContext
        }

        return baseContext as Application
    }
}
