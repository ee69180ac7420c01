package app.flow.check

import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException

/**
 * One step of the start checks that LoadingViewModel runs in order. A step that does not answer within its
 * [timeoutMillis] (15 s when it gives none) fails, and LoadingViewModel stops there.
 */
abstract class CheckTaskBase {

    open val name: String
        get() = javaClass.simpleName

    open val timeoutMillis: Long
        get() = 0L

    protected abstract suspend fun runCheck(): Result<Boolean>

    suspend fun check(): Result<Boolean> {
        val budget = timeoutMillis.takeIf { it > 0 } ?: DEFAULT_TIMEOUT_MILLIS
        return withTimeoutOrNull(budget) { runCheck() }
            ?: Result.failure(TimeoutException("$name: no answer in $budget ms"))
    }

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 15_000L
    }
}
