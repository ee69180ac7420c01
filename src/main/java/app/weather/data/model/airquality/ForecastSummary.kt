/*
 * Gson model pairing a nullable daily weather block with a private integer read from the key
 * primary.
 */
package app.weather.data.model.airquality

import app.weather.location.Location2
import com.google.gson.annotations.SerializedName

data class ForecastSummary(
        @SerializedName("daily") val daily: DailyWeather?,
        @SerializedName("primary") private val primary: Int
) {

    fun acceptSource(source: Location2) {}

    fun handle() {}

    /**
     * Defaults for Gson: a new DailyWeather, and primary zero.
     */
    constructor() : this(DailyWeather(), 0)
}
