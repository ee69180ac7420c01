/*
 * Builds a shortcut to the package's launcher entry and asks the launcher to pin it, guarded by a
 * boolean kept in private SharedPreferences. The flag is written after every request that reaches
 * the launcher call, accepted or not, so each later call returns false at once. A launcher that
 * cannot pin makes the call return false without writing the flag.
 */
package pinning.shortcut

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/** Asks the launcher, once, to pin a home-screen shortcut that opens the app. */
object ShortcutPinner {
    private const val PREFS = "shortcut_pinner"
    private const val KEY_REQUESTED = "requested"
    private const val SHORTCUT_ID = "app_launch"

    private var application: Application? = null

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }

    /** False when the launcher cannot pin, or the request was made before. */
    @JvmStatic
    fun requestPin(activity: Activity): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_REQUESTED, false)) return false
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) return false
        // Falls back to a bare ACTION_MAIN intent for this package when no launcher activity is
        // declared.
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(activity.packageName)
        // An icon id of 0 means the app declares no icon, so the system default app icon is used
        // instead.
        val shortcut = ShortcutInfoCompat.Builder(activity, SHORTCUT_ID)
            .setShortLabel(activity.applicationInfo.loadLabel(activity.packageManager))
            .setIcon(IconCompat.createWithResource(activity, activity.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon))
            .setIntent(launch.setAction(Intent.ACTION_MAIN))
            .build()
        val requested = ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
        prefs.edit().putBoolean(KEY_REQUESTED, true).apply()
        return requested
    }
}
