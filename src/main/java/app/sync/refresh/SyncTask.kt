package app.sync.refresh

/** Counts the background runs that found the flagged start record. */
object SyncTask {
    @Volatile
    var runCount: Int = 0
}
