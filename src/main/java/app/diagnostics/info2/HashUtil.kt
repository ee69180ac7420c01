package app.diagnostics.info2

/**
 * The dialog that the hub's view model opens from a view ([SessionViewModel.subscribeFromView]) is the work-log page:
 * of the package's two pages that nothing else opens, it is the one that is no [RecyclerListFragment], which the hub's
 * only other opener of an unnamed page (its route row) requires.
 */
typealias HashUtil = PagedListFragment
