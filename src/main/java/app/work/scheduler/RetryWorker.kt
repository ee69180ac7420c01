/*
 * Runs a subclass's suspend work on the main thread and turns its Boolean answer into a
 * WorkManager result through a future. Successful runs bump a per-key counter in a process-wide
 * map. When the subclass asks for a retry, that counter and a policy read from input data set the
 * delay for enqueuing the same worker class again. Subclasses supply runWork and shouldRetry, and
 * the delay helpers can be overridden.
 */
package app.work.scheduler

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ads.sdk.logging.events.LogConfig
import app.ads.sdk.Logger2
import app.text.crypto.codec.runtime.StringDecoder
import com.google.common.util.concurrent.ListenableFuture
import com.textcodec.runtime.internal.TextDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

abstract class RetryWorker(
    context: Context,
    params: WorkerParameters
) : ListenableWorker(context, params) {

    abstract suspend fun runWork(): Boolean

    abstract fun shouldRetry(): Boolean

    override fun startWork(): ListenableFuture<Result> {
        // The completer gets either success or failure from the Boolean, or the exception caught
        // from runWork or recordAttempt.
        return CallbackToFutureAdapter.getFuture { completer ->
            MainScope().launch {
                try {
                    val result = runWork()

                    // Runs before the result is reported, so an exception here goes to the catch
                    // block and fails the future.
                    recordAttempt(result)

                    val workResult = if (result) {
                        Result.success()
                    } else {
                        Result.failure()
                    }

                    completer.set(workResult)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.log(
                        LogConfig.instance().lookup(TextDecoder.decode(byteArrayOf(), 202)),
                        StringDecoder.decode(byteArrayOf(), 226),
                        TextDecoder.decode(byteArrayOf(), 104) + e.message
                    )
                    completer.setException(e)
                } finally {
                    // Schedules this worker again whenever a retry is wanted, whatever the outcome.
                    if (shouldRetry()) {
                        val count = getAttemptCount()
                        val policy = loadPolicy()
                        val delay = computeDelay(count, policy)
                        // A zero delay skips the enqueue. Otherwise 100 ms is added, so the
                        // two-minute minimum becomes 120,100 ms.
                        if (delay != 0L) {
                            WorkScheduler.enqueue(
                                workerClass = this@RetryWorker::class.java,
                                delayMs = 100 + delay
                            )
                        }
                    }
                }
            }
        }
    }

    open fun loadPolicy(): RetryPolicy? {
        val encoded = inputData.getString(StringDecoder.decode(byteArrayOf(), 171))
        return encoded?.let { WorkScheduler.readRecord(it) }
    }

    open fun maxRetryDelay(): Long {
        return maxBackoffMillis
    }

    open fun minRetryDelay(): Long {
        return minBackoffMillis
    }

    /**
     * With no policy, the minimum is used. A bounded policy whose delay is within the four-hour
     * cap gets the remainder: a one-hour delay gives 14,400,000 − 3,600,000 = 10,800,000 ms. Any
     * other policy gets the minimum. attempt is never read.
     */
    open fun computeDelay(attempt: Int, policy: RetryPolicy?): Long {

        if (policy == null) return minRetryDelay()

        val max = maxRetryDelay()
        val base = policy.getDelayMillis()

        val value = if (policy.isBounded() && base <= max) max - base else minRetryDelay()

        return value
    }

    /**
     * Only successful runs add to the count, and a missing input key leaves the map unchanged.
     */
    open fun recordAttempt(success: Boolean) {
        if (!success) return

        val key = inputData.getString(StringDecoder.decode(byteArrayOf(), 39)) ?: return
        val count = getAttemptCount()
        attemptCounts[key] = count + 1
    }

    /**
     * Returns 0 when the input key is absent or has no entry yet.
     */
    open fun getAttemptCount(): Int {
        val key = inputData.getString(StringDecoder.decode(byteArrayOf(), 67)) ?: return 0
        return attemptCounts[key] ?: 0
    }

    companion object {
        @JvmField
        val workTag: String = StringDecoder.decode(byteArrayOf(), 204);

        val minBackoffMillis: Long = TimeUnit.MINUTES.toMillis(2)
        val maxBackoffMillis: Long = TimeUnit.MINUTES.toMillis(4 * 60)
        /**
         * Shared by every instance in the process and kept only in memory.
         */
        private val attemptCounts: HashMap<String, Int> = java.util.HashMap()
    }
}
