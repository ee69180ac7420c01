/*
 * Pairs an integer on/off flag with an optional log entry.
 */
package app.data.log

data class LogState(val state: Int, val entry: LogEntry? = null) {
    companion object { const val STATE_ON = 1; const val STATE_OFF = 0 }
}
