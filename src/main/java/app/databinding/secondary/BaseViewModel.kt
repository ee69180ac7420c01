package app.databinding.secondary

/** Base view model of the secondary module's screens. */
open class BaseViewModel : app.ui.viewmodel.BaseViewModel()
