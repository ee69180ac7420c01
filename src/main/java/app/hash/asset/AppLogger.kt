/*
 * Forwards tagged messages, with an optional throwable, to LogFacade, but only while the shared
 * Config instance reports it is enabled. Each level method reads that flag on every call, so
 * changing it takes effect at once and no setup order is needed.
 */
package app.hash.asset

import app.core.api.model.Config
import app.util5.LogFacade

object AppLogger {

    fun error( tag: String, msg: String, throwable: Throwable? = null ) {
        // While disabled, the message and throwable are dropped silently and nothing is kept for
        // later.
        if( Config.instance.isEnabled.not() )
            return

        LogFacade.errorWithThrowable( tag, msg, throwable )
    }

    fun warn( tag: String, msg: String, throwable: Throwable? = null ) {
        if( Config.instance.isEnabled.not() )
            return

        LogFacade.errorWithCause( tag, msg, throwable )
    }

    fun info( tag: String, msg: String, throwable: Throwable? = null ) {
        if( Config.instance.isEnabled.not() )
            return

        LogFacade.infoWithThrowable( tag, msg, throwable )
    }

    fun debug( tag: String, msg: String, throwable: Throwable? = null ) {
        if( Config.instance.isEnabled.not() )
            return

        LogFacade.warnWithThrowable( tag, msg, throwable )
    }

    fun verbose( tag: String, msg: String, throwable: Throwable? = null ) {
        if( Config.instance.isEnabled.not() )
            return

        LogFacade.errorWithStack( tag, msg, throwable )
    }
}
