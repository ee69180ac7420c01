package app.fetch.async

import app.cache.util.SdkManager
import java.util.concurrent.TimeUnit

/** Refreshes the SDK's app info when the last refresh is older than [maxAgeMillis]. */
object DeviceInfo {
    private val maxAgeMillis = TimeUnit.MINUTES.toMillis(30)

    @Volatile
    private var lastRefresh = 0L

    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        if (now - lastRefresh < maxAgeMillis) {
            return
        }
        lastRefresh = now
        SdkManager.sharedDeviceInfo.refresh()
    }
}
