package sdk.logging

/** Where the SDK layer reports the exceptions it catches. */
interface Logger {
    fun e(tag: String?, msg: Exception?)
}
