/*
 * Refreshes the user through AccountRepository and forces the refresh once setActive has been
 * called at least once. The next delay comes from a persisted TimedResult held in the companion. A
 * successful result still within the configured maximum age waits out the remaining time, and
 * anything else retries after five minutes.
 */
package app.sync.refresh

import app.account.sync.AccountRepository
import app.ads.sdk.ui.prefs.PreferenceStore.getSerializable
import app.ads.sdk.ui.prefs.PreferenceStore.putSerializable
import app.config.model.ConfigReader
import app.guard.PolicyGuard
import app.hash.asset.AppLogger
import app.text.codec.TextDecoder
import app.work.scheduler.BaseTask
import com.app.strings.codec.StringDecoder

/**
 * 刷新用户数据；上次结果成功且未过期时，等到过期再运行，否则5分钟后运行
 */
class TaskCache : BaseTask() {
    override suspend fun checkReady(): Boolean {
        AppLogger.info(StringDecoder.decode(byteArrayOf(), 74), StringDecoder.decode(byteArrayOf(), 195) + pendingCount)
        // The boolean from refreshUser becomes the task result.
        return AccountRepository.getInstance().refreshUser(pendingCount>0)
    }

    override fun getTag(): String = StringDecoder.decode(byteArrayOf(), 152)

    /**
     * The flag is ignored; each call only increments the shared counter.
     */
    override fun setActive(active: Boolean) {
        pendingCount++
    }

    override fun getDelay(attempt: Int): Long {
        val maxAge = getMaxAgeMillis()
        val elapsed = instance.getElapsedMillis()
        val initResult = instance.isSuccess()
        AppLogger.info(TextDecoder.decode(byteArrayOf(), 212), StringDecoder.decode(byteArrayOf(), 58) + initResult + StringDecoder.decode(byteArrayOf(), 64) + elapsed + StringDecoder.decode(byteArrayOf(), 31) + maxAge)
        // With maxAge 21,600,000 ms, elapsed 1,000,000 ms and success, the delay is 20,600,000 ms;
        // a failed result or elapsed above maxAge gives 300,000 ms.
        return if (initResult && elapsed <= maxAge) maxAge - elapsed else SHORT_TTL_MS
    }

    override fun isRunnable(): Boolean {
        return PolicyGuard.getDelegate()!=null && !PolicyGuard.intercept()
    }

    private fun getMaxAgeMillis(): Long {
        // 21,600 seconds is passed in, and the returned value is multiplied by 1000.
        return ConfigReader.getLongInterval(6L * 60 * 60) * 1000L
    }

    companion object {
        const val SHORT_TTL_MS = 5 * 60 * 1000L  // 5分钟
        const val MAX_AGE_MS = 6 * 60 * 60 * 1000L // 6h
        @JvmField
        val ALT_KEY = TextDecoder.decode(byteArrayOf(), 118)
        @JvmField
        val ALT_KEY_2 = TextDecoder.decode(byteArrayOf(), 130)

        // setActive 的调用次数，大于0时强制刷新
        private var pendingCount = 0

        /**
         * Loaded once when the companion initialises; with nothing stored it starts as
         * TimedResult(0, true).
         */
        private var instance =
            getSerializable(StringDecoder.decode(byteArrayOf(), 66), TimedResult::class.java) ?: TimedResult(0, true)

        fun getInstance(): TimedResult {
            return instance
        }

        /**
         * Updates the copy that getDelay reads and persists it.
         */
        fun setInstance(timedResult: TimedResult) {
            instance=timedResult
            putSerializable(TextDecoder.decode(byteArrayOf(), 166), timedResult)
        }
    }
}
