package app.work.scheduler

import java.io.Serializable

/** A worker's last run, as WorkScheduler records it: its next run is timed from it. */
data class RetryPolicy(
    val timestamp: Long = 0L,
    val success: Boolean = false,
) : Serializable {

    /** How long ago the last run was. */
    fun getDelayMillis(): Long = System.currentTimeMillis() - timestamp

    /** A run that succeeded waits out the whole interval; after a failure the worker retries soon. */
    fun isBounded(): Boolean = success
}
