package app.diagnostics.info2

import android.app.Activity
import android.widget.Toast
import app.cache.util.SdkManager
import app.util2.MainHandler
import java.lang.ref.WeakReference

/**
 * The about page's version row: when run, it shows the app's version as a short prompt over [activity], a moment
 * later (after the row's press has been drawn), unless the page has gone by then.
 */
class DelayedPromptTask(activity: Activity) : Runnable {
    private val activityRef = WeakReference(activity)

    override fun run() {
        MainHandler.postDelayed2({
            val activity = activityRef.get() ?: return@postDelayed2
            if (activity.isFinishing || activity.isDestroyed) return@postDelayed2
            Toast.makeText(activity, SdkManager.getCachedAppVersion(), Toast.LENGTH_SHORT).show()
        }, DELAY_MILLIS)
    }

    companion object {
        const val DELAY_MILLIS = 300L
    }
}
