/*
 * Checks and requests runtime permissions. A request collects names on a builder and answers at
 * once when all of them are already granted. Otherwise it asks only for the missing ones, through
 * a one-shot launcher registered on the activity's result registry. The answer is split into
 * granted and denied lists for the callback.
 */
package app.permission.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: whether one is granted, and a request over an activity
 * (`with(activity).permission(..).request(callback)`), asked through the activity's result registry.
 */
object PermissionChecker2 {
    /**
     * Numbers each registration key, so that two requests on one registry get different keys; it
     * is never reset.
     */
    private var requestCount = 0

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun with(activity: FragmentActivity): Request = Request(activity)

    class Request(private val activity: FragmentActivity) {
        // Drops duplicate names but keeps the order they were added in, which the callback's lists
        // follow.
        private val permissions = LinkedHashSet<String>()

        fun permission(vararg names: String): Request {
            permissions.addAll(names)
            return this
        }

        fun request(callback: PermissionCallback) {
            val asked = permissions.toList()
            val missing = asked.filterNot { isGranted(activity, it) }
            if (missing.isEmpty()) {
                callback.onGranted(asked, true)
                return
            }
            val key = "permission_checker_" + requestCount++
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            // Registered without a lifecycle owner, so nothing unregisters it by itself; the
            // result callback unregisters it first. The variable is declared before register so
            // that the lambda can reach its own launcher.
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher?.unregister()
                // A permission missing from the result counts as granted, because it was already
                // granted and so was not asked for. For example, asked [A, B] with only B missing
                // and result {B=false} gives granted [A] and denied [B].
                val granted = asked.filter { !result.containsKey(it) || result[it] == true }
                val denied = asked - granted.toSet()
                if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
                if (denied.isNotEmpty()) {
                    // A denied permission that has no rationale left to show is taken to mean the
                    // system will no longer ask.
                    val doNotAskAgain = denied.any { !activity.shouldShowRequestPermissionRationale(it) }
                    callback.onDenied(denied, doNotAskAgain)
                }
            }
            launcher.launch(missing.toTypedArray())
        }
    }
}
