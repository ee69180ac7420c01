/*
 * Holds one tracked event as plain values, and every field defaults to zero or an empty string.
 */
package app.stats.event

data class TrackEvent(
    val code: Int = 0,
    val count: Int = 0,
    val level: Int = 0,
    val flags: Int = 0,
    val source: String = "",
    val action: String = "",
    val detail: String = "",
    val timestamp: Long = 0
)
