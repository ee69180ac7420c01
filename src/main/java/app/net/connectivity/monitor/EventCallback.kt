package app.net.connectivity.monitor

/** Receives each change a monitor sees: the monitor, and whether a network is there. */
fun interface EventCallback {
    fun onEvent(event: Event, hasNetwork: Any?)
}
