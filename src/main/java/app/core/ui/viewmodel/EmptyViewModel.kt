package app.core.ui.viewmodel

import app.ui.viewmodel.BaseViewModel

/** View model of a screen that keeps no state of its own. */
class EmptyViewModel : BaseViewModel()
