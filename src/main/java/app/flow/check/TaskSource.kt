package app.flow.check

import android.app.Activity
import androidx.fragment.app.Fragment
import app.storage.SettingsStore
import app.ui.agreement.WelcomeDialogFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The privacy agreement: on the first start, shows the welcome dialog over the fragment and waits for the
 * user's answer; the start goes on only once the user has agreed (which records the install time).
 */
internal class TaskSource(fragment: Fragment) : WeakActivityHolder<Fragment>(fragment) {

    /** The user takes the time they need. */
    override val timeoutMillis: Long
        get() = Long.MAX_VALUE

    override suspend fun runCheck(): Result<Boolean> {
        if (SettingsStore.instance.getInstallTime() > 0) return Result.success(true)
        val dialog = WelcomeDialogFragment.newInstance()
        val code = suspendCancellableCoroutine<Int> { cont ->
            val subscription = dialog.showAsObservable(requireReferent().childFragmentManager, TAG)
                .subscribe({ if (cont.isActive) cont.resume(it) }, { if (cont.isActive) cont.resume(0) },
                    { if (cont.isActive) cont.resume(dialog.resultCode) })
            cont.invokeOnCancellation { subscription.dispose() }
        }
        return if (code == Activity.RESULT_OK) Result.success(true)
        else Result.failure(IllegalStateException("privacy agreement declined ($code)"))
    }

    companion object {
        const val TAG = "welcome"
    }
}
