package app.events

/** One network event: whether a network is there, from which monitor, and when. */
data class DedupeKey(
    val hasNetwork: Boolean,
    val networkType: String,
    val timestampMs: Long,
)
