package app.analytics.events

/** The outcome of one account sync: when it ran and whether fresh data was saved. */
data class SyncResultEvent(val time: Long, val saved: Boolean)
