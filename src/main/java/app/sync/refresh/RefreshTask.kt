/*
 * Refreshes and then syncs the SdkCoordinator state on each run, logs a notice, records the run
 * time both in memory and in the preference store, and reports the run as ready. The delay before
 * the next run depends on the pending flag of the current session data.
 */
package app.sync.refresh

import app.util5.LogFacade
import app.ads.sdk.ui.core.SdkCoordinator
import app.ads.sdk.ui.prefs.PreferenceStore.getLong as getLong3
import app.ads.sdk.ui.prefs.PreferenceStore.putLong
import app.ads.sdk.ui.view.SessionConfig
import app.text.codec.TextDecoder
import app.work.scheduler.BaseTask
import com.app.strings.codec.StringDecoder

/**
 * 运行时刷新SdkCoordinator状态并记录本次运行时间；
 * 会话数据就绪时间隔1小时，否则5分钟
 */
class RefreshTask : BaseTask() {

    /**
     * Refresh runs before sync, and the method returns true whatever those calls do.
     */
    override suspend fun checkReady(): Boolean {
        SdkCoordinator.getInstance().refreshState()
        SdkCoordinator.getInstance().syncState()
        LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 143), StringDecoder.decode(byteArrayOf(), 150))
        setLastRunTime(System.currentTimeMillis())
        return true
    }

    override fun getTag(): String = TAG

    /**
     * Null session data or a non-pending one gives 300,000 ms, and only a pending one gives
     * 3,600,000 ms; attempt is not used.
     */
    override fun getDelay(attempt: Int): Long {
        val event = SessionConfig.getInstance().sessionData.value
        return if (event == null || !event.isPending) {
            SHORT_INTERVAL_MS
        } else LONG_INTERVAL_MS
    }

    private var lastRunTime: Long =0

    /**
     * Keeps the field and the stored long in step.
     */
    private fun setLastRunTime(time: Long) {
        lastRunTime=time
        putLong(TextDecoder.decode(byteArrayOf(), 66),time)
    }

    private fun getLastRunTime(): Long {
        return getLong3(TextDecoder.decode(byteArrayOf(), 212),0L)
    }

    companion object {
        private const val SHORT_INTERVAL_MS = 5 * 60 * 1000L   // 5分钟
        private const val LONG_INTERVAL_MS  = 60 * 60 * 1000L  // 1小时
        @JvmField
        val KEY2 = StringDecoder.decode(byteArrayOf(), 64)
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 142)
    }
}
