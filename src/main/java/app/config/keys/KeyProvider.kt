package app.config.keys

/** Keys of the daily reset worker (app.scheduling.reset.FeeInfo). */
object KeyProvider {
    /** Unique work name and log tag of the daily reset worker. */
    @JvmStatic
    fun workerTag(): String = "daily_reset"

    /** Cache key of the counter that the daily reset worker raises once a day. */
    @JvmStatic
    fun counterKey(): String = "daily_reset_count"
}
