package app.ui.viewmodel

/** View model of a screen that keeps no state of its own. */
class EmptyVm : BaseViewModel()
