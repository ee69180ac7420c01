package app.sync.refresh

import app.account.sync.AccountRepository
import app.ads.sdk.ui.prefs.PreferenceStore.getSerializable
import app.ads.sdk.ui.prefs.PreferenceStore.putSerializable
import app.auth.navigation.storage.TokenStore
import app.config.model.ConfigReader
import app.deeplink.RouteStore
import app.router.service.DataService
import app.text.crypto.StringDecoder
import app.work.scheduler.BaseTask
import com.strings.codec.runtime.StringCodec

class RefreshWorker : BaseTask() {

    override suspend fun checkReady(): Boolean {
        TokenStore.debug(
            StringDecoder.decode(byteArrayOf(), 131),
            StringCodec.decode(byteArrayOf(), 62) + refCount
        )
        if (refCount > 0) {
            val dataService = RouteStore.getRoute(
                StringCodec.decode(byteArrayOf(), 133)
            ) as DataService?
            dataService?.clearHistory()
        }
        return AccountRepository.getInstance()
            .refreshAll(refCount > 0)
    }

    override fun getTag(): String = StringCodec.decode(byteArrayOf(), 141)

    override fun setActive(active: Boolean) {
        refCount++
    }

    // After a successful run, waits out the rest of the interval; otherwise retries in five minutes.
    override fun getDelay(attempt: Int): Long {
        val interval = getRefreshIntervalMillis()
        val elapsed = state.getElapsedMillis()
        val success = state.isSuccess()

        TokenStore.debug(
            StringDecoder.decode(byteArrayOf(), 73),
            StringDecoder.decode(byteArrayOf(), 236) + success +
                StringCodec.decode(byteArrayOf(), 148) + elapsed +
                StringCodec.decode(byteArrayOf(), 158) + interval
        )

        return if (success && elapsed <= interval) {
            interval - elapsed
        } else {
            FIVE_MINUTES_MILLIS
        }
    }

    // 21600 s = six hours
    private fun getRefreshIntervalMillis(): Long =
        ConfigReader.getLongBudget(21600L) * 1000L

    companion object {
        const val SIX_HOURS_MILLIS = 21600000L
        private const val FIVE_MINUTES_MILLIS = 5 * 60 * 1000L

        var refCount: Int = 0

        var state: TimedResult = getSerializable(
            StringCodec.decode(byteArrayOf(), 140), TimedResult::class.java
        ) ?: TimedResult(0L, true)
            set(value) {
                field = value
                putSerializable(
                    StringDecoder.decode(byteArrayOf(), 180), value
                )
            }

        @JvmField
        val WORK_NAME = StringDecoder.decode(byteArrayOf(), 212)

        @JvmField
        val WORK_TAG = StringDecoder.decode(byteArrayOf(), 71)
    }
}
