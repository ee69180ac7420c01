/*
 * Mutable holder for a name, an optional path and two integer counters.
 */
package app.settings

class DownloadStatus {
    var name: String = ""
    var path: String? = null
    var count: Int = 0
    var total: Int = 0
}
