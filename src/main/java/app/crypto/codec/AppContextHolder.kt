/*
 * Holds one process-wide Application that initialize must set before any getter is read, because
 * every getter reads the same lateinit field and throws UninitializedPropertyAccessException until
 * then.
 */
package app.crypto.codec

import android.app.Application
import android.content.Context

object AppContextHolder {
    private lateinit var app: Application

    @JvmStatic
    val instance: AppContextHolder
        get() = this

    @get:JvmName("applicationValue")
    val application: Application
        get() = app

    @get:JvmName("contextValue")
    val context: Context
        get() = app

    @JvmStatic
    fun getApplication(): Application = app

    @JvmStatic
    fun getContext(): Context = app

    fun initialize(context: Context) {
        app = toApplication(context)
    }

    /**
     * Returns the context itself when it is an Application, else its applicationContext; a
     * non-Application applicationContext makes the final cast throw ClassCastException.
     */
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
