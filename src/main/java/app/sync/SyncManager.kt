package app.sync

import app.sync.refresh.RefreshWorker
import app.work.scheduler.ReflectiveWorker

/** Starts the periodic account sync (the refresh task re-queues itself). */
object SyncManager {
    fun start() {
        ReflectiveWorker.schedule(RefreshWorker::class.java, 0L)
    }
}
