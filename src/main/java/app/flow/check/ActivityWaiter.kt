package app.flow.check

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope

/** Runs a check's work once its activity or fragment is started, and not after it is destroyed. */
object ActivityWaiter {

    suspend fun <T> withActivity(owner: LifecycleOwner, block: suspend CoroutineScope.() -> T): T =
        owner.lifecycle.whenStarted(block)

    suspend fun <T> whenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> T): T =
        owner.lifecycle.whenStarted(block)

    /** Skips the action when the fragment is gone already. */
    suspend fun <T> safeExecute(fragment: Fragment?, action: suspend CoroutineScope.() -> T): T? =
        fragment?.lifecycle?.whenStarted(action)
}
