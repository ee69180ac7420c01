package app.diagnostics.info2

/** The hub's session page, opened from its session row: the session's lists, the guard and the result code. */
class SessionDetailFragment : DetailFragment({
    listOf(AdSource.ExperimentItem(), AdSource.ActiveListItem(), AdSource.HeaderItem(), AdSource.ResultCodeItem())
}) {
    companion object {
        @JvmStatic
        fun newInstance() = SessionDetailFragment()
    }
}
