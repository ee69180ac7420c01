/*
 * Holds air-quality readings that Gson parses from JSON: the index and its description come per
 * region (chn and usa), and each pollutant is a single float.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class AirQuality(
    @SerializedName("aqi")
    val aqi: RegionFloat,
    @SerializedName("co")
    val co: Float,
    @SerializedName("description")
    val description: RegionText,
    @SerializedName("no2")
    val no2: Float,
    @SerializedName("o3")
    val o3: Float,
    @SerializedName("pm10")
    val pm10: Float,
    @SerializedName("pm25")
    val pm25: Float,
    @SerializedName("so2")
    val so2: Float
)
