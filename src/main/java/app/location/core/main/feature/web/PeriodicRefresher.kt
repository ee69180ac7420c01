package app.location.core.main.feature.web

import android.os.Handler
import android.os.Looper

/**
 * Calls its refresh action again and again, every [intervalMillis] on the main thread, from the moment the
 * action is set (the weather source reloads the last place's forecast with it).
 */
class PeriodicRefresher(private val intervalMillis: Long = 30 * 60 * 1000L) {
    private val handler = Handler(Looper.getMainLooper())
    private var action: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            action?.invoke()
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun setOnRefresh(action: () -> Unit) {
        this.action = action
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, intervalMillis)
    }
}
