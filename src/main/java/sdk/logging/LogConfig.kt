package sdk.logging

/** Holds the [Logger] that the SDK layer reports its caught exceptions to; the app sets it at its start. */
object LogConfig {
    @Volatile
    var logger: Logger? = null
        private set

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    @JvmStatic
    fun e(tag: String?, msg: Exception?) {
        logger?.e(tag, msg)
    }
}
