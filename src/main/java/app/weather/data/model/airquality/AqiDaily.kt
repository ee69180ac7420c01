/*
 * Gson model of one day's air-quality figures: the date with its average, maximum and minimum.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class AqiDaily(
        @SerializedName("avg") val avg: Double,
        @SerializedName("date") val date: String,
        @SerializedName("max") val max: Double,
        @SerializedName("min") val min: Double
)
