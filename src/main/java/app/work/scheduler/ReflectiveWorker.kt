/*
 * Lets a BaseTask run as WorkManager work without a worker class of its own. enqueue stores the
 * task's class name and attempt count in the input data, and runWork rebuilds the task from them.
 * The unique work name is the task's class name, so each new enqueue replaces any pending run of
 * the same task.
 */
package app.work.scheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.crypto.codec.AppContextHolder
import java.util.concurrent.TimeUnit

/**
 * Runs a [BaseTask] by its class name in WorkManager: the task's checkReady() is the work, and while
 * the task stays runnable it is queued again after the task's own delay.
 */
class ReflectiveWorker(
    context: Context,
    params: WorkerParameters
) : RetryWorker(context, params) {

    override suspend fun runWork(): Boolean {
        // Work that carries no task name ends at once and reports not done.
        val name = inputData.getString(KEY_TASK) ?: return false
        val attempt = inputData.getInt(KEY_ATTEMPT, 0)
        @Suppress("UNCHECKED_CAST")
        val taskClass = Class.forName(name) as Class<out BaseTask>
        // The task class needs an accessible no-argument constructor. A missing class or
        // constructor throws here.
        val task = taskClass.getDeclaredConstructor().newInstance()
        val ready = task.checkReady()
        if (task.isRunnable()) {
            // The next run is queued before this one returns, with the attempt raised by one. For
            // example, attempt 0 runs again as attempt 1 after getDelay(0).
            enqueue(taskClass, task.getDelay(attempt), attempt + 1)
        }
        // The result is whatever checkReady returned, whether or not the task was queued again.
        return ready
    }

    /** The task re-queues itself with its class name; the base retry would lose it. */
    override fun shouldRetry(): Boolean = false

    companion object {
        private const val KEY_TASK = "reflective.task"
        private const val KEY_ATTEMPT = "reflective.attempt"

        fun schedule(taskClass: Class<out BaseTask>, delayMs: Long) {
            enqueue(taskClass, delayMs)
        }

        fun scheduleWithConstraints(
            taskClass: Class<out BaseTask>,
            delayMs: Long,
            configure: (Constraints.Builder) -> Unit
        ) {
            enqueue(taskClass, delayMs, 0, configure)
        }

        fun enqueue(
            taskClass: Class<out BaseTask>,
            delayMs: Long,
            attempt: Int = 0,
            configure: ((Constraints.Builder) -> Unit)? = null
        ) {
            // Without configure the constraints keep the builder's defaults, so the work is not
            // held back by any condition.
            val constraints = Constraints.Builder().apply { configure?.invoke(this) }.build()
            val request = OneTimeWorkRequest.Builder(ReflectiveWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_TASK, taskClass.name)
                        .putInt(KEY_ATTEMPT, attempt)
                        .build()
                )
                .build()
            // REPLACE under the class name cancels any pending request for the same task in favour
            // of this one.
            WorkManager.getInstance(AppContextHolder.context)
                .enqueueUniqueWork(taskClass.name, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
