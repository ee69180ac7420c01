package app.ui.binder.viewmodel

/** View model of a screen that keeps no state of its own. */
class EmptyViewModel : BaseViewModel()
