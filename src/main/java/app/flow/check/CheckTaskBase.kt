package app.flow.check

import kotlinx.coroutines.withTimeoutOrNull

/**
 * One step of the start checks that LoadingViewModel runs in order (it stops at the first failure). A step
 * that does not answer within its [timeoutMillis] (15 s when it gives none) is passed by, unanswered:
 * `success(false)`, and the start goes on.
 */
abstract class CheckTaskBase {

    open val name: String
        get() = javaClass.simpleName

    open val timeoutMillis: Long
        get() = 0L

    protected abstract suspend fun runCheck(): Result<Boolean>

    suspend fun check(): Result<Boolean> {
        val budget = timeoutMillis.takeIf { it > 0 } ?: DEFAULT_TIMEOUT_MILLIS
        return withTimeoutOrNull(budget) { runCheck() } ?: Result.success(false)
    }

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 15_000L
    }
}
