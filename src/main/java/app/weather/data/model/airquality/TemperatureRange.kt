/*
 * Gson model of a temperature range with public average, maximum and minimum and a private date.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class TemperatureRange(
        @SerializedName("avg") val average: Double,
        @SerializedName("date") private val date: String,
        @SerializedName("max") val maximum: Double,
        @SerializedName("min") val minimum: Double
) {
    /**
     * Absent values stay 0.0.
     */
    constructor() : this(0.0, "", 0.0, 0.0)
}
