/*
 * Holds client settings, keeping the target class, fallback logger and key as Callables that
 * compute only when invoked.
 */
package app.service.bridge

import app.text.crypto.StringDecoder
import app.util5.LogFacade
import java.util.concurrent.Callable

/**
 * Equality compares Callable instances, not their results.
 */
data class ClientOptions(
    val verbose: Boolean = false,
    val store: Size2,
    val targetClass: Callable<Class<*>>,
    val fallbackFactory: Callable<LogFacade.TagLogger> = Callable { LogFacade.getCurrentLogger() },
    val lazy: Boolean = false,
    val cacheEnabled: Boolean = false,
    val keyProvider: Callable<String> = Callable { StringDecoder.decode(byteArrayOf(), 5) }
) {
    fun prepare() {
    }
}
