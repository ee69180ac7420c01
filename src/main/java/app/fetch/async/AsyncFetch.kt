package app.fetch.async

/**
 * Fetches the app info again when a page opens ([fetch], when it is stale) and counts the
 * in-app pages that asked for it.
 */
object AsyncFetch {
    @Volatile
    private var fetchCount = 0

    fun fetch() {
        DeviceInfo.refreshIfStale()
    }

    fun getFetchCount(): Int = fetchCount

    fun setFetchCount(count: Int) {
        fetchCount = count
    }
}
