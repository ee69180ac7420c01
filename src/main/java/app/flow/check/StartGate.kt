package app.flow.check

import androidx.fragment.app.FragmentActivity
import app.livedata.ResultCallback
import app.permission.LaunchGate
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passes the launch gate over [activity] (the user data has arrived, or the gate's wait is over), then runs
 * [block]; its answer, or the error it threw, is the result.
 */
internal suspend fun startGate(activity: FragmentActivity, block: suspend () -> Boolean): Result<Boolean> {
    suspendCancellableCoroutine<Boolean> { cont ->
        LaunchGate.getInstance().startGate(activity, ResultCallback { if (cont.isActive) cont.resume(it) })
    }
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
