/*
 * Starts whatever SdkManager has pending. The companion enqueues or cancels the worker through
 * WorkScheduler, keyed by its class, and the worker never asks for a retry.
 */
package app.sync.refresh

import android.content.Context
import androidx.work.WorkerParameters
import app.cache.util.SdkManager
import app.work.scheduler.RetryWorker
import app.work.scheduler.WorkScheduler

/**
 * 执行 SdkManager 中待处理的启动，不重试
 */
class TaskWorker(
    context: Context,
    workerParams: WorkerParameters
) : RetryWorker(context, workerParams) {

    companion object {
        fun enqueue(delayMillis: Long) {
            WorkScheduler.enqueue(TaskWorker::class.java, delayMillis)
        }

        fun cancel() {
            WorkScheduler.cancel(TaskWorker::class.java)
        }
    }

    override suspend fun runWork(): Boolean {
        // Success is reported after this call whatever it does.
        SdkManager.runPendingStart()
        return true
    }

    override fun shouldRetry(): Boolean {
        return false
    }
}
