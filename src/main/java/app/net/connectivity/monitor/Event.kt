package app.net.connectivity.monitor

/** A source of network events, named by its type. */
interface Event {
    val type: String
}
