package app.binding.data

import app.ui.viewmodel.BaseViewModel

/** View model of the home menu page ([app.binding.layout2.HomeFragment]), which keeps no state of its own. */
class FeeInfo : BaseViewModel()
