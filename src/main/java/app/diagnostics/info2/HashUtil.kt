package app.diagnostics.info2

/** The dialog that the hub's view model opens from a view ([SessionViewModel.subscribeFromView]) is the settings page. */
typealias HashUtil = SettingsFragment
