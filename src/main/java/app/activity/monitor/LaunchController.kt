package app.activity.monitor

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.sdk.ui.view.SessionConfig
import app.filter.ResultCode
import app.links.SheetLauncher

/**
 * Opens the session's page sheet over the host activity that [ForegroundMonitor] found, a while after
 * the app went to the back; each try counts toward the monitor's retry limit.
 */
class LaunchController private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    private val check = Runnable { launch() }

    fun startDelayedCheck() {
        handler.removeCallbacks(check)
        handler.postDelayed(check, DELAY_MS)
    }

    private fun launch() {
        val monitor = ForegroundMonitor.obtain()
        val host = monitor.getForegroundHost() ?: return
        val activity = host as? FragmentActivity ?: return
        if (!SheetLauncher.isEnabled() || activity.isFinishing || activity.isDestroyed) return
        monitor.incrementRetryCount()
        host.setLoading(true)
        SheetLauncher.showSheetSimple(SessionConfig.KEY, activity.supportFragmentManager, true) { code ->
            host.setLoading(false)
            host.onResult(code == ResultCode.SUCCESS)
        }
    }

    companion object {
        const val DELAY_MS = 1_000L

        private val instance: LaunchController by lazy { LaunchController() }

        fun obtain(): LaunchController = instance
    }
}
