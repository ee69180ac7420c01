package app.diagnostics.info2

/** The hub's session page, opened from its session row: the session's lists, guard, lease and result code. */
class SessionDetailFragment : DetailFragment({
    listOf(AdSource.ExperimentItem(), AdSource.ActiveListItem(), AdSource.HeaderItem(), AdSource.ServiceItem(),
        AdSource.ResultCodeItem())
}) {
    companion object {
        @JvmStatic
        fun newInstance() = SessionDetailFragment()
    }
}
