package app.weather.data.model

import app.weather.hourly.RealtimeWeather
import app.weather.location.Location2
import com.google.gson.annotations.SerializedName

data class WeatherInfo(
    @SerializedName("realtime")
    val realtime: RealtimeWeather?,

    @SerializedName("primary")
    val primary: Int
) {
    // Intentionally a no-op: the location is not stored on this model.
    fun bind(location: Location2) {
    }
}
