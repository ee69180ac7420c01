package app.ui.binder

/** Base view model of the binder module's screens. */
open class BaseViewModel : app.ui.viewmodel.BaseViewModel()
