/*
 * Gson model shaped like TemperatureRange, but only average is public here.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class TemperatureRecord(
        @SerializedName("avg") val average: Double,
        @SerializedName("date") private val date: String,
        @SerializedName("max") private val maximum: Double,
        @SerializedName("min") private val minimum: Double
) {
    /**
     * Absent numbers stay 0.0.
     */
    constructor() : this(0.0, "", 0.0, 0.0)
}
