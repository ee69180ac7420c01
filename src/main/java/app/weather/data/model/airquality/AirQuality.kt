/*
 * Gson model of the aqi and pm25 series; the no-argument constructor leaves both lists empty.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class AirQuality(
        @SerializedName("aqi") val entries: List<TemperatureStat>,
        @SerializedName("pm25") val pm25: List<TemperatureStat>
) {
    constructor() : this(listOf(), listOf())
}
