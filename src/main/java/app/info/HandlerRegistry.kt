package app.info

import java.util.concurrent.atomic.AtomicReference

/**
 * Thread-safe holder for a single [InfoProvider], set at most once.
 */
object HandlerRegistry {

    private val handlerRef: AtomicReference<InfoProvider> = AtomicReference()

    /** Returns the registered instance; fails if none has been registered yet. */
    val handler: InfoProvider
        get() = handlerRef.get()

    /**
     * Registers [intentHandler] if (and only if) none is already
     * installed. Returns true on first registration, false if one was
     * already present (the new one is discarded).
     */
    fun register(intentHandler: InfoProvider): Boolean =
        handlerRef.compareAndSet(null, intentHandler)
}
