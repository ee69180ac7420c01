package app.info

import java.util.concurrent.atomic.AtomicReference

/**
 * Thread-safe holder for a single [AppInfo], set at most once.
 */
object HandlerRegistry {

    private val handlerRef: AtomicReference<AppInfo> = AtomicReference()

    /** Returns the registered instance; fails if none has been registered yet. */
    val handler: AppInfo
        get() = handlerRef.get()

    /**
     * Registers [intentHandler] if (and only if) none is already
     * installed. Returns true on first registration, false if one was
     * already present (the new one is discarded).
     */
    fun register(intentHandler: AppInfo): Boolean =
        handlerRef.compareAndSet(null, intentHandler)
}
