package app.diagnostics.info2

/** The hub's timer page, opened from its delay row: the last sync time, the cache ages of the config's groups and the lease's days. */
class TimerDetailFragment : DetailFragment({
    listOf(AdSource.BuildTimeItem(), AdSource.CacheAgeItem(), AdSource.ServiceItem())
}) {
    companion object {
        @JvmStatic
        fun newInstance() = TimerDetailFragment()
    }
}
