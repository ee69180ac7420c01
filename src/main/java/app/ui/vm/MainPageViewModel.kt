package app.ui.vm

import app.ui.viewmodel.BaseViewModel

/** The month-calendar page's view model: the calendar view keeps its state in CalendarLiveData. */
class MainPageViewModel : BaseViewModel()
