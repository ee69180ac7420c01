package app.main.ui.base

/** Base view model of the main module's screens. */
open class BaseViewModel : app.ui.viewmodel.BaseViewModel()
