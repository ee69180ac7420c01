package app.sync.worker

import android.content.Context
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.lease.LeaseManager
import app.work.scheduler.RetryWorker
import app.work.scheduler.WorkScheduler

/**
 * Syncs the network time into the trial and session records (LeaseManager.syncRecords) once a
 * network is there, and tries again later while no server time could be read.
 */
class NetworkRetryWorker(
    context: Context,
    workerParams: WorkerParameters
) : RetryWorker(context, workerParams) {

    private var synced = false

    override suspend fun runWork(): Boolean {
        synced = LeaseManager.getInstance().syncRecords() > 0
        return synced
    }

    override fun shouldRetry(): Boolean = !synced

    companion object {
        @JvmStatic
        fun schedule(delayMillis: Long) {
            WorkScheduler.enqueue(NetworkRetryWorker::class.java, delayMillis) {
                it.setRequiredNetworkType(NetworkType.CONNECTED)
            }
        }
    }
}
