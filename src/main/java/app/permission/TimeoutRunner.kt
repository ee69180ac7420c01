package app.permission

import app.livedata.ResultCallback
import app.text.crypto.StringDecoder
import kotlinx.coroutines.withTimeout

class TimeoutRunner(
    private val callback: ResultCallback<Boolean>,
    private val timeoutMillis: Long
) {
    suspend fun execute() {
        val result = runCatching {
            withTimeout(timeoutMillis) {
                with(PermissionHelper) { delayedRetry() }
            }
        }

        PermissionHelper.logger.debugTag(
            StringDecoder.decode(byteArrayOf(), 231) + result.isSuccess +
                    com.strings.runtime.codec.StringDecoder.decode(byteArrayOf(), 38) + result.getOrElse { 0 } + ']'
        )

        callback.accept(true)
    }
}
