package app.flow.check

import androidx.fragment.app.FragmentActivity

/** Asks the launcher to pin the app's shortcut, once; the start goes on whatever the launcher does. */
internal class ShortcutPinner(activity: FragmentActivity) : WeakActivityHolder<FragmentActivity>(activity) {

    override suspend fun runCheck(): Result<Boolean> {
        pinning.shortcut.ShortcutPinner.requestPin(requireReferent())
        return Result.success(true)
    }
}
