package app.work.scheduler

/** A background task that a runner starts when it is ready, in priority order, waiting its delay between tries. */
interface HttpManager {
    fun getTag(): String
    fun isRunnable(): Boolean
    fun getPriority(retry: Boolean): Int
    fun setActive(active: Boolean)
    fun getDelay(attempt: Int): Long
    suspend fun checkReady(): Boolean
}
