package app.net.connectivity.monitor

import android.content.Context

/** A network monitor module: started and stopped by its manager, it reports changes to one listener. */
abstract class NetworkMonitor2 : Event {
    private var listener: EventCallback? = null

    abstract fun name(): String

    abstract fun start(context: Context)

    abstract fun stop()

    fun swapListener(newListener: EventCallback?) {
        listener = newListener
    }

    protected fun onConnectivityChanged(connected: Boolean) {
        listener?.onEvent(this, connected)
    }
}
