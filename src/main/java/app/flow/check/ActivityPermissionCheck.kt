/*
 * Requests startup permissions through an activity and reports whether they were granted. runCheck
 * gets the activity from the weak holder and passes a permission request through startGate. A
 * false answer becomes a failure carrying a RuntimeException. awaitStartupPermissions suspends
 * until the callback-based request answers.
 */
package app.flow.check

import androidx.fragment.app.FragmentActivity
import app.livedata.ResultCallback
import app.permission.PermissionHelper
import app.text.codec.strings.TextDecoder
import com.encoded.strings.codec.StringDecoder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** 由 Activity 承载的启动权限检查 */
class ActivityPermissionCheck(activity: FragmentActivity) :
    WeakActivityHolder<FragmentActivity>(activity) {

    override val name: String
        get() = TextDecoder.decode(byteArrayOf(), 80)

    override suspend fun runCheck(): Result<Boolean> {
        val activity = requireReferent()
        // getOrElse returns startGate's failure unchanged, so only a successful gate reaches the
        // Boolean check.
        val passed = startGate(activity) { awaitStartupPermissions(activity) }
            .getOrElse { return Result.failure(it) }
        return if (passed) Result.success(true)
        else Result.failure(
            RuntimeException(
                StringDecoder.decode(byteArrayOf(), 65)
            )
        )
    }

    private suspend fun awaitStartupPermissions(activity: FragmentActivity): Boolean =
        suspendCancellableCoroutine { cont ->
            // 只以第一次回调的结果恢复协程
            var finished = false
            PermissionHelper.requestStartup(activity, ResultCallback { result ->
                if (finished) return@ResultCallback
                finished = true
                cont.resume(result)
            })
        }
}
