/*
 * Runs only while no session data exists. On each such run it schedules RefreshTask one second
 * later, but only if AutoSizeManager reports ready. It repeats every five minutes whatever the
 * attempt number.
 */
package app.sync.refresh

import app.ads.sdk.AutoSizeManager
import app.ads.sdk.ui.view.SessionConfig
import app.hash.asset.AppLogger
import app.text.codec.TextDecoder
import app.work.scheduler.BaseTask
import app.work.scheduler.ReflectiveWorker
import com.app.strings.codec.StringDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 仅在会话不存在时运行，间隔5分钟；
 * 就绪后在主线程调度 RefreshTask
 */
class StartupTask : BaseTask() {
    private fun isSessionMissing(): Boolean =
        SessionConfig.getInstance().sessionData.value == null

    override suspend fun checkReady(): Boolean {
        if (isSessionMissing()) {
            AppLogger.info(TextDecoder.decode(byteArrayOf(), 132), TextDecoder.decode(byteArrayOf(), 93))
            // A null LiveData value counts as not ready, so nothing is enqueued.
            if (AutoSizeManager.getInstance().readyLiveData.value == true) {
                // The enqueue happens on the main dispatcher, and the suspend call resumes after
                // it finishes.
                withContext(Dispatchers.Main) {
                    ReflectiveWorker.enqueue(
                        RefreshTask::class.java,
                        TimeUnit.SECONDS.toMillis(1)
                    )
                }
            }
        }
        return true
    }

    override fun getTag(): String = StringDecoder.decode(byteArrayOf(), 97)

    override fun getDelay(attempt: Int): Long = TIMEOUT_MS

    /**
     * Uses the same check as checkReady, so the task stops being runnable once a session appears.
     */
    override fun isRunnable(): Boolean {
        return isSessionMissing()
    }

    companion object {
        private var TIMEOUT_MS: Long =TimeUnit.MINUTES.toMillis(5)
        @JvmField
        val LOOKUP_KEY = StringDecoder.decode(byteArrayOf(), 49)
    }
}
