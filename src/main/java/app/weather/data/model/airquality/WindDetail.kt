/*
 * Gson model of wind direction and speed, both public and defaulting to 0.0.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class WindDetail(
        @SerializedName("direction") val direction: Double,
        @SerializedName("speed") val speed: Double
) {
    constructor() : this(0.0, 0.0)
}
