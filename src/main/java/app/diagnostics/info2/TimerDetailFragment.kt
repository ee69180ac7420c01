package app.diagnostics.info2

/** The hub's timer page, opened from its delay row: the last sync time and the cache ages of the config's groups. */
class TimerDetailFragment : DetailFragment({
    listOf(AdSource.BuildTimeItem(), AdSource.CacheAgeItem(), AdSource.ServiceItem())
}) {
    companion object {
        @JvmStatic
        fun newInstance() = TimerDetailFragment()
    }
}
