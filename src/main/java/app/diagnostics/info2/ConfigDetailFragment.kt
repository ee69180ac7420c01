package app.diagnostics.info2

/** The hub's config page, opened from its sync row, is [BaseFragment]: the rows of the current account config. */
typealias ConfigDetailFragment = BaseFragment
