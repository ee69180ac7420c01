package app.weather.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.location.core.main.feature.web.TaskSource
import app.ui.viewmodel.BaseViewModel
import app.weather.data.model.airquality.ForecastSummary
import app.weather.location.Location2

/**
 * The weather screens' shared view model: the current place and its daily forecast, as the weather source
 * ([TaskSource]) loads them.
 */
class WeatherViewModel : BaseViewModel() {
    /** The place the forecast is for. */
    val location: LiveData<Location2> get() = TaskSource.currentTrack

    /** The daily forecast of [location]. */
    val weather: LiveData<ForecastSummary> get() = TaskSource.playlist

    /** The latest forecast, for the screens that follow its state. */
    val status: LiveData<ForecastSummary> get() = TaskSource.playlist

    /** Starts the weather source (once for the process); the screens observe from [owner]'s lifecycle. */
    fun start(owner: LifecycleOwner) {
        TaskSource.initialize()
    }
}
