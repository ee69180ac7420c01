package app.ui.binder.viewmodel

/** Base view model of the binder module's list screens. */
open class BaseViewModel : app.ui.viewmodel.BaseViewModel()
