package app.base.core.stats.track.names

/** Names of the tracked events of the launch pages. */
object TrackEvents {

    /** A launch link that the user (or the system) refused to open. */
    @JvmStatic
    fun deniedEvent(): String = "launch_link_denied"

    /** A launch link that could not be opened. */
    @JvmStatic
    fun failedEvent(): String = "launch_link_failed"
}
