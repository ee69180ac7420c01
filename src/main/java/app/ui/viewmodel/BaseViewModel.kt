package app.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The view model that the base screens ([app.ui.base.BaseFragment], [app.ui.base.BaseActivity]) are bound to. */
abstract class BaseViewModel : ViewModel()
