/*
 * Holds process-wide LiveData for a location and the four network results fetched for it.
 * initialize subscribes to location updates from LocationWebHelper, so each non-null location is
 * posted and starts a sequential fetch on an IO coroutine scope. The controller's refresh callback
 * re-runs that fetch for the last known location. Each load collects a flow and posts every
 * emitted result, including null ones, to its own LiveData.
 */
package app.location.core.main.feature.web

import androidx.lifecycle.MutableLiveData
import app.init.LogUtils
import app.video.ServiceLocator
import app.data.api.NetworkApi
import app.location.module.lifecycle.Openable
import app.location.web.LocationWebHelper
import app.weather.data.model.airquality.ForecastSummary
import app.weather.hourly.HourlyForecast
import app.weather.data.model.WeatherInfo
import app.weather.summary.MinutelyResult
import app.weather.location.Location2
import app.text.crypto.codec.internal.StringCipher
import com.shield.text.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object TaskSource {

    /**
     * These fields are written with postValue from IO threads, so observers get values on the main
     * thread and may miss intermediate ones when posts arrive quickly.
     */
    val currentTrack = MutableLiveData<Location2>()
    val metadata = MutableLiveData<WeatherInfo>()
    val playlist = MutableLiveData<ForecastSummary>()
    val progress = MutableLiveData<HourlyForecast>()
    val player = MutableLiveData<MinutelyResult>()

    private var scope = CoroutineScope(Dispatchers.IO)
    /**
     * started is set only after every setup step returns, so a later call after success exits at
     * the check.
     */
    private var started = AtomicBoolean(false)

    val controller: PeriodicRefresher by lazy {
        PeriodicRefresher()
    }

    fun initialize() {
        if (started.get()) return
        observeController()
        initController()
        openSession()
        LocationWebHelper.startBackgroundSync()
        started.set(true)
    }

    fun observeController() {
        LocationWebHelper.refreshLocation()
        // observeForever has no lifecycle owner, so this observer stays registered; null locations
        // are skipped by returning from the lambda.
        LocationWebHelper.locationLiveData.observeForever { location ->
            onLocationChanged(location ?: return@observeForever)
        }
    }

    fun initController() {
        controller.setOnRefresh {
            restoreLastTrack()
        }
    }

    fun onLocationChanged(location: Location2) {
        currentTrack.postValue(location)
        launchTrackSequence(location)
    }

    // Loads the four data sets one after another for the given location.
    fun launchTrackSequence(location: Location2) {
        // Each load suspends until its flow completes, so a flow that never completes blocks the
        // loads after it, while each new location launches its own coroutine.
        scope.launch {
            loadMetadata(location)
            loadPlaylist(location)
            loadProgress(location)
            loadPlayer(location)
        }
    }

    fun restoreLastTrack() {
        val last = LocationWebHelper.getLastLocation()
        // With no last location, a refresh does nothing.
        if (last != null) {
            launchTrackSequence(last)
        }
    }

    fun openSession() {
        (ServiceLocator.getService(Openable::class.java) as Openable?)?.open()
    }

    suspend fun loadPlaylist(location: Location2) = coroutineScope {
        NetworkApi.fetchDaily(location.latitude, location.longitude).collect { it ->
            var summary = it?.result
            // Only the daily and current results get the location attached; hourly and minutely
            // results are posted as received.
            summary?.acceptSource(location)
            playlist.postValue(summary)
            LogUtils.d("${StringDecoder.decode(byteArrayOf(), 99)}$summary")
        }
    }

    suspend fun loadProgress(location: Location2) = coroutineScope {
        NetworkApi.fetchHourly(location.latitude, location.longitude).collect { it ->
            var hourly = it?.result
            progress.postValue(hourly)
            LogUtils.d("${StringCipher.decode(byteArrayOf(), 182)}$hourly")
        }
    }

    suspend fun loadPlayer(location: Location2) = coroutineScope {
        NetworkApi.fetchAlerts(location.latitude, location.longitude).collect { it ->
            var minutely = it?.result
            player.postValue(minutely)
            LogUtils.d("${StringCipher.decode(byteArrayOf(), 40)}$minutely")
        }
    }

    suspend fun loadMetadata(location: Location2) = coroutineScope {
        NetworkApi.fetchCurrent(location.latitude, location.longitude).collect { it ->
            val weather = it?.result
            weather?.bind(location)
            metadata.postValue(weather)
            LogUtils.d("${StringCipher.decode(byteArrayOf(), 53)}${it?.unit} $weather")
        }
    }

}
